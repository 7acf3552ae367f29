/*
 * Passes its presenter to the base Interactor constructor and declares nothing else.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.searchArea;

import com.quaravio.base.viper.Interactor;

class SearchAreaInteractor extends Interactor<SearchAreaContract.Presenter> implements SearchAreaContract.Interactor {
    SearchAreaInteractor(SearchAreaContract.Presenter presenter) {
        super(presenter);
    }
}
