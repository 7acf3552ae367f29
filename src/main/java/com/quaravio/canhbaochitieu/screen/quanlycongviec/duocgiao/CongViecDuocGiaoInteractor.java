/*
 * Interactor with no operations of its own; it only hands the presenter to the base Interactor
 * constructor.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao;

import com.quaravio.base.viper.Interactor;

class CongViecDuocGiaoInteractor extends Interactor<CongViecDuocGiaoContract.Presenter> implements
        CongViecDuocGiaoContract.Interactor {
    CongViecDuocGiaoInteractor(CongViecDuocGiaoContract.Presenter presenter) {
        super(presenter);
    }
}
