/*
 * Ties together the view, presenter and interactor of the job-management screen. The fragment
 * implements View, exposing its pager, child FragmentManager and current tab. The presenter
 * implements Presenter: it owns the pager adapter, the ScreenState and the toolbar options, and
 * routes sort, search and state updates to whichever tab is selected. Interactor adds nothing to
 * its base interface.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao.CongViecDaGiaoFragment;

interface QuanLyCongViecContract {

    interface View extends PresentView<Presenter> {

        void bindPager();

        FragmentManager getManager();

        int getCurrentTabPosition();

        void updateSortAndSearchUI();
    }

    interface Presenter extends IPresenter<View, Interactor> {

        ViewPagerAdapter getViewPageAdapter();

        void onMenuClicked();

        ScreenState getScreenState();

        void upDateScreenState(ScreenState screenState);

        void updateSortAndSearchUI();

        void requestSearch();

        void removeScreenState();

        void searchCongViec(String s);

        CongViecDaGiaoFragment getCongViecDaGiao();

        String getToolbarTitle();

        boolean isShowBackButton();

        boolean isShowCloseButton();
    }

    interface Interactor extends IInteractor<Presenter> {

    }
}
