package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.GetCommentLIst;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.screen.aspect.AspectModel;
import com.quaravio.canhbaochitieu.screen.aspect.AspectUtils;

/**
 * This class is implementation of Interactor for the group bar chart detail screen
 * The function in this interactor are defined in Interactor of the group bar chart detail contract
 * The function of Interactor is called by related Presenter
 **/
class GroupBarChartDetailInteractor extends Interactor<GroupBarChartDetailContract.Presenter> implements GroupBarChartDetailContract.Interactor {

    GroupBarChartDetailInteractor(GroupBarChartDetailContract.Presenter presenter) {
        super(presenter);
    }


    @Override
    public void getListComment(String userId, String companyId, String fromCycleTime, String toCycleTime, String timeFilter, String blockId, BaseCallback<CommentRepply> callback) {
        // A null blockId is sent as an empty string. The other two requests pass blockId on
        // unchanged, null included.
        GetCommentLIst temp = new GetCommentLIst(userId, companyId, fromCycleTime, toCycleTime, timeFilter, blockId == null ? "" : blockId);
        // The request is queued with enqueue, and its result reaches the presenter only through
        // callback.
        ServiceBuilder.getApiService(false).getListComment(temp).enqueue(callback);
    }

    @Override
    public void getDetailUserLog(String serviceId, String userId, String areaCode, String fromDate, String toDate, String filter, String blockId, BaseCallback<BaseItemService> callback) {
        // Arguments go out in the order received. The fifth and sixth are named toDate and filter
        // here, while the contract names them toCycleTimeId and currentCycleTimeId.
        ServiceBuilder.getApiService(false).getFullUserLog(serviceId, userId, areaCode, fromDate, toDate, filter, blockId).enqueue(callback);
    }

    @Override
    public void getAspectFullRanking(SearchData searchData, String blockId, BaseCallback<DashboardSectionDTO> callback) {
        // Service id, dates, area code and cycle time all come from searchData through
        // AspectUtils. Only blockId is supplied separately.
        AspectModel params = AspectUtils.genAspectParam(searchData, "");
        ServiceBuilder.getApiService(false).
                getAspectFullRanking(params.getServiceId(), params.getFromDate(), params.getDate(), params.getAreaCode(), params.getCycleTime(), blockId).
                enqueue(callback);
    }
}
