/*
 * Keeps only the presenter reference handed to the base Interactor and adds no data access of its
 * own.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao;

import com.quaravio.base.viper.Interactor;

class CongViecDaGiaoInteractor extends Interactor<CongViecDaGiaoContract.Presenter>
        implements CongViecDaGiaoContract.Interactor {
    CongViecDaGiaoInteractor(CongViecDaGiaoContract.Presenter presenter) {
        super(presenter);
    }
}
