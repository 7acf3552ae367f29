/*
 * Makes the single network call of the history screen: it queues the API service's
 * getListWrongData request for the given start and end times and passes the caller's callback,
 * which receives the result asynchronously.
 */
package com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.WrongDataDTO;

import java.util.List;

class WrongDataHistoryInteractor extends Interactor<WrongDataHistoryContract.Presenter> implements WrongDataHistoryContract.Interactor {

    WrongDataHistoryInteractor(WrongDataHistoryContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getListWrongData(Long dateStart, Long dateEnd, BaseCallback<List<WrongDataDTO>> callback) {
        ServiceBuilder.getApiService(false).getListWrongData(dateStart, dateEnd).enqueue(callback);
    }
}
