/*
 * Interactor for the period picker screen; it only passes its presenter to the base class and adds
 * no behavior.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian;

import com.quaravio.base.viper.Interactor;

class ChonThoiGianInteractor extends Interactor<ChonThoiGianContract.Presenter> implements ChonThoiGianContract.Interactor {
    ChonThoiGianInteractor(ChonThoiGianContract.Presenter presenter) {
        super(presenter);
    }
}
