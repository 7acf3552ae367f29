/*
 * Interactor for the dashboard filter screen; it only hands its presenter to the base class and
 * adds no behaviour of its own.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filter;

import com.quaravio.base.viper.Interactor;

class FilterDashboardInteractor extends Interactor<FilterDashboardContract.Presenter> implements FilterDashboardContract.Interactor {
    FilterDashboardInteractor(FilterDashboardContract.Presenter presenter) {
        super(presenter);
    }
}
