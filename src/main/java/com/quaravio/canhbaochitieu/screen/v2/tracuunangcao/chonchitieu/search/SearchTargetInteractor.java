/*
 * Supplies the target search screen's data: a network fetch of the target tree plus local database
 * reads and writes. getTargetInTree shows a progress dialog on the presenter's view context, then
 * enqueues the request, and the caller's callback receives the outcome. insert, update and delete
 * pass straight through to the TargetInTreeDao singleton. getAllTarget reads from the app's Room
 * database filtered by channel.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetInTreeDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetKeyDao;
import com.quaravio.canhbaochitieu.datasource.entity.TargetInTreeEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.utils.DialogUtils;

import java.util.List;

class SearchTargetInteractor extends Interactor<SearchTargetContract.Presenter>
        implements SearchTargetContract.Interactor {

    TargetInTreeDao searchTargetDao;
    TargetKeyDao searchTargetKeyDao;

    /**
     * Both DAOs are fetched as singletons once, at construction.
     */
    SearchTargetInteractor(SearchTargetContract.Presenter presenter) {
        super(presenter);
        this.searchTargetDao = TargetInTreeDao.getInstance();
        this.searchTargetKeyDao = TargetKeyDao.getInstance();
    }

    @Override
    public void getTargetInTree(BaseCallback<List<TargetInTreeRoomModel>> baseCallback) {
        // The dialog is shown before the request starts. enqueue returns immediately, and the
        // result goes to baseCallback, which receives the target tree list.
        DialogUtils.showProgressDialog(mPresenter.getViewContext());
        ServiceBuilder.getApiService(false).getTargetTree().enqueue(baseCallback);
    }

    /**
     * Return values come straight from TargetInTreeDao without interpretation.
     */
    @Override
    public long insert(TargetInTreeEntity entity) {
        return this.searchTargetDao.insert(entity);
    }

    @Override
    public int update(TargetInTreeEntity entity) {
        return this.searchTargetDao.update(entity);
    }

    @Override
    public int delete(TargetInTreeEntity entity) {
        return this.searchTargetDao.delete(entity);
    }

    @Override
    public List<TargetInTreeRoomModel> getAllTarget(int channelId) {
        return App.dashboardDatabase.targetTreeDao().getAllTargetByType(channelId);
    }
}
