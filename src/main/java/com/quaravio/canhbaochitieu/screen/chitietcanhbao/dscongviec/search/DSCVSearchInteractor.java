/*
 * Interactor for the search screen that only hands its presenter to the base Interactor.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.dscongviec.search;

import com.quaravio.base.viper.Interactor;

class DSCVSearchInteractor extends Interactor<DSCVSearchContract.Presenter>
    implements DSCVSearchContract.Interactor {
  DSCVSearchInteractor(DSCVSearchContract.Presenter presenter) {
    super(presenter);
  }
}
