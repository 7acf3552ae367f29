/*
 * Declares the three roles of the job detail screen. The presenter holds the current job, asks the
 * interactor to load its detail and pushes the result to the view. The view shows the job and
 * reports whether a status change or an alarm lookup worked. The presenter also starts the update,
 * approval, child-job creation and alarm screens, and opens child jobs.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.taoviec.TaoViecPresenter;

interface ChiTietCongViecContract {

    interface View extends PresentView<Presenter> {
        void updateStatusJob(String message, CongViec mCongViec);

        void alarmNotFound();

        void updateInforJob(CongViec mCongViec);
    }

    interface Presenter extends IPresenter<View, ChiTietCongViecContract.Interactor> {

        /**
         * Returns the concrete presenter rather than the interface, so further setters can be
         * chained before pushView.
         */
        ChiTietCongViecPresenter setCongViec(CongViec mCongViec);

        CongViec getCongViec();

        void getData();

        void chitietCanhBao();

        void updateTrangThai();

        ScreenState getScreenState();

        void pheduyet();

        void createWO();

        void back();

        boolean isUpdated();

        TaoViecPresenter.RefreshWorkListWhenSuccess getRefreshWorkListWhenSuccess();

        void goToJobDetails(CongViec childWO);
    }

    interface Interactor extends IInteractor<ChiTietCongViecContract.Presenter> {
        /**
         * The result is delivered only through the callback. The screen state is passed so the
         * load can depend on the assign type.
         */
        void getJobDetail(CongViec quanLyCongViec, ScreenState screenState, BaseCallback<CongViec> callback);
    }

}
