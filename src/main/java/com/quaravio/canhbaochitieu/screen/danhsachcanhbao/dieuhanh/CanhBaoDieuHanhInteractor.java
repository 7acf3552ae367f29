/*
 * Interactor for the alarm tab screen that holds only the presenter it is created with and adds no
 * behaviour of its own.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.dieuhanh;

import com.quaravio.base.viper.Interactor;

class CanhBaoDieuHanhInteractor extends Interactor<CanhBaoDieuHanhContract.Presenter> implements
        CanhBaoDieuHanhContract.Interactor {

    CanhBaoDieuHanhInteractor(CanhBaoDieuHanhContract.Presenter presenter) {
        super(presenter);
    }
}
