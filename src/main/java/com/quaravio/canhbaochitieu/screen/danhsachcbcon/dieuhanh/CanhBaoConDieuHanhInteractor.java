/*
 * Interactor for the nested pager screen. It only passes the presenter to the base class and does
 * no work of its own.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.dieuhanh;

import com.quaravio.base.viper.Interactor;

class CanhBaoConDieuHanhInteractor extends Interactor<CanhBaoConDieuHanhContract.Presenter>
        implements CanhBaoConDieuHanhContract.Interactor {

    CanhBaoConDieuHanhInteractor(CanhBaoConDieuHanhContract.Presenter presenter) {
        super(presenter);
    }
}
