/*
 * Interactor for this search screen; it only hands its presenter to the base Interactor
 * constructor and declares nothing of its own.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search;

import com.quaravio.base.viper.Interactor;

class ThucHienLuyKeSearchInteractor extends Interactor<ThucHienLuyKeSearchContract.Presenter>
        implements ThucHienLuyKeSearchContract.Interactor {

    ThucHienLuyKeSearchInteractor(ThucHienLuyKeSearchContract.Presenter presenter) {
        super(presenter);
    }

}
