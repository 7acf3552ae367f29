/*
 * Declares the three roles of the pie chart detail screen and the calls that pass between them.
 * The view forwards taps on the pie, legend, filter, back, home and definition controls to the
 * presenter. The presenter supplies the chart data and pushes updates back through `setTitle`,
 * `invalidateChart` and `setVisibleChart`.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;

/**
 * The interactor role adds nothing to the base interface.
 */
interface PieChartZoomContract {
    interface Interactor extends IInteractor<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {
        /**
         * The fragment returns early from its layout setup when this is null.
         */
        ItemPieChartService getData();

        /**
         * The index is the slice's position in the chart's single data set, as the fragment
         * computes it.
         */
        void onPieClicked(int index);

        void showFilterDialog(android.view.View view);

        void back();

        void goHome();

        boolean hasServiceDefine();

        void pushServiceDefine();

        SearchData getmSearchData();

        void onItemLegendClicked(ItemLegend legend);

        void resetDataPieChart();
    }

    interface View extends PresentView<Presenter> {
        void setTitle(String name);

        void invalidateChart(ItemPieChartService service);

        /**
         * Exposes the legend list so the presenter can work with its adapter.
         */
        RecyclerView getLegendRv();

        /**
         * The fragment switches the chart between visible and gone, not invisible.
         */
        void setVisibleChart(boolean isVisible);
    }
}
