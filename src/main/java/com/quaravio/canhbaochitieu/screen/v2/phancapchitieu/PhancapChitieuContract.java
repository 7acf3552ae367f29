/*
 * Declares the empty View, Presenter and Interactor contracts that tie this screen's fragment,
 * presenter and interactor together through the shared base interfaces.
 */
package com.quaravio.canhbaochitieu.screen.v2.phancapchitieu;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface PhancapChitieuContract {
    interface View extends PresentView<Presenter> {

    }

    interface Presenter extends IPresenter<View, Interactor> {

    }

    interface Interactor extends IInteractor<Presenter> {

    }
}
