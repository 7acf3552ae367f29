/*
 * Turns each dashboard request into a server call: every method takes a service from
 * ServiceBuilder.getApiService(false), builds the request and enqueues it with the caller's
 * BaseCallback, so the result arrives asynchronously on that callback and nothing is returned.
 * pingServer alone uses the separate ping service. The class keeps no state beyond the presenter
 * handed to its base class.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DeleteResultDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.ListIdRequest;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;

import java.util.List;

class DashboardInteractor extends Interactor<DashboardContract.Presenter> implements DashboardContract.Interactor {
    DashboardInteractor(DashboardContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getDashboardData(String groupInfoId, String rankingFilter, String provinceCode,
                                 String districtCode, Long toDate, String groupType, String serviceCode,
                                 BaseCallback<DashBoardV2> callback) {
        // A null groupType defaults to "ASPECT_INFO"; every other argument, nulls included, is
        // sent unchanged, with "accept" always as the second argument.
        if (groupType == null) {
            groupType = "ASPECT_INFO";
        }
        ServiceBuilder
                .getApiService(false)
                .getDashboardData(groupInfoId, "accept", rankingFilter, provinceCode, districtCode,
                        toDate, groupType, serviceCode
                )
                .enqueue(callback);
    }

    @Override
    public void getDashboardDataFilter(Report report, String rankingFilter, String provinceCode,
                                       String districtCode, Long toDate, BaseCallback<DashBoardV2> callback) {
        // Without a report the request carries no group id, "ASPECT_INFO" and no service code;
        // with one, all three come from the report and only the filter values come from the
        // arguments.
        if (report == null) {
            ServiceBuilder
                    .getApiService(false)
                    .getDashboardData(null, "accept", rankingFilter, provinceCode, districtCode,
                            toDate, "ASPECT_INFO", null
                    )
                    .enqueue(callback);
        } else {
            ServiceBuilder
                    .getApiService(false)
                    .getDashboardData(report.getGroupId(), "accept", rankingFilter, provinceCode, districtCode,
                            toDate, report.getGroupType(), report.getGroupServiceCode()
                    )
                    .enqueue(callback);
        }
    }

    @Override
    public void getListDashboardGroup(BaseCallback<List<Report>> callback) {
        ServiceBuilder.getApiService(false).getListDashboardGroup().enqueue(callback);
    }

    @Override
    public void deleteBlockInDashboardGroup(BaseItemService service, String reportId, BaseCallback<DeleteResultDTO> callback) {
        // The block id is turned into a string by concatenation, and service must be non-null or
        // this line throws.
        ServiceBuilder.getApiService(false).deleteBlockDashboard(service.getBlockId() + "", reportId).enqueue(callback);
    }

    @Override
    public void orderBlockInDashboardGroup(ListIdRequest listId, BaseCallback<Boolean> callback) {
        ServiceBuilder.getApiService(false).orderBlockDashboard(listId).enqueue(callback);
    }

    @Override
    public void getDashboardDataCorp(Report report, String cycleTime,
                                     Long fromDate, Long toDate, String areaCode,
                                     String groupType, String province, String dashboardType, BaseCallback<DashBoardV2> callback) {
        // This overload takes "accept" first and then the group id, unlike getDashboardData above;
        // groupType is sent as given with no default, and a null report yields null group id and
        // service code.
        ServiceBuilder.getApiService(false).getDashboardData( "accept",report == null ? null : report.getGroupId(), cycleTime,
                fromDate, toDate, areaCode, groupType, province, report != null ? report.getGroupServiceCode() : null, dashboardType).enqueue(callback);
    }
    @Override
    public void pingServer(BaseCallback<String> callback) {
        // Uses getApiServicePing instead of the main API service used by every other call here.
        ServiceBuilder.getApiServicePing().getCurrentTime()
                .enqueue(callback);
    }

}
