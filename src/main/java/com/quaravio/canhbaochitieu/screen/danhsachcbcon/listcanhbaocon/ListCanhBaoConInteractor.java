/*
 * Fetches one page of child alarms from the remote API for the list presenter. The status is
 * normalised first, then the request is queued asynchronously and its outcome goes to the caller's
 * callback.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.response.AlarmListResponse;

class ListCanhBaoConInteractor extends Interactor<ListCanhBaoConContract.Presenter> implements ListCanhBaoConContract.Interactor {
    ListCanhBaoConInteractor(ListCanhBaoConContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getListCanhBao(int page, int limit, String alarmType, String status, Long alarmId, BaseCallback<AlarmListResponse> callback) {
        // "ALL" means no status filter
        status = status.equals("ALL") ? null : status;
        // Only page, limit, the normalised status and alarmId are sent. The call returns at once,
        // and the callback receives the response or failure later.
        ServiceBuilder.getApiService(false)
                .getListChildAlarm(page, limit, status, alarmId)
                .enqueue(callback);
    }
}
