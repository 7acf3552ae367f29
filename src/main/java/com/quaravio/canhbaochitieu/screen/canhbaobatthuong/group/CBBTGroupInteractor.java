/*
 * Fetches the warning-group list by building the API service with false and enqueuing the
 * groupSubscriberWarning call, so the result arrives asynchronously and only through the callback.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ListWarning;

class CBBTGroupInteractor extends Interactor<CBBTGroupContract.Presenter> implements CBBTGroupContract.Interactor {

    CBBTGroupInteractor(CBBTGroupContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getWarningList(String province, String district, String date, CommonCallback<ListWarning> callback) {
        ServiceBuilder.getApiService(false)
                .groupSubscriberWarning(province, district, date)
                .enqueue(callback);
    }
}
