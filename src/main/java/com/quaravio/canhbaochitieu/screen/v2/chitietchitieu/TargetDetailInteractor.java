/*
 * Data access for this screen: builds a StationDao over the app's LiteOrm helper and fetches staff
 * information from the API. getStaffInfo enqueues the request, and the result arrives on the
 * caller's BaseCallback, not on the presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.db.dao.StationDao;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.PersonalInfo;

class TargetDetailInteractor extends Interactor<TargetDetailContract.Presenter>
        implements TargetDetailContract.Interactor {

    StationDao stationDao;

    TargetDetailInteractor(TargetDetailContract.Presenter presenter) {
        super(presenter);
        stationDao = new StationDao(App.getInstance(), LiteOrmHelper.getInstance());
    }

    @Override
    public void getStaffInfo(String staffCode, BaseCallback<PersonalInfo> baseCallback) {
        // enqueue returns at once; baseCallback receives the response or the failure later.
        ServiceBuilder.getApiService(false).getStaffInfo(staffCode).enqueue(baseCallback);
    }
}
