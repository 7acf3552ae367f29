/*
 * Interactor for the image-and-text screen; it only passes its presenter to the base class and
 * adds no data work.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash.instant;

import com.quaravio.base.viper.Interactor;

class InstantFeatureInteractor extends Interactor<InstantFeatureContract.Presenter> implements InstantFeatureContract.Interactor {
    InstantFeatureInteractor(InstantFeatureContract.Presenter presenter) {
        super(presenter);
    }
}
