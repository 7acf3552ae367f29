/*
 * Fetches one page of stations from the remote API for the presenter and delivers the response
 * asynchronously through the given callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan.chontramtapdoan;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.ListStationResponse;

class SearchUnitCorpStationInteractor extends Interactor<SearchUnitCorpStationContract.Presenter>
        implements SearchUnitCorpStationContract.Interactor {

    SearchUnitCorpStationInteractor(SearchUnitCorpStationContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getListStation(BaseCallback<ListStationResponse> callback, String districtId, int page, int pageSize, String search) {
        // The arguments go to the API call in the order received, and enqueue runs it off the
        // calling thread, reporting to callback.
        ServiceBuilder.getApiService(false).getListStation(districtId, page, pageSize, search)
                .enqueue(callback);
    }
}
