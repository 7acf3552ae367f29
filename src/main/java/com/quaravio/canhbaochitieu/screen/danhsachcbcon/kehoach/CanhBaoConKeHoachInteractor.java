/*
 * Interactor for the tabbed screen, which only hands the presenter to its base class.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach;

import com.quaravio.base.viper.Interactor;

/**
 * com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach
 */
class CanhBaoConKeHoachInteractor extends Interactor<CanhBaoConKeHoachContract.Presenter> implements CanhBaoConKeHoachContract.Interactor {
    CanhBaoConKeHoachInteractor(CanhBaoConKeHoachContract.Presenter presenter) {
        super(presenter);
    }
}
