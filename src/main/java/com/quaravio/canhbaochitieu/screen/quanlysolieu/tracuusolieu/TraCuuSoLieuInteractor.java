/*
 * Interactor with no methods of its own; it only passes its presenter to the base class.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu;

import com.quaravio.base.viper.Interactor;

class TraCuuSoLieuInteractor extends Interactor<TraCuuSoLieuContract.Presenter> implements TraCuuSoLieuContract.Interactor {
    TraCuuSoLieuInteractor(TraCuuSoLieuContract.Presenter presenter) {
        super(presenter);
    }
}
