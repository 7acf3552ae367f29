package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO;
import com.quaravio.canhbaochitieu.offline.ParamRequestDashboard;

class ListChartServicesInteractor extends Interactor<ListChartServicesContract.Presenter> implements ListChartServicesContract.Interactor {

    ListChartServicesInteractor(ListChartServicesContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getServiceCharts(ParamRequestDashboard paramRequestDashboard, BaseCallback<ChartListDTO> responseCallback) {
        // Arguments are positional and must match getServiceChart's parameter order; fromDate
        // comes after cycleTime, not next to toDate. enqueue runs the call asynchronously and
        // reports through responseCallback.
        ServiceBuilder.getApiService(false)
                .getServiceChart(
                        paramRequestDashboard.getServiceId(),
                        paramRequestDashboard.getProvinceId(),
                        paramRequestDashboard.getDistrictId(),
                        paramRequestDashboard.getStationCode(),
                        paramRequestDashboard.getToDate(),
                        paramRequestDashboard.getRankingObject(),
                        paramRequestDashboard.getKhoiId(),
                        paramRequestDashboard.getCycleTime(),
                        paramRequestDashboard.getFromDate(),
                        paramRequestDashboard.getTimeEquivalen()
                )
                .enqueue(responseCallback);
    }

    @Override
    public void pingServer(BaseCallback<String> responseCallback) {
        // Uses the separate ping service; the reply arrives as a String through responseCallback.
        ServiceBuilder.getApiServicePing().
                getCurrentTime()
                .enqueue(responseCallback);
    }
}
