/*
 * Ties together the presenter, view and interactor of the relative time screen. The presenter
 * supplies the adapter the view puts on its list and the search data being edited. The view and
 * interactor add nothing to their base interfaces.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.relatively;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;

interface TimeRelativelyContract {
    interface Presenter extends IPresenter<View, Interactor> {
        RecyclerView.Adapter getAdapter();

        AdvanceSearchData getAdvanceSearchData();
    }

    interface View extends PresentView<Presenter> {
    }

    interface Interactor extends IInteractor<Presenter> {

    }
}
