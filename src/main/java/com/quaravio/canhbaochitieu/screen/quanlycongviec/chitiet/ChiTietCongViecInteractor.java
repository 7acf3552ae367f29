/*
 * Loads one job's detail from the API service and hands the result to the presenter's callback.
 * The request is built from the job's id alone. The screen state is read, but no branch of the
 * switch changes the request.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;

class ChiTietCongViecInteractor extends Interactor<ChiTietCongViecContract.Presenter> implements ChiTietCongViecContract.Interactor {

    ChiTietCongViecInteractor(ChiTietCongViecContract.Presenter mPresenter) {
        super(mPresenter);
    }

    @Override
    public void getJobDetail(CongViec quanLyCongViec, ScreenState screenState, BaseCallback<CongViec> callback) {

        // With a null job no request is made and the callback is never invoked, so the caller gets
        // neither success nor error. With a non-null job, screenState must be non-null because its
        // assign type is read next.
        if (quanLyCongViec == null)
            return;
        // Every assign type loads the job detail the same way
        switch (screenState.getAssignType()) {
            case OWNER:
            default:
                ServiceBuilder.getApiService(false)
                        .getDetailJob(String.valueOf(quanLyCongViec.getId()), null, null)
                        .enqueue(callback);
                break;
        }
    }

}
