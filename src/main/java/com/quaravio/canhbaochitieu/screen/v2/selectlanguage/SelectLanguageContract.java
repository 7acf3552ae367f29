/*
 * Declares the VIPER roles for the language screen: a View with no extra methods, a Presenter that
 * also exposes the list adapter, and an Interactor with no data calls.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectlanguage;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface SelectLanguageContract {
    interface View extends PresentView<Presenter> {

    }

    interface Presenter extends IPresenter<SelectLanguageContract.View,
            SelectLanguageContract.Interactor> {
        RecyclerView.Adapter getAdapter();
    }

    interface Interactor extends IInteractor<SelectLanguageContract.Presenter> {

    }
}
