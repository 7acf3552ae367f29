/*
 * Handles the network side of the search screen by fetching the station list for a district
 * through the shared API service and passing the result to the caller's callback.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.searchwithstation;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;

import java.util.List;

class SearchChiTieuInteractor extends Interactor<SearchChiTieuContract.Presenter> implements SearchChiTieuContract.Interactor {

    SearchChiTieuInteractor(SearchChiTieuContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getStationList(String districtId, BaseCallback<List<BroadcastStationDTO>> callback) {
        // enqueue runs the request asynchronously, so the callback fires after this method has
        // returned.
        ServiceBuilder.getApiService(false).getListStation(districtId).enqueue(callback);
    }
}
