/*
 * Declares the three roles of the screen that sends a job status change with a comment. The
 * presenter exposes the current CongViec and accepts a status code plus comment, and the
 * interactor sends the built JobUpdateStatusDTO and reports the outcome through a BaseCallback.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.pheduyet;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.JobUpdateStatusDTO;

interface PheDuyetContract {
    interface View extends PresentView<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {
        CongViec getCongViec();
        void updateJobStatus(int status, String comment);
    }

    interface Interactor extends IInteractor<PheDuyetContract.Presenter> {
        void updateJobStatus(JobUpdateStatusDTO jobUpdateStatusDTO, BaseCallback<CongViec> callback);
    }
}
