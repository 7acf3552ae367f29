/*
 * Empty interactor that only passes the presenter to its base class.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash;

import com.quaravio.base.viper.Interactor;

class SplashNewFeaturesInteractor extends Interactor<SplashNewFeaturesContract.Presenter> implements SplashNewFeaturesContract.Interactor {
    SplashNewFeaturesInteractor(SplashNewFeaturesContract.Presenter presenter) {
        super(presenter);
    }
}
