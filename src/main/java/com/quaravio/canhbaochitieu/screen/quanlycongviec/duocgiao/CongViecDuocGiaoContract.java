/*
 * Declares the view, interactor and presenter contracts for a tabbed job screen. The view owns the
 * pager, tabs and popups and forwards user actions. The presenter owns the adapter, per-tab screen
 * state and tab titles.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.QuanLyCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

interface CongViecDuocGiaoContract {
    interface View extends PresentView<Presenter>{


        ScreenState getScreenState();

        void updateScreenState(ScreenState out);

        void requestSearch();

        void bindPager();

        void updateSortAndSearchUI(int currentPage);

        FragmentManager getManager();

        void updateMenuUi();

        int getCurrentPage();

        void goToCurrentTabStatus(int i);
    }

    /**
     * Adds nothing to IInteractor, so the presenter gets no data operations through this contract.
     */
    interface Interactor extends IInteractor<Presenter> {

    }

    interface Presenter extends IPresenter<View,Interactor> {
        ViewPagerAdapter getViewPageAdapter();

        /**
         * Position is a pager tab index; the view passes its current item.
         */
        ScreenState getScreenState(int position);

        void requestSearch();

        void upDateScreenState(ScreenState state);

        void setTabTitle(int count, int position);

        void updateSortAndSearchUI();

        void refreshData(String status);

        void onPageSelected(int position);

        CongViecDuocGiaoPresenter setHomePresenter(QuanLyCongViecPresenter presenter);

        void setSearchText(String text);
    }
}
