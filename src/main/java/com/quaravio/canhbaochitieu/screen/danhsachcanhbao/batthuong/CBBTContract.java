/*
 * Declares the view, presenter and interactor roles for the CBBT alert screen; only the view adds
 * methods, which the presenter calls to show a result list, an empty state or loading.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTData;

import java.util.List;

interface CBBTContract {

  interface View extends PresentView<Presenter> {

    void loadCBBTData(List<CBBTData> cbbtDataList);

    void showEmptyView();

    void showLoading();

    void hideLoading();

  }


  interface Presenter extends IPresenter<View, Interactor> {

  }


  interface Interactor extends IInteractor<Presenter> {

  }

}
