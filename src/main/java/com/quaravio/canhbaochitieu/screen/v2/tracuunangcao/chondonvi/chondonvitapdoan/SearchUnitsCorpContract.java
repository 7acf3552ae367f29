/*
 * Declares the view, presenter and interactor roles for the unit picker. The presenter supplies
 * the tree adapter and the search adapter, and runs the keyword searches the fragment triggers.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.chondonvitapdoan;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface SearchUnitsCorpContract {
    interface View extends PresentView<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {
        RecyclerView.Adapter getUnitsCorpAdapter();

        RecyclerView.Adapter getUnitsCorpSearchAdapter();

        void searchUnitCorp(String keyword);

        boolean isMultiChoice();
    }

    interface Interactor extends IInteractor<Presenter> {
    }
}
