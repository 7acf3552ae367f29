/*
 * Interactor for the search screen with no behaviour of its own; it only hands the presenter to
 * the Interactor base constructor.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.search;

import com.quaravio.base.viper.Interactor;

class CongViecSearchInteractor extends Interactor<CongViecSearchContract.Presenter>
        implements CongViecSearchContract.Interactor {

    CongViecSearchInteractor(CongViecSearchContract.Presenter presenter) {
        super(presenter);
    }
}
