/*
 * Defines the roles of the radar chart detail screen: the view draws the chart and legend, the
 * presenter holds the chart data and handles navigation and filtering, and the interactor adds
 * nothing.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;

interface RadarChartDetailContract {

    interface View extends PresentView<Presenter> {
        RecyclerView getLegendRv();

        /**
         * The presenter calls this whenever its data changes, and the view then rebuilds the chart
         * and table from the presenter's getters.
         */
        void initChart();
    }

    interface Presenter extends IPresenter<View, Interactor> {
        RadarChartDTO getRadarChartDTO();

        String getToolbarTitle();

        void pushServiceDefine();

        void back();

        void goHome();

        boolean hasServiceDefine();

        void showFilterDialog(android.view.View view);

        TableRanking getTableRanking();
    }

    interface Interactor extends IInteractor<Presenter> {
    }
}
