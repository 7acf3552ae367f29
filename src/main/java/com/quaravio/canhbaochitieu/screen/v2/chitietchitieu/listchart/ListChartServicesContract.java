package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO;
import com.quaravio.canhbaochitieu.offline.ParamRequestDashboard;

import java.util.List;

/**
 * Links the view, presenter and interactor of the service chart list screen.
 */
interface ListChartServicesContract {

    interface View extends PresentView<Presenter> {

        void onGetDataSuccess(List<BaseItemService> services);

        void hasData();

        void noData();

        void onGetDataError();

        /**
         * Gives the view an adapter to attach in place of the current one.
         */
        void resetData(ServiceAdapter adapter);
    }

    interface Presenter extends IPresenter<View, Interactor> {

        ServiceAdapter getServiceAdapter();

        int getCurrentChitietPage();

        void getChartData(boolean isAddRequest, boolean scroll);

        void setNewSearch(boolean newSearch);
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * Asynchronous; the chart list or a failure comes back through responseCallback.
         */
        void getServiceCharts(ParamRequestDashboard paramRequestDashboard, BaseCallback<ChartListDTO> responseCallback);

        /**
         * Asynchronous; the server reply comes back through responseCallback.
         */
        void pingServer(BaseCallback<String> responseCallback);
    }
}
