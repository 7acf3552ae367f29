/*
 * Fetches one page of stations for the presenter. getListStation builds a request from keywords,
 * page number, page size and parent id through the API service and enqueues it. The result comes
 * back later in the supplied callback rather than as a return value.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.ListStationResponse;

/**
 * Lớp {@link SearchDonViInteractor} nhận dữ liệu thô, trả về cho {@link
 * SearchDonViPresenter}
 * <p/>
 * <ul>
 * <li/>Presenter : {@link SearchDonViPresenter}
 * </ul>
 */
class SearchDonViInteractor extends Interactor<SearchDonViContract.Presenter> implements SearchDonViContract.Interactor {
    // --- Initialization ---
    SearchDonViInteractor(SearchDonViContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getListStation(BaseCallback<ListStationResponse> json, String keywords,
                               int pageNumber, int maxResult, String parentId) {
        // Nothing is returned here, and the response or failure reaches the caller only through
        // json.
        ServiceBuilder.getApiService(false)
                .getListStation(keywords, pageNumber, maxResult, parentId)
                .enqueue(json);
    }
}
