/*
 * Fetches the chart detail for the presenter by passing the seven filter strings, in order, to
 * getFullUserLog on the API service from ServiceBuilder. The request is enqueued, so getDetail
 * returns at once and the result or failure reaches the caller only through callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;

class CandleChartDetailInteractor extends Interactor<CandleChartDetailContract.Presenter>
        implements CandleChartDetailContract.Interactor {
    CandleChartDetailInteractor(CandleChartDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getDetail(String areaCode, String serviceIds, String drawType, String groupBy, String cardId, String cycleTime, String toDate, BaseCallback<BaseItemService> callback) {
        ServiceBuilder.getApiService(false).getFullUserLog(
                areaCode, serviceIds, drawType, groupBy, cardId, cycleTime, toDate
        ).enqueue(callback);
    }
}
