/*
 * Declares the contract that ties this screen's interactor, presenter and view together through
 * the base IInteractor, IPresenter and PresentView interfaces, with no methods of its own.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.dscongviec;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface DanhSachCongViecContract {
  interface Interactor extends IInteractor<Presenter> { }

  interface Presenter extends IPresenter<View, Interactor> { }

  interface View extends PresentView<Presenter> { }
}
