/*
 * Declares the view, interactor and presenter roles for the new-features splash. The presenter
 * owns the pager adapter and ends the splash; the view only sets up its pager when told to.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;

interface SplashNewFeaturesContract {
    interface View extends PresentView<Presenter> {
        void initViewPager();
    }

    interface Interactor extends IInteractor<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {
        ContainerPagerAdapter getmContainerAdapter();

        void skipSplash();

        void onPageSelected(int position);
    }
}
