/*
 * Declares the view, presenter and interactor roles for a paged-tab screen. The view only carries
 * its presenter. The presenter owns the pager adapter, reports the toolbar title and which header
 * button to show, reacts to page selection and menu clicks, and relays adapter refreshes.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;

interface TraCuuSpContract {
    interface View extends PresentView<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {
        void showNavigationMenu();

        void onMenuClicked();

        void setupContainerAdapter();

        void onPageSelected(int position);

        ContainerPagerAdapter getContainerAdapter();

        String getToolbarTitle();

        boolean isShowBackButton();

        boolean isShowCloseButton();

        void notifyAdapter();
    }

    interface Interactor extends IInteractor<Presenter> {
    }
}
