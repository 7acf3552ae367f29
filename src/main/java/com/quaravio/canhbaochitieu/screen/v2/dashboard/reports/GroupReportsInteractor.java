/*
 * Performs the network calls for the dashboard-group screen: list, create, rename, reorder,
 * delete, share and clone. Each method gets the API service from
 * ServiceBuilder.getApiService(false) and enqueues the call with the caller's BaseCallback, so
 * results arrive only through that callback. The class keeps no state beyond the presenter handed
 * to its base class.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.reports;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.ListIdRequest;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;

import java.util.List;

class GroupReportsInteractor extends Interactor<GroupReportsContract.Presenter> implements GroupReportsContract.Interactor {

  GroupReportsInteractor(GroupReportsContract.Presenter presenter) {
    super(presenter);
  }

  @Override
  public void getListDashboardGroup(BaseCallback<List<Report>> callback) {
    ServiceBuilder.getApiService(false).getListDashboardGroup().enqueue(callback);
  }

  @Override
  public void createGroupDashboard(final String groupName, final String groupType, BaseCallback<Report> callback) {
    // A new Report with a null id is built from the name, with clone and switch set to null and
    // the given dashboard type.
    ServiceBuilder.getApiService(false).createGroupDashboard(new Report(null, groupName)
        .setClone(null)
        .setSwitch(null)
        .setDashboardType(groupType))
        .enqueue(callback);
  }

  @Override
  public void editGroupDashboard(Report report, BaseCallback<Report> callback) {
    // Clone and switch are set to null through the caller's Report before it is sent, so the
    // caller's object carries those nulls afterwards.
    ServiceBuilder.getApiService(false).editGroupDashboard(report
            .setClone(null)
            .setSwitch(null))
            .enqueue(callback);
  }

  @Override
  public void orderGroupDashboard(ListIdRequest listIdRequest, BaseCallback<Boolean> callback) {
    ServiceBuilder.getApiService(false).orderGroupDashboard(listIdRequest).enqueue(callback);
  }

  @Override
  public void deleteGroupDashboard(String groupId, BaseCallback<Boolean> callback) {
    ServiceBuilder.getApiService(false).deleteGroupDashboard(groupId).enqueue(callback);
  }

  @Override
  public void shareGroup(String groupId, String email, BaseCallback<Object> callback) {
    ServiceBuilder.getApiService(false).shareGroup(groupId, email).enqueue(callback);
  }

  @Override
  public void cloneGroupDashboard(Report report, BaseCallback<Report> callback) {
    // Only the id and name of the report are sent, as two separate arguments rather than a Report
    // body.
    ServiceBuilder.getApiService(false).cloneGroupDashboard(report.getGroupId(), report.getGroupName()).enqueue(callback);
  }
}
