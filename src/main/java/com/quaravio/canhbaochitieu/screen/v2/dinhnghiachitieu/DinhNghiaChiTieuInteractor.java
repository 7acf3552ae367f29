/*
 * Interactor for this screen that passes its presenter to the base Interactor and adds no
 * behaviour of its own.
 */
package com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu;

import com.quaravio.base.viper.Interactor;

class DinhNghiaChiTieuInteractor extends Interactor<DinhNghiaChiTieuContract.Presenter> implements DinhNghiaChiTieuContract.Interactor {

    DinhNghiaChiTieuInteractor(DinhNghiaChiTieuContract.Presenter presenter) {
        super(presenter);
    }
}
