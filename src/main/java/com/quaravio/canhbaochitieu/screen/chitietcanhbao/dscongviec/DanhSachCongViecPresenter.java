/*
 * Presenter for this screen, built on a ContainerView, that supplies a new fragment as its view
 * and a new interactor bound to itself when the base Presenter calls its factory methods. Its
 * start method has an empty body, so starting the screen runs nothing here.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.dscongviec;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;

public class DanhSachCongViecPresenter
    extends Presenter<DanhSachCongViecContract.View, DanhSachCongViecContract.Interactor>
    implements DanhSachCongViecContract.Presenter {
  public DanhSachCongViecPresenter(ContainerView containerView) {
    super(containerView);
  }

  @Override
  public DanhSachCongViecContract.View onCreateView() {
    return DanhSachCongViecFragment.getInstance();
  }

  @Override
  public DanhSachCongViecContract.Interactor onCreateInteractor() {
    return new DanhSachCongViecInteractor(this);
  }

  @Override
  public void start() {

  }
}
