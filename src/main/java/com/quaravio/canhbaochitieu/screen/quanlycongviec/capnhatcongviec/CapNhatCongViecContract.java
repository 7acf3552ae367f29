/*
 * Declares the three roles of the job-status update screen and the calls between them. The View
 * shows a job and toggles the reason and solution errors. The Presenter holds the job, the chosen
 * status and the spinner adapter. The Interactor sends a JobUpdateStatusDTO and reports back
 * through a BaseCallback typed to CongViec.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.JobStatusAdapter;

interface CapNhatCongViecContract {

    interface View extends PresentView<Presenter>{
        void initData(CongViec congViec);
        void showErrorReason(boolean isShow);
        void showErrorSolution(boolean isShow);
    }

    interface Presenter extends IPresenter<View,Interactor>{
        CapNhatCongViecPresenter setCongViec(CongViec congViec);
        String getTrangThaiCongViecHienTai();
        void back();
        JobStatusAdapter getCapNhatCongViecAdapter();

        CapNhatCongViecPresenter setCapNhatCongViecListener(CapNhatCongViecPresenter.OnCapNhatCongViecListener capNhatCongViecListener);

        /**
         * Takes the raw form text; the presenter validates reason and solution before anything is
         * sent.
         */
        void capNhatCongViec(int trangThai, String reason, String solution, String note);

        void setTrangThaiCongViec(String key);

        int getItemPosition(String trangThaiCongViec);
    }

    interface Interactor extends IInteractor<Presenter>{
        /**
         * Sends the request and delivers the outcome later through callback, not as a return
         * value.
         */
        void updateJobStatus(JobUpdateStatusDTO jobUpdateStatusDTO, BaseCallback<CongViec> callback);
    }
}
