package com.quaravio.canhbaochitieu.screen.canhbaobatthuong;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ListWarning;

/**
 * Holds no state; each call builds one request and hands the reply to the callback it was given.
 */
class CanhBaoBatThuongInteractor extends Interactor<CanhBaoBatThuongContract.Presenter>
        implements CanhBaoBatThuongContract.Interactor {


    CanhBaoBatThuongInteractor(CanhBaoBatThuongContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getWarningList(String gateway, String province, String date, CommonCallback<ListWarning> callback) {
        // Returns at once; the result reaches the callback later, when the request completes.
        ServiceBuilder.getApiService(false).subscriberWarning(gateway, province, date).enqueue(callback);
    }

    @Override
    public void getSubcriberWarningClass(Long warningGroupId, String gateway, String province, Integer warningClassId, BaseCallback<ListWarning> callback) {
        // Returns at once, like getWarningList, and passes the group and class ids through to the
        // request.
        ServiceBuilder.getApiService(false).getSubcriberWarningClass(warningGroupId, gateway, province, warningClassId).enqueue(callback);

    }
}
