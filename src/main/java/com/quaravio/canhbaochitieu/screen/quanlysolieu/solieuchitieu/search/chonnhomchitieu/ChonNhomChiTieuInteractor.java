/*
 * Interactor for the group-picking screen; it only hands the presenter to its base class and adds
 * no data access of its own.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.chonnhomchitieu;

import com.quaravio.base.viper.Interactor;

/**
 * Interactor of Chon Nhom Chi Tieu Screen
 */

class ChonNhomChiTieuInteractor extends Interactor<ChonNhomChiTieuContract.Presenter>
        implements ChonNhomChiTieuContract.Interactor {


    ChonNhomChiTieuInteractor(ChonNhomChiTieuContract.Presenter presenter) {
        super(presenter);
    }
}
