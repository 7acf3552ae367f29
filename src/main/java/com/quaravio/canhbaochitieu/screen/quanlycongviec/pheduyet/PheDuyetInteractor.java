/*
 * Sends a JobUpdateStatusDTO through the API service from ServiceBuilder and queues it with
 * enqueue. The call therefore returns at once, and the presenter's BaseCallback receives the
 * result later.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.pheduyet;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.JobUpdateStatusDTO;

class PheDuyetInteractor extends Interactor<PheDuyetContract.Presenter> implements PheDuyetContract.Interactor {
    PheDuyetInteractor(PheDuyetContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void updateJobStatus(JobUpdateStatusDTO jobUpdateStatusDTO, BaseCallback<CongViec> callback) {
        ServiceBuilder.getApiService(false).updateJobStatus(jobUpdateStatusDTO).enqueue(callback);
    }
}
