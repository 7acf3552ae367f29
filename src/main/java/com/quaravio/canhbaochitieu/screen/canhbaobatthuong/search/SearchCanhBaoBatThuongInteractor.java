/*
 * Interactor for the unusual-warning search screen; it adds no operations and only ties itself to
 * its presenter through the base class.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.search;

import com.quaravio.base.viper.Interactor;

class SearchCanhBaoBatThuongInteractor extends Interactor<SearchCanhBaoBatThuongContract.Presenter> implements SearchCanhBaoBatThuongContract.Interactor {

    SearchCanhBaoBatThuongInteractor(SearchCanhBaoBatThuongContract.Presenter presenter) {
        super(presenter);
    }
}
