/*
 * Interactor for the child CanhBao screen. It only passes the presenter to the base class and adds
 * no work of its own.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon;

import com.quaravio.base.viper.Interactor;

class DanhSachCanhBaoConInteractor extends Interactor<DanhSachCanhBaoConContract.Presenter>
        implements DanhSachCanhBaoConContract.Interactor {

    DanhSachCanhBaoConInteractor(DanhSachCanhBaoConContract.Presenter presenter) {
        super(presenter);
    }
}
