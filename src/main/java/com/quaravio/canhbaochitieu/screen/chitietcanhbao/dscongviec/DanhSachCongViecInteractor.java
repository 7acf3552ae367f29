/*
 * Interactor for this screen that only passes its presenter to the base Interactor and adds no
 * behaviour.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.dscongviec;

import com.quaravio.base.viper.Interactor;

class DanhSachCongViecInteractor extends Interactor<DanhSachCongViecContract.Presenter>
    implements DanhSachCongViecContract.Interactor {
  DanhSachCongViecInteractor(DanhSachCongViecContract.Presenter presenter) {
    super(presenter);
  }
}
