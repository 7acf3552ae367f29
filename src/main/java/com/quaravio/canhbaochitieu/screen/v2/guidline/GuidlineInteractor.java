package com.quaravio.canhbaochitieu.screen.v2.guidline;

import com.quaravio.base.viper.Interactor;

/**
 * The class that contains all business logic of this screen.
 */
class GuidlineInteractor extends Interactor<GuidlineContract.Presenter> implements GuidlineContract.Interactor {

    /**
     * Holds no state; it only links back to its presenter.
     */
    GuidlineInteractor(GuidlineContract.Presenter presenter) {
        super(presenter);
    }
}
