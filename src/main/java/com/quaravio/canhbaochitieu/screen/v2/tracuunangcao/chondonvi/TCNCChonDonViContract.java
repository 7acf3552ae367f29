/*
 * Defines the View, Interactor and Presenter interfaces for the unit-picking screen.
 * TCNCChonDonViFragment implements View, TCNCChonDonViPresenter implements Presenter, and the
 * Interactor adds nothing to its base interface.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;

interface TCNCChonDonViContract {
    /**
     * The presenter passes tab positions into these methods, and a position is -1 for a page it
     * did not create.
     */
    interface View extends PresentView<Presenter> {

        int getCurrentPage();

        void setCurrentPage(int pos);

        void setStateTab(int tab, boolean enable);

        boolean isTabEnable(int tab);

        void disablePick(String message);
    }

    interface Interactor extends IInteractor<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {

        ContainerPagerAdapter getContainerAdapter();

        void setupContainerAdapter();

        void initFirstPage();

        int getCurrentPage();

        void adjustScreenOrientation();

        void showNavigationMenu();

        void goHome();

        void back();

        void onPageSelected(int i);

        void openFilterSetting();

        void setTabLevel();

        int getLevelUser();

        int getLevelTarget();
    }
}
