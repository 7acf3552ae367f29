/*
 * The interactor for the search form holds only the presenter passed to its base class and defines
 * no data operations.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search;

import com.quaravio.base.viper.Interactor;

class SoLieuChiTieuSearchInteractor extends Interactor<SoLieuChiTieuSearchContract.Presenter> implements SoLieuChiTieuSearchContract.Interactor {

    SoLieuChiTieuSearchInteractor(SoLieuChiTieuSearchContract.Presenter presenter) {
        super(presenter);
    }
}
