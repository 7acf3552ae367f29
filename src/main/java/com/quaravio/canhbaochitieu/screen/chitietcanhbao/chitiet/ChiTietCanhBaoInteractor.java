/*
 * Loads one CanhBao's detail from the API service. It first shows a progress dialog on the
 * presenter's view context, then enqueues a request for the CanhBao's id with the caller's
 * callback, so the call returns before any result arrives.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.chitiet;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.utils.DialogUtils;

class ChiTietCanhBaoInteractor extends Interactor<ChiTietCanhBaoContract.Presenter> implements ChiTietCanhBaoContract.Interactor {

    ChiTietCanhBaoInteractor(ChiTietCanhBaoContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getCanhBaodetail(CanhBao canhBao, BaseCallback<CanhBao> callback) {
        DialogUtils.showProgressDialog(mPresenter.getViewContext());
        // canhBao must be non-null, and only its id is sent.
        ServiceBuilder.getApiService(false).getAlarmDetail(canhBao.getId()).enqueue(callback);
    }
}
