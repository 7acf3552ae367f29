/*
 * Declares the three roles of the BangXepHang screen: a presenter linking view and interactor, a
 * view bound to that presenter, and an interactor reporting back to it.
 */
package com.quaravio.canhbaochitieu.screen.v2.table;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface BangXepHangContract {

    interface Presenter extends IPresenter<View, Interactor> {
    }

    interface View extends PresentView<Presenter> {
    }

    interface Interactor extends IInteractor<Presenter> {
    }
}
