/*
 * Interactor for the job-list screen that adds no behaviour beyond its base class, which receives
 * the presenter.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec;

import com.quaravio.base.viper.Interactor;

class CongViecListInteractor extends Interactor<CongViecListContract.Presenter> implements CongViecListContract.Interactor {


    CongViecListInteractor(CongViecListContract.Presenter presenter) {
        super(presenter);
    }
}
