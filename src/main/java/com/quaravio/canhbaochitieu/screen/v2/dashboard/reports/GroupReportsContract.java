/*
 * Declares the three roles of the report-group screen. The Presenter drives both the View and the
 * Interactor. Interactor operations hand their results back through a BaseCallback instead of
 * returning them, so the Presenter updates the View from inside those callbacks. The View only
 * switches between empty and data states, shows the refresh indicator, and opens the group form.
 * The Presenter also supplies the GroupReportAdapter that the View displays.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.reports;

import android.os.Handler;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.ListIdRequest;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;

import java.util.List;

interface GroupReportsContract {
    interface View extends PresentView<Presenter> {
        void showNodata();

        void showHasData();

        void setRefreshing(boolean isRefreshing);

        /**
         * One entry point serves creating, editing and cloning, with the Report.Action value
         * choosing among them.
         */
        void openFormCreateEditCloneGroup(Report report, Report.Action action);
    }

    interface Interactor extends IInteractor<Presenter> {

        void cloneGroupDashboard(Report report, BaseCallback<Report> callback);

        void getListDashboardGroup(BaseCallback<List<Report>> callback);

        void deleteGroupDashboard(String id, BaseCallback<Boolean> callback);

        /**
         * Sends the group order wrapped in a ListIdRequest, and the callback receives a Boolean
         * result.
         */
        void orderGroupDashboard(ListIdRequest listIdRequest, BaseCallback<Boolean> callback);

        void createGroupDashboard(String groupName, String label, BaseCallback<Report> callback);

        void editGroupDashboard(Report group, BaseCallback<Report> callback);

        /**
         * Shares a group by its id with an email address, and the callback's result type is left
         * as Object.
         */
        void shareGroup(String groupID, String email, BaseCallback<Object> callback);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        void initData();

        GroupReportAdapter getAdapter();

        void createOrEditOrCloneGroup(Report item, Report.Action action);

        void orderListGroup();

        String getGroupNameClone(Report report);

        void refresh();

        boolean isOpenFromDashboard();

        void onClickAddDashboard();

        void searchReport(String keyword, Handler handler);
    }
}
