/*
 * Declares the VIPER contract for a two-tab pager screen. The presenter builds and owns the pager
 * adapter, reacts to page changes and tells the view which header button to show. The view reports
 * and sets the pager's position.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;

interface TabChitieuContract {

    interface Interactor extends IInteractor<Presenter> {

    }

    interface Presenter extends IPresenter<View, Interactor> {
        ContainerPagerAdapter getContainerAdapter();
        void setupContainerAdapter();
        void showNavigationMenu();
        void onPageSelected(int position);
        int getCurrentPage();
        boolean isShowBackButton();
        boolean isShowCloseButton();
        void notifyAdapter();
        void initFirstPage();
    }

    interface View extends PresentView<Presenter> {
        /**
         * Reads the pager directly, unlike the presenter's getCurrentPage, which returns the last
         * position it was told about.
         */
        int getCurrentPage();
        void selectPage(int pos);
    }
}
