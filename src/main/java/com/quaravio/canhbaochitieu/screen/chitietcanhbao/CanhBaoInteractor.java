/*
 * Interactor for the detail screen that adds nothing to the base class; it only hands the
 * presenter to the superclass constructor.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao;

import com.quaravio.base.viper.Interactor;

class CanhBaoInteractor extends Interactor<CanhBaoContract.Presenter>
        implements CanhBaoContract.Interactor {

    CanhBaoInteractor(CanhBaoContract.Presenter presenter) {
        super(presenter);
    }
}
