/*
 * Defines the product-picking screen's contract. The view switches between a tabbed pager and a
 * no-data message and reports its current page. The presenter handles navigation and builds the
 * pager adapter that the view then attaches.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;

interface ChonSanPhamContract {
    interface View extends PresentView<Presenter> {
        void setUpViewPager();

        int getCurrentPage();

        void showNoData();
    }

    interface Presenter extends IPresenter<View, Interactor> {
        void back();

        void setupContainerAdapter();

        void goHome();
        ContainerPagerAdapter getContainerAdapter();

    }

    interface Interactor extends IInteractor<Presenter> {
    }
}
