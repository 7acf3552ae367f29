/*
 * Defines the contract for the combined line chart detail screen as three roles. The View draws
 * the chart, legend, date and comment icon. The Presenter receives the View's clicks and chart
 * selections and holds the chart data. The Interactor loads the chart's comments and reports them
 * through a callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;

interface CombineLineChartDetailContract {
    interface Presenter extends IPresenter<View, Interactor> {

        void onChartItemSelected(int position);

        void back();

        void onUnselectedAllItems();

        void goHome();

        void clearHideDataSet();

        /**
         * The View reads chart data back from the presenter to build the popover model for a
         * selected index.
         */
        ItemLineCombineChartService getDataChart();

        /**
         * Tells whether a service definition exists for the chart, which decides whether its info
         * action applies.
         */
        boolean hasServiceDefine();

        void pushServiceDefine();

        void showFilterDialog(android.view.View v);

        void changeLabelColor();
    }

    interface View extends PresentView<Presenter> {
        void setTitle(String title);

        void loadChart(ItemLineCombineChartService specByUnitLineChartService);

        void showLegends(PopOverChartModel popOverChartModel);

        void showDate(String xValue);

        void setShowValueOnLegend(boolean b);

        void invalidateChart();

        /**
         * Exposes the legend list so the presenter can work on its adapter directly.
         */
        RecyclerView getLegendRv();

        void setCommentIconVisibility(boolean visible);
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * The comment lists are passed as strings and the result arrives through the callback.
         */
        void getListComment(String listServices, String listArea, String listDrawValue, String listPrdId, String cycleTime, String groupBy, BaseCallback<CommentRepply> baseCallback);

    }
}
