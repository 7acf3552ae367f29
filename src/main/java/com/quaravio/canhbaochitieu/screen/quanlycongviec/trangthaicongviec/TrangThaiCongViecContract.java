/*
 * Declares the View, Presenter and Interactor roles for one tab of the job list, a paged and
 * refreshable list filtered by a ScreenState. The view shows loading, empty and paging states and
 * hosts the SMS and call prompts. The presenter owns the adapter, paging and search text, and its
 * setters return the concrete TrangThaiCongViecPresenter so calls can be chained. The interactor
 * fetches pages and hands results back through a callback.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec;

import com.quaravio.Constants;
import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.ListCongViec;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.TrangThaiCongViecAdapter;

/**
 * Contract: Trạng thái công việc
 */

interface TrangThaiCongViecContract {

    /**
     * Implemented by TrangThaiCongViecFragment, where screen state reads and writes pass straight
     * through to the presenter.
     */
    interface View extends PresentView<Presenter> {
        void setShowRefresh(boolean canRefresh);

        ScreenState getScreenState();

        void setScreenState(ScreenState screenState);

        void refresh();

        TrangThaiCongViecPresenter getPresenter();

        void enableLoadmore(boolean isEnable);

        void onDataLoad(int prevLength);

        void updateEmpty(boolean isEmpty);

        void sendMessage(String phone);

        void callPhone(String phone);
    }

    /**
     * refreshData, loadMore and checkLoadData are the load triggers the fragment calls. It calls
     * them from pull-to-refresh and the error view's refresh action, from reaching the list end,
     * and from its own checkLoadData.
     */
    interface Presenter extends IPresenter<View, Interactor> {

        TrangThaiCongViecPresenter setTrangThaiCongViec(int order);

        TrangThaiCongViecPresenter setFirstLoad(boolean value);

        TrangThaiCongViecPresenter setKieuCV(Constants.AssignType kieuCV);

        TrangThaiCongViecPresenter setParentTabPresenter(com.quaravio.base.viper.Presenter baseTab);

        void refreshData();

        void setTabTitle(int order);

        void setScreenState(ScreenState screenState);

        ScreenState getScreenState();

        void loadMore();

        void checkLoadData();

        TrangThaiCongViecAdapter getTrangThaiCongViecAdapter();

        void setSearchText(String searchText);

        void goToJobDetails(CongViec congViec);

        void pheduyet(CongViec congViec);

        void createWO(CongViec congViec);

        void capNhatCongViec(CongViec congViec);

        void sendMessage(String phone);

        void callPhone(String phone);
    }

    /**
     * The screen's data source: the presenter passes page, size and the current ScreenState and
     * receives a ListCongViec.
     */
    interface Interactor extends IInteractor<Presenter> {
        /**
         * Fetches a page of jobs, using the filters in screenState. The
         * result arrives through the callback rather than as a return value.
         */
        void getData(int page, int size, ScreenState screenState,
                     CommonCallback<ListCongViec> callback);
    }

}
