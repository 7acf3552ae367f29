/*
 * Interactor for the child detail screen; it adds no behaviour and only passes the presenter to
 * the base Interactor constructor.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.canhbaocon;

import com.quaravio.base.viper.Interactor;

class CanhBaoConInteractor extends Interactor<CanhBaoConContract.Presenter>
        implements CanhBaoConContract.Interactor {

    CanhBaoConInteractor(CanhBaoConContract.Presenter presenter) {
        super(presenter);
    }
}
