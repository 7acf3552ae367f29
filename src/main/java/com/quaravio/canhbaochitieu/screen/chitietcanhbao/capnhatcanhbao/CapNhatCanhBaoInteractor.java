/*
 * Sends the alarm status update by showing a progress dialog over the presenter's context and then
 * enqueueing the updateAlarm call, whose result goes to the presenter's callback.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.capnhatcanhbao;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.utils.DialogUtils;

class CapNhatCanhBaoInteractor extends Interactor<CapNhatCanhBaoContract.Presenter>
        implements CapNhatCanhBaoContract.Interactor{
  CapNhatCanhBaoInteractor(CapNhatCanhBaoContract.Presenter presenter) {
    super(presenter);
  }

  @Override
  public void capNhatTrangThaiCongViec(UpdateCbDTO updateCbDTO, CommonCallback<CanhBao> commonCallback) {
    // The dialog appears before the request starts, and this method does not close it.
    DialogUtils.showProgressDialog(mPresenter.getViewContext());
    ServiceBuilder.getApiService(false).updateAlarm(updateCbDTO).enqueue(commonCallback);
  }
}
