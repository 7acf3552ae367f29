/*
 * Fetches every target group type from the remote service. getData enqueues the request
 * asynchronously, and the reply reaches the given callback, so no data is available when the call
 * returns.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.nhomchitieu;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;

import java.util.List;

class NhomChiTieuInteractor extends Interactor<NhomChiTieuContract.Presenter> implements NhomChiTieuContract.Interactor {

    NhomChiTieuInteractor(NhomChiTieuContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getData(CommonCallback<List<TargetGroupType>> callback) {
        ServiceBuilder.getApiService(false).listAllTarget().enqueue(callback);
    }
}
