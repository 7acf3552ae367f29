/*
 * Sends the two CanhBaoBatThuong list requests through the API service from ServiceBuilder. Each
 * call is queued asynchronously, so the method returns before the response arrives. The caller's
 * callback later receives the ListWarning result or the failure.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ListWarning;

class CanhBaoBatThuongInteractor extends Interactor<CanhBaoBatThuongContract.Presenter>
        implements CanhBaoBatThuongContract.Interactor {


    /**
     * Passes the presenter to the base Interactor; the requests here use only the callbacks handed
     * in.
     */
    CanhBaoBatThuongInteractor(CanhBaoBatThuongContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getWarningList(String province, String district, String date, CommonCallback<ListWarning> callback) {
        ServiceBuilder.getApiService(false).subscriberWarning(province, district, date).enqueue(callback);
    }

    @Override
    public void getSubcriberWarningClass(Long date, String province, String district, Integer groupId, BaseCallback<ListWarning> callback) {
        // Returns at once, like getWarningList, and passes the date and group id through to the
        // request.
        ServiceBuilder.getApiService(false).getSubcriberWarningClass(date, province, district, groupId).enqueue(callback);

    }
}
