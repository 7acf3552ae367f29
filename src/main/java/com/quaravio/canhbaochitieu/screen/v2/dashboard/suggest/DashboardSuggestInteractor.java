/*
 * Empty interactor for the suggestion screen; the presenter creates it and passes itself to the
 * base class.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.suggest;

import com.quaravio.base.viper.Interactor;

class DashboardSuggestInteractor extends Interactor<DashboardSuggestContract.Presenter> implements DashboardSuggestContract.Interactor {
    DashboardSuggestInteractor(DashboardSuggestContract.Presenter presenter) {
        super(presenter);
    }
}
