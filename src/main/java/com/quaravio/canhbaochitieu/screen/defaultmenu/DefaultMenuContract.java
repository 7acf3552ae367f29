/*
 * Declares the VIPER contract that ties the default menu's presenter, view and interactor types
 * together; none adds methods beyond its base interface.
 */
package com.quaravio.canhbaochitieu.screen.defaultmenu;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface DefaultMenuContract {
    interface Presenter extends IPresenter<View, DefaultMenuContract.Interactor> {
    }

    interface View extends PresentView<DefaultMenuContract.Presenter> {

    }

    interface Interactor extends IInteractor<DefaultMenuContract.Presenter> {

    }
}
