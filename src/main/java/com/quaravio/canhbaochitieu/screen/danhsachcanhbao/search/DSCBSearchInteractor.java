/*
 * Fetches the broadcast station list for a district from the remote API for the search presenter.
 * The presenter's callback goes straight to the asynchronous enqueue, so success or error is
 * reported there.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.search;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;

import java.util.List;

class DSCBSearchInteractor
    extends Interactor<DSCBSearchContract.Presenter>
    implements DSCBSearchContract.Interactor {

  DSCBSearchInteractor(DSCBSearchContract.Presenter presenter) {
    super(presenter);
  }

  @Override
  public void getStationList(String districtId, final BaseCallback<List<BroadcastStationDTO>> callback) {
    ServiceBuilder.getApiService(false).getListStation(districtId).enqueue(callback);
  }
}
