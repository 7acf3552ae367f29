/*
 * Declares the contract for a screen whose view has no methods of its own, whose presenter takes
 * done and back clicks, and whose interactor adds nothing.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.searchArea;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface SearchAreaContract {
    interface View extends PresentView<Presenter> {

    }
    interface Presenter extends IPresenter<View, Interactor> {
        void doneClicked();
        void backClicked();
    }
    interface Interactor extends IInteractor<Presenter> {

    }
}
