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
    public void getListComment(String listServices, String listArea, String listDrawValue, String listPrdId, String cycleTime, String groupBy, BaseCallback<CommentRepply> callback) {
        // A null groupBy is sent as an empty string.
        GetCommentLIst temp = new GetCommentLIst(listServices, listArea, listDrawValue, listPrdId, cycleTime, groupBy == null ? "" : groupBy);
        // The request is queued with enqueue, and its result reaches the presenter only through
        // callback.
        ServiceBuilder.getApiService(false).getListComment(temp).enqueue(callback);
    }

    @Override
    public void getDetailUserLog(String areaCode, String serviceIds, String drawType, String groupBy, String cardId, String cycleTime, String toDate, BaseCallback<BaseItemService> callback) {
        // Arguments go out in the order received.
        ServiceBuilder.getApiService(false).getFullUserLog(areaCode, serviceIds, drawType, groupBy, cardId, cycleTime, toDate).enqueue(callback);
    }

    @Override
    public void getAspectFullRanking(SearchData searchData, String chartType, BaseCallback<DashboardSectionDTO> callback) {
        // Service id, dates, area code and cycle time all come from searchData through
        // AspectUtils. Only chartType is supplied separately.
        AspectModel params = AspectUtils.genAspectParam(searchData, "");
        ServiceBuilder.getApiService(false).
                getAspectFullRanking(params.getServiceId(), params.getFromDate(), params.getDate(), params.getAreaCode(), params.getCycleTime(), chartType).
                enqueue(callback);
    }
}
