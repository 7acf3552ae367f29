/*
 * Builds and sends the ranking screen's two server requests through the API service: staff info by
 * id, and ranking data drawn from the current search. Each result is handed to the caller's
 * BaseCallback.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Ranking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.PersonalInfo;

import org.apache.commons.lang3.StringUtils;

/***
 * Interactor layer defines the business logic methods
 */
class RankingInteractor extends Interactor<RankingContract.Presenter> implements
        RankingContract.Interactor {

    RankingInteractor(RankingContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getStaffInfo(String id, BaseCallback<PersonalInfo> callback) {
        ServiceBuilder.getApiService(false).getStaffInfo(id).enqueue(callback);
    }

    @Override
    public void getRankingDataFromServer(SearchData data, String filter,
                                         BaseCallback<Ranking> callback) {
        // Province and district codes become null when the search has none, so those request
        // values are sent as null.
        String maTinh = data.getProvice() != null ? data.getProvice().getCode() : null;
        String maHuyen = data.getDistrict() != null ? data.getDistrict().getCode() : null;
        String id = data.getmTarget() != null ? String.valueOf(data.getmTarget().getId()) : null;
        // When no target is chosen, id falls back to the search's service id; StringUtils.isEmpty
        // treats a null id and an empty id alike.
        if (StringUtils.isEmpty(id)) {
            id = data.getServiceId();
        }
        // The date is sent as the millisecond value from getTimeInMillis, so getDate must not
        // return null; enqueue queues the request and hands its outcome to the callback.
        ServiceBuilder.getApiService(false)
                .getRanking(id, maTinh, maHuyen, data.getDate()
                                .getTimeInMillis(), data.getKhoiId(), data.getRankingType(),
                        data.getRankingObject(),
                        filter)
                .enqueue(callback);
    }
}
