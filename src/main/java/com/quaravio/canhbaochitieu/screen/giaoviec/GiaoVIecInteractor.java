/*
 * Submits an assignment: it gets the API service from ServiceBuilder, makes the deliveryJob call
 * with the DTO, and enqueues it, so the presenter's BaseCallback receives the success or error
 * result asynchronously.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;

class GiaoVIecInteractor extends Interactor<GiaoVIecContract.Presenter> implements GiaoVIecContract.Interactor {
    GiaoVIecInteractor(GiaoVIecContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void giaoviec(GiaoViecDto dto, BaseCallback<CanhBao> callback) {
        ServiceBuilder.getApiService(false)
                .deliveryJob(dto)
                .enqueue(callback);
    }
}
