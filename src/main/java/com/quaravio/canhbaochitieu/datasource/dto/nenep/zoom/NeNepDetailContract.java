/*
 * Declares the three roles of a chart detail screen as nested interfaces. The view exposes a
 * legend list and a chart setup hook. The presenter supplies title, item service, chart data and
 * navigation actions, and the interactor adds nothing to its base.
 */
package com.quaravio.canhbaochitieu.datasource.dto.nenep.zoom;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.Data;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;

public class NeNepDetailContract {
    interface View extends PresentView<Presenter> {

        RecyclerView getLegendRv();

        /**
         * NeNepDetailPresenter.start calls this only after copying its data, so getDataChartDTO is
         * already filled when the chart is built.
         */
        void initChart();
    }

    interface Presenter extends IPresenter<View, Interactor> {

        String getToolbarTitle();

        BaseItemService getItemService();

        Data getDataChartDTO();

        void showFilterDialog(android.view.View anchor);

        void pushServiceDefine();

        void back();

        void goHome();

        boolean hasServiceDefine();
    }

    interface Interactor extends IInteractor<Presenter> {

    }
}
