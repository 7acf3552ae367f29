/*
 * Carries no logic and only links the presenter to the base interactor.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham;

import com.quaravio.base.viper.Interactor;

class ChonSanPhamInteractor extends Interactor<ChonSanPhamContract.Presenter> implements ChonSanPhamContract.Interactor {
    ChonSanPhamInteractor(ChonSanPhamContract.Presenter presenter) {
        super(presenter);
    }
}
