/*
 * Supplies the screen's data access. The constructor builds a StationDao over the app instance and
 * LiteOrmHelper. getStaffInfo queues a staff lookup on ServiceBuilder's API service with the
 * caller's callback and returns without a result, so the data reaches the caller only through that
 * callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.db.dao.StationDao;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.PersonalInfo;

class TCNCChonChiTieuInteractor extends Interactor<TCNCChonChiTieuContract.Presenter>
        implements TCNCChonChiTieuContract.Interactor {

    StationDao mStationDao;

    TCNCChonChiTieuInteractor(TCNCChonChiTieuContract.Presenter presenter) {
        super(presenter);
        mStationDao =  new StationDao(App.getInstance(), LiteOrmHelper.getInstance());
    }

    @Override
    public void getStaffInfo(String staffId, BaseCallback<PersonalInfo> callback) {
        ServiceBuilder.getApiService(false).getStaffInfo(staffId).enqueue(callback);
    }
}
