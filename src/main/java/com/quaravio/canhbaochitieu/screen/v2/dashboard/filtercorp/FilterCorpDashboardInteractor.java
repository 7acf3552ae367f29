/*
 * Interactor for the filter screen; it only hands the presenter to the base class and adds no work
 * of its own.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filtercorp;

import com.quaravio.base.viper.Interactor;

class FilterCorpDashboardInteractor extends Interactor<FilterCorpDashboardContract.Presenter> implements FilterCorpDashboardContract.Interactor {
    FilterCorpDashboardInteractor(FilterCorpDashboardContract.Presenter presenter) {
        super(presenter);
    }
}
