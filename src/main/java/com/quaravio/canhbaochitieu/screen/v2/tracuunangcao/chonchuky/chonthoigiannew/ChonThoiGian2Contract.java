/*
 * Declares the contract between the second time-selection screen's view, presenter and interactor.
 * The view expands one of two panels and refreshes the shown dates. The presenter supplies the
 * relative-time adapter and the search data, and answers where the screen was opened from. The
 * interactor declares nothing of its own.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigiannew;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;

interface ChonThoiGian2Contract {
    interface View extends PresentView<Presenter> {
        /**
         * typeView is 0 for the absolute-date panel and any other value for the relative list, as
         * the fragment maps its headers.
         */
        void expandCollapseView(int typeView);

        void updateTimeSelected();
    }

    interface Presenter extends IPresenter<View, Interactor> {
        RecyclerView.Adapter getTimeRelativeAdapter();

        /**
         * Receives the index of the panel open at submit time, or -1 if none has been opened yet.
         */
        void submit(int mViewType);

        /**
         * true asks for the start date, false for the end date.
         */
        void showDateTimePicker(boolean isFromDate);

        AdvanceSearchData getAdvanceSearchData();

        boolean isOpenFromDashboardFilterCorp();

        boolean isOpenFromChiTietChiTieu();

        boolean isEnableFromDate();
    }

    interface Interactor extends IInteractor<Presenter> {

    }
}
