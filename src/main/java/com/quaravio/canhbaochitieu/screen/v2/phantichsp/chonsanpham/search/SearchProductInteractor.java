/*
 * Passes the search presenter to the base Interactor class and adds no behavior of its own.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham.search;

import com.quaravio.base.viper.Interactor;

class SearchProductInteractor extends Interactor<SearchProductContract.Presenter>
        implements SearchProductContract.Interactor {
    SearchProductInteractor(SearchProductContract.Presenter presenter) {
        super(presenter);
    }
}
