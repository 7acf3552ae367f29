package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong;

import com.quaravio.base.viper.Interactor;

/**
 * Holds no logic. The presenter calls the API service directly.
 */
class CBBTInteractor extends Interactor<CBBTContract.Presenter>
    implements CBBTContract.Interactor {

  CBBTInteractor(CBBTContract.Presenter presenter) {
    super(presenter);
  }

}
