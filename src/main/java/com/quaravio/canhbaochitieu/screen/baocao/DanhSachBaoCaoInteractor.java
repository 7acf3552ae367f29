package com.quaravio.canhbaochitieu.screen.baocao;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.DailyReport;

import java.util.List;

class DanhSachBaoCaoInteractor extends Interactor<DanhSachBaoCaoContract.Presenter> implements DanhSachBaoCaoContract.Interactor {

    DanhSachBaoCaoInteractor(DanhSachBaoCaoContract.Presenter viewPresenter) {
        super(viewPresenter);
    }

    @Override
    public void getListReport(String date, String month, String year, BaseCallback<List<DailyReport>> callback) {
        // The call runs asynchronously. Its result or error reaches the presenter only through the
        // callback. The date, month and year are passed to the service unchanged.
        ServiceBuilder.getApiService(false).getListUtilityReport(date, month, year).enqueue(callback);
    }

}
