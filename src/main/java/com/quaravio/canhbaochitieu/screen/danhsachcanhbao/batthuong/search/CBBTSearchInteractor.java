/*
 * Empty interactor that only passes its presenter to the base Interactor; it declares no methods
 * of its own.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.search;

import com.quaravio.base.viper.Interactor;

class CBBTSearchInteractor extends Interactor<CBBTSearchContract.Presenter> implements CBBTSearchContract.Interactor {

    CBBTSearchInteractor(CBBTSearchContract.Presenter presenter) {
        super(presenter);
    }

}
