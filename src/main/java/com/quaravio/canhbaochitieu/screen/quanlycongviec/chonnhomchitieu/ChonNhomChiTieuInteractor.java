/*
 * Empty interactor that only passes its presenter to the base class.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.chonnhomchitieu;

import com.quaravio.base.viper.Interactor;

class ChonNhomChiTieuInteractor extends Interactor<ChonNhomChiTieuContract.Presenter> implements ChonNhomChiTieuContract.Interactor {

    ChonNhomChiTieuInteractor(ChonNhomChiTieuContract.Presenter presenter) {
        super(presenter);
    }

}
