/*
 * Holds no logic and only hands the owning presenter to the base interactor, so the two stay
 * linked.
 */
package com.quaravio.canhbaochitieu.screen.v2.phancapchitieu;

import com.quaravio.base.viper.Interactor;

class PhancapChitieuInteractor extends Interactor<PhancapChitieuContract.Presenter> implements PhancapChitieuContract.Interactor {

    PhancapChitieuInteractor(PhancapChitieuContract.Presenter presenter) {
        super(presenter);
    }
}
