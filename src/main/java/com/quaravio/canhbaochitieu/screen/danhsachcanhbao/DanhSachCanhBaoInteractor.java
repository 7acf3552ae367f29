/*
 * Interactor for this screen; it only hands the presenter to the base Interactor and adds no
 * behavior.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao;

import com.quaravio.base.viper.Interactor;

class DanhSachCanhBaoInteractor
        extends Interactor<DanhSachCanhBaoContract.Presenter>
        implements DanhSachCanhBaoContract.Interactor {

    DanhSachCanhBaoInteractor(DanhSachCanhBaoContract.Presenter presenter) {
        super(presenter);
    }

}
