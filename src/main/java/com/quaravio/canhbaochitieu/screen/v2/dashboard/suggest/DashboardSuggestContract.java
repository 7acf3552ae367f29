/*
 * Defines the three roles of the suggestion screen: the fragment view, an interactor with no
 * operations, and a presenter that hands the view the suggestion and a ready adapter for its list.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.suggest;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.v2.dto.DashboardSuggestion;

interface DashboardSuggestContract {
    interface View extends PresentView<Presenter> {
    }

    interface Interactor extends IInteractor<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {
        DashboardSuggestion getSuggestion();
        RecyclerView.Adapter getAdapter();
    }
}
