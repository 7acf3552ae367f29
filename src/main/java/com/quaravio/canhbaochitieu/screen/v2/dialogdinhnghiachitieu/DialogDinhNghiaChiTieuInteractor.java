/*
 * Interactor for the definitions dialog that only hands its presenter to the base class; the
 * presenter does its own lookups.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu;

import com.quaravio.base.viper.Interactor;

class DialogDinhNghiaChiTieuInteractor extends Interactor<DialogDinhNghiaChiTieuContract.Presenter> implements DialogDinhNghiaChiTieuContract.Interactor {

    DialogDinhNghiaChiTieuInteractor(DialogDinhNghiaChiTieuContract.Presenter presenter) {
        super(presenter);
    }

}
