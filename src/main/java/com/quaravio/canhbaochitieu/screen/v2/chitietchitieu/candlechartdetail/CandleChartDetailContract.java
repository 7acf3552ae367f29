/*
 * Declares the three roles of the candle chart detail screen: the fragment implements View, the
 * presenter implements Presenter, and the interactor implements Interactor to fetch data.
 * Presenter is typed over the other two roles through IPresenter. The view forwards user actions
 * such as back, chart selection and filter clicks, and the presenter drives it back through calls
 * like loadChart, showLegends and showDate. The interactor reports results only through the
 * BaseCallback it is given.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.chart.CandleChart;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;

interface CandleChartDetailContract {
    interface Presenter extends IPresenter<View, Interactor> {
        void goHome();

        void back();

        void pushServiceDefine();

        boolean isCandleChart();

        void onChartItemSelected(int positionItem);

        ItemCandleChartService getmChartServiceDTO();

        /**
         * Returns the concrete presenter rather than void, so callers can chain further calls
         * after setting the mode.
         */
        CandleChartDetailPresenter setCandleChart(boolean candleChart);

        void onUnselectedAllItems();

        boolean hasServiceDefine();

        void clearHideDataSet();

        void showFilterDialog(android.view.View v);
    }

    interface View extends PresentView<Presenter> {
        CandleChart getBoxChart();

        RecyclerView getLegendRv();

        void loadChart(ItemCandleChartService item);

        void showLegends(PopOverChartModel popOverChartModel);

        void showDate(String datatString);

        void setTitleCandle(String title);

        void invalidateChart();

        void setShowValueOnLegend(boolean isShow);
    }

    interface Interactor extends IInteractor<Presenter> {
        void getDetail(String areaCode, String serviceIds, String drawType,String groupBy, String cardId, String cycleTime, String toDate, BaseCallback<BaseItemService> callback);
    }
}
