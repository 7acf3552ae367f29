/*
 * Fetches the job groups for one alarm id from the API service and passes the asynchronous result
 * to the presenter's callback; it keeps no state of its own.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViecGroup;

import java.util.List;

class CongViecGroupInteractor extends Interactor<CongViecGroupContract.Presenter> implements CongViecGroupContract.Interactor {

    CongViecGroupInteractor(CongViecGroupContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getData(long id, CommonCallback<List<CongViecGroup>> callback) {
        // enqueue starts the request without waiting, and the callback alone decides what happens
        // on success, error or network failure.
        ServiceBuilder.getApiService(false).listJobsByAlarm(id).enqueue(callback);
    }
}
