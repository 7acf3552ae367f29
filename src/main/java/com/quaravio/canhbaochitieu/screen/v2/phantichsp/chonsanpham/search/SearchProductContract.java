/*
 * Declares the search screen's three roles. The view builds the list or shows a no-data state, the
 * presenter supplies the adapter and filters by text, and the interactor declares nothing.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham.search;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface SearchProductContract {
    interface View extends PresentView<Presenter> {
        void initRecyclerView();

        void showNoData();
    }

    interface Presenter extends IPresenter<View, Interactor> {
        RecyclerView.Adapter getAdapter();

        void filterList(String textSearch);
    }

    interface Interactor extends IInteractor<Presenter> {

    }
}
