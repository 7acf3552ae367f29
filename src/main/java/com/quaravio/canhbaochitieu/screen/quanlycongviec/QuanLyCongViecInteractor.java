/*
 * Interactor for the job-management screen; it only passes the presenter to the base Interactor
 * and adds no operations.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import com.quaravio.base.viper.Interactor;

class QuanLyCongViecInteractor extends Interactor<QuanLyCongViecContract.Presenter>
        implements QuanLyCongViecContract.Interactor {

    QuanLyCongViecInteractor(QuanLyCongViecContract.Presenter presenter) {
        super(presenter);
    }
}
