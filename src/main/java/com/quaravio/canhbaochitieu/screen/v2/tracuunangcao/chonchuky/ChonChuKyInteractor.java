/*
 * Interactor for this screen that only hands its presenter to the base Interactor and adds no data
 * access.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky;

import com.quaravio.base.viper.Interactor;

class ChonChuKyInteractor extends Interactor<ChonChuKyContract.Presenter> implements ChonChuKyContract.Interactor {
    ChonChuKyInteractor(ChonChuKyContract.Presenter presenter) {
        super(presenter);
    }
}
