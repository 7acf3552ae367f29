/*
 * Presenter for the search screen that creates a new search fragment as its view and a new
 * interactor holding a reference back to this presenter. Its start method has an empty body.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.dscongviec.search;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;

public class DSCVSearchPresenter
    extends Presenter<DSCVSearchContract.View, DSCVSearchContract.Interactor>
    implements DSCVSearchContract.Presenter {
  public DSCVSearchPresenter(ContainerView containerView) {
    super(containerView);
  }

  @Override
  public DSCVSearchContract.View onCreateView() {
    return DSCVSearchFragment.getInstance();
  }

  @Override
  public DSCVSearchContract.Interactor onCreateInteractor() {
    return new DSCVSearchInteractor(this);
  }

  @Override
  public void start() {

  }
}
