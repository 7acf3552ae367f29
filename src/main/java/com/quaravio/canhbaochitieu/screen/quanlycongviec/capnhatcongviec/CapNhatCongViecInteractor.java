/*
 * Sends the job-status update for the presenter by passing the DTO to the API service and handing
 * the caller's callback to the queued request.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;

class CapNhatCongViecInteractor extends Interactor<CapNhatCongViecContract.Presenter> implements CapNhatCongViecContract.Interactor {

    CapNhatCongViecInteractor(CapNhatCongViecContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void updateJobStatus(JobUpdateStatusDTO jobUpdateStatusDTO, BaseCallback<CongViec> callback) {
        // enqueue returns at once, and the result reaches the presenter through the callback.
        ServiceBuilder.getApiService(false).updateJobStatus(jobUpdateStatusDTO).enqueue(callback);
    }
}
