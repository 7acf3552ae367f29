/*
 * Gives the utility screen an interactor holding its presenter, with no work of its own.
 */
package com.quaravio.canhbaochitieu.screen.v2.utility;

import com.quaravio.base.viper.Interactor;

class UtilityInteractor extends Interactor<UtilityContract.Presenter> implements UtilityContract.Interactor {

    UtilityInteractor(UtilityContract.Presenter presenter) {
        super(presenter);
    }
}
