/*
 * Contract for a tabbed pager screen. The view hosts the pager and exposes the current page, a
 * fragment manager and the screen state. The presenter supplies the pager adapter, a ScreenState
 * for each page, search text and tab titles. The interactor declares nothing of its own.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.QuanLyCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

interface CongViecDaGiaoContract {

    interface View extends PresentView<Presenter> {

        void bindPager();

        void updateUI(int currentPage);

        int getCurrentPage();

        void goToCurrentTabStatus(int index);

        /**
         * The fragment returns its child fragment manager, which owns the pager's page fragments.
         */
        FragmentManager getManager();

        ScreenState getScreenState();

        void updateScreenState(ScreenState screenState);

        void updateMenuUi();

        void requestSearch();
    }

    interface Presenter extends IPresenter<View, Interactor> {
        CongViecDaGiaoPresenter setHomePresenter(QuanLyCongViecPresenter parentPresenter);

        void refreshData(String InputSearchContent);

        void updateUI();

        void setTabTitle(int position, int count);

        ViewPagerAdapter getViewApdater();

        ViewPagerAdapter getViewPageAdapter();

        /**
         * Indexed by pager position, so each tab keeps its own state.
         */
        ScreenState getScreenState(int currentViewPagePosition);

        void upDateScreenState(ScreenState screenState);

        void requestSearch();

        void setSearchText(String text);

        void onPageSelected(int position);

        void goToCurrentTabStatus(String status);
    }

    /**
     * No members; it only ties the interactor to this presenter type.
     */
    interface Interactor extends IInteractor<Presenter> {

    }
}
