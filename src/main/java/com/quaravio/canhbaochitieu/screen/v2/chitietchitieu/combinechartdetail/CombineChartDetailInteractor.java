/*
 * Fetches the data behind the combined-chart detail screen: a full aspect ranking, a comment list
 * and a user log. Each method turns its inputs into request arguments, builds a request on the API
 * service and enqueues it, so the caller's callback gets the result asynchronously. getUserLogZoom
 * does the most work: it picks a single area code from the search data, falling back to the stored
 * user's area code, and reads its filter fields from the metadata. The methods keep no state
 * between calls.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.GetCommentLIst;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.aspect.AspectModel;
import com.quaravio.canhbaochitieu.screen.aspect.AspectUtils;

class CombineChartDetailInteractor extends Interactor<CombineChartDetailContract.Presenter>
        implements CombineChartDetailContract.Interactor {

    CombineChartDetailInteractor(CombineChartDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getAspectFullRanking(SearchData searchData, String chartType, BaseCallback<DashboardSectionDTO> callback) {
        // The search data is reduced to an aspect parameter set. Its service id, from date, date,
        // area code and cycle time are then passed by position, with chartType last, so the order
        // must match the service method's parameters.
        AspectModel aspectParam = AspectUtils.genAspectParam(searchData, "");
        ServiceBuilder.getApiService(false).getAspectFullRanking(aspectParam.getServiceId(),
                aspectParam.getFromDate(), aspectParam.getDate(), aspectParam.getAreaCode(), aspectParam.getCycleTime(), chartType)
                .enqueue(callback);
    }

    @Override
    public void getListComment(String listServices, String listArea, String listDrawValue, String listPrdId, String cycleTime, String groupBy, BaseCallback<CommentRepply> callback) {
        GetCommentLIst getCommentLIst;
        // A null groupBy is sent as an empty string, so the request never carries null for it.
        getCommentLIst = new GetCommentLIst(listServices, listArea, listDrawValue, listPrdId, cycleTime, groupBy != null ? groupBy : "");
        ServiceBuilder.getApiService(false).getListComment(getCommentLIst).enqueue(callback);
    }

    @Override
    public void getUserLogZoom(SearchData searchData, FilterMetadata metadata, BaseCallback<BaseItemService> callback) {
        // The request time is the filter's end date in epoch milliseconds.
        Long takeTimeMillis = searchData.getFilterSearchData().getToDate().getTimeInMillis();
        String provinceCode = null, districtCode = null, stationId = null;
        String groupAreaCode = searchData.getGroupAreaCode();
        if (searchData.getProvice() != null) provinceCode = searchData.getProvice().getCode();
        if (searchData.getDistrict() != null) districtCode = searchData.getDistrict().getCode();
        if (searchData.getStation() != null) stationId = searchData.getStation().getId();

        // The most specific area wins: a station id beats a district code, which beats a province
        // code, which beats the group area code. For example, with a province and a district set
        // but no station, the district code is sent.
        if (stationId != null) groupAreaCode = stationId;
        else if (districtCode != null) groupAreaCode = districtCode;
        else if (provinceCode != null) groupAreaCode = provinceCode;
        else if (groupAreaCode == null) groupAreaCode = null;

        UserDTO user = PrefWrapper.getUser(App.getInstance());
        // If no area was found, the logged-in user's area code from preferences is used. With no
        // stored user the value stays null and is sent as null.
        if (groupAreaCode == null) {
            groupAreaCode = user != null ? user.getAreaCode() : null;
        }

        // A null metadata makes all three filter values null. A metadata without a unit nulls only
        // deptLevel.
        String deptLevel = metadata == null || metadata.getUnit() == null ? null : metadata.getUnit().getDeptLevel();
        String groupBy = metadata == null ? null : metadata.getGroupBy();
        String drawType = metadata == null ? null : metadata.getDrawType();
        ServiceBuilder.getApiService(false)
                .getFullUserLog(groupAreaCode, deptLevel, groupBy, drawType, takeTimeMillis)
                .enqueue(callback);
    }

    @Override
    public void getDetail(String areaCode, String serviceIds, String drawType, String groupBy, String cardId, String cycleTime, String toDate, BaseCallback<BaseItemService> callback) {
        // This calls a seven-argument getFullUserLog with the caller's values passed through
        // unchanged, unlike the five-argument form used by getUserLogZoom.
        ServiceBuilder.getApiService(false
        ).getFullUserLog(areaCode, serviceIds, drawType, groupBy, cardId, cycleTime, toDate).enqueue(callback);
    }
}
