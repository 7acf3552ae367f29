/*
 * Declares the VIPER contract for a screen that shows one image and one text. The interactor and
 * presenter add nothing to their base interfaces, and the view needs only initView.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash.instant;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface InstantFeatureContract {

    interface Interactor extends IInteractor<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {
    }

    interface View extends PresentView<Presenter> {
        void initView(String imageUrl, String text);
    }
}
