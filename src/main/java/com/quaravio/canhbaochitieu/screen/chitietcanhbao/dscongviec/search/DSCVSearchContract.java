/*
 * Declares the contract that links the search screen's interactor, presenter and view through the
 * base VIPER interfaces, with no methods of its own.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.dscongviec.search;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface DSCVSearchContract {
  interface Interactor extends IInteractor<Presenter> { }

  interface Presenter extends IPresenter<View, Interactor> { }

  interface View extends PresentView<Presenter> { }
}
