/*
 * Contract tying a dashboard screen's three roles together: the Interactor issues server requests
 * and hands results to a BaseCallback, the Presenter keeps screen state such as the filter, group
 * type and adapters and reacts to user actions, and the View exposes show, hide and refresh
 * switches that the Presenter drives. Each role's interface is nested here and parameterized with
 * the others through the base interfaces.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DeleteResultDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.ListIdRequest;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;

import java.util.List;

interface DashboardContract {

    interface Interactor extends IInteractor<Presenter> {
        /**
         * Asks the server for its current time, through a separate ping service in
         * DashboardInteractor.
         */
        void pingServer(BaseCallback<String> callback);

        /**
         * A null groupType is replaced by a default in the implementation. The other values
         * are passed to the server as given.
         */
        void getDashboardData(String groupInfoId, String rankingFilter, String provinceCode,
                              String districtCode, Long toDate, String groupType, String serviceCode,
                              BaseCallback<DashBoardV2> callback);

        /**
         * DashboardInteractor passes these straight through; unlike getDashboardData it does not
         * default a null groupType, and a null report sends null group id and service code.
         */
        void getDashboardDataCorp(Report report, String cycleTime,
                                  Long fromDate, Long toDate, String areaCode,
                                  String groupType, String province, String dashboardType, BaseCallback<DashBoardV2> callback);

        /**
         * With a null report DashboardInteractor sends no group id, "ASPECT_INFO" as group type
         * and no service code; otherwise all three come from the report.
         */
        void getDashboardDataFilter(Report report, String rankingFilter, String provinceCode,
                                    String districtCode, Long toDate, BaseCallback<DashBoardV2> callback);

        void getListDashboardGroup(BaseCallback<List<Report>> callback);

        /**
         * The block id is read from the service, so the service must be non-null.
         */
        void deleteBlockInDashboardGroup(BaseItemService service, String reportId, BaseCallback<DeleteResultDTO> callback);

        void orderBlockInDashboardGroup(ListIdRequest listId, BaseCallback<Boolean> callback);

    }

    interface Presenter extends IPresenter<View, DashboardContract.Interactor> {
        void onMenuClicked();

        void refresh();

        /**
         * Returns the concrete DashboardPresenter rather than the interface, so this contract
         * depends on that class.
         */
        DashboardPresenter setDrawerToggleListener(DrawerToggleListener drawerToggleListener);

        void initData(Report report);

        void openFormFilter();

        boolean isShowCloseButton();

        boolean isShowBackButton();

        FilterSearchData getFilterSearchData();

        /**
         * Typed as the raw RecyclerView.Adapter, so callers get no item-holder type from it.
         */
        RecyclerView.Adapter getCycleAvaiableAdapter();

        /**
         * Takes the loaded dashboard data from which the cycle choices are built.
         */
        void setupCycleAvaiable(DashBoardV2 dashBoardV2);

        String getToolbarText();

        void notifyAdapter();

        String getGroupType();

        /**
         * Takes a group type string of the kind sent to the server as groupType.
         */
        void switchGroup(String groupType);

        void checkToAddFloatButton();

        void openFormAddGroup();

        /**
         * The argument picks which tab the search form opens on.
         */
        void openFormSearch(int defaultTabIndex);

        void openGuideline();

        DashboardAdapter getAdapter();

        boolean isPreviewMode();
    }

    /**
     * Display side; every call here only changes what is shown, with state kept in the Presenter.
     */
    interface View extends PresentView<Presenter> {
        void setRefreshing(boolean refresh);

        void setRecyclerViewScroll(boolean b);

        void showViewMenu(boolean showViewMenu);

        void initToobar();

        void showViewNoData(String message);

        void showViewHasData();

        void showViewNoDataHasSearch(String message);

        void setDefaultSearch();

        void setHasSearch();

        void setTitleSearch(String title);

        void setShowSwitch(boolean isShow);

        void hideSearchButton(boolean isHide);

        void scrollToTop();

        void setToolbarTitle(String toolbarText);

        void showOrHiddenAddIcon(boolean b);

        /**
         * Takes a boxed Integer, so a count may arrive as null.
         */
        void showNotificationHaveGroupShare(Integer numberNewGroupShared);

        void showCycleAvaiable(boolean isShow);

    }
}
