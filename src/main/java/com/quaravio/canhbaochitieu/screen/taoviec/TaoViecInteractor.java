/*
 * Sends a new work order to the remote API and looks up a target's stored type in the local
 * database, on behalf of the work-order creation presenter.
 */
package com.quaravio.canhbaochitieu.screen.taoviec;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetInTreeDao;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

class TaoViecInteractor extends Interactor<TaoViecContract.Presenter> implements TaoViecContract.Interactor {

    TargetInTreeDao searchTargetDao;

    TaoViecInteractor(TaoViecContract.Presenter presenter) {
        super(presenter);
        searchTargetDao = TargetInTreeDao.getInstance();
    }

    @Override
    public void taoViec(CongViecModel model , BaseCallback<Object> callback) {
        // The request runs asynchronously, and the presenter's callback receives the success or
        // error result.
        ServiceBuilder.getApiService(false)
                .createNewWO(model.getGiaoViecBody())
                .enqueue(callback);
    }

    @Override
    public int getTargetType(String id , String nodeType) {
        // Runs the same lookup twice: once to test for a match and once to read its type. When
        // nothing matches it returns -100, so callers comparing against 3 treat a missing target
        // as some other type.
        if(App.dashboardDatabase.targetTreeDao().findByIdInWithType(id , ViewUtils.getTypeFomStr(nodeType))!= null) {
            return App.dashboardDatabase.targetTreeDao().findByIdInWithType(id , ViewUtils.getTypeFomStr(nodeType)).getType();
        }
        return -100;
    }
}
