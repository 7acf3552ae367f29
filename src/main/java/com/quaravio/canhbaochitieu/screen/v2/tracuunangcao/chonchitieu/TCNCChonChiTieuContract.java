/*
 * Declares the presenter, view and interactor roles of a screen with a tabbed pager. The presenter
 * drives navigation, saving and the pager's adapter. The view reports its live page and can hide
 * its tabs. The interactor fetches staff details through a callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.PersonalInfo;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;

interface TCNCChonChiTieuContract {

    interface Presenter extends IPresenter<View, Interactor> {
        void adjustScreenOrientation();

        void back();

        void goHome();

        void saveTargets();

        void setupContainerAdapter();

        /**
         * The fragment calls setupContainerAdapter before this, so an implementation can return
         * the adapter built there.
         */
        ContainerPagerAdapter getContainerAdapter();

        int getCurrentPage();

        void showNavigationMenu();
    }

    interface View extends PresentView<Presenter> {
        /**
         * Unlike the presenter's getCurrentPage, which gives the page to open, this reports the
         * page the pager currently shows.
         */
        int getCurrentPage();

        void hideTabLayout();
    }

    interface Interactor extends IInteractor<Presenter> {
        void getStaffInfo(String staffId, BaseCallback<PersonalInfo> callback);
    }
}
