/*
 * Gives the screen an interactor bound to its presenter, with no operations beyond its base class.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach;

import com.quaravio.base.viper.Interactor;

class CanhBaoKeHoachInteractor extends Interactor<CanhBaoKeHoachContract.Presenter>
        implements CanhBaoKeHoachContract.Interactor {

    CanhBaoKeHoachInteractor(CanhBaoKeHoachContract.Presenter presenter) {
        super(presenter);
    }
}
