/*
 * Fetches the horizontal stacked ranking from the API service and hands the response straight to
 * the presenter's callback, with no processing of its own.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitChartData;

class HorizontalChartDetailInteractor extends
        Interactor<HorizontalChartDetailContract.Presenter> implements
        HorizontalChartDetailContract.Interactor {

    HorizontalChartDetailInteractor(HorizontalChartDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getFullRanking(String serviceId, String rankingObject, final String provinceCode, String districtCode, Long date, final String orderBy, final String hightLowType,
                               final BaseCallback<ItemHorizontalStackRankingUnitChartData> callback) {
        // Arguments are reordered to match the service method, with province and district before
        // the ranking object; enqueue returns at once and the callback runs when the request
        // completes.
        ServiceBuilder.getApiService(false).getHorizontalStackRanking(serviceId, provinceCode, districtCode, rankingObject, date, orderBy, hightLowType).enqueue(callback);
    }
}
