/*
 * Turns presenter requests into API calls for the stacked column chart screen. Each method reads
 * filters from its arguments and rewrites absent ones as null codes, empty ids or an empty
 * groupBy. It then gets the API service from ServiceBuilder with false and enqueues the call with
 * the caller's callback. No state is kept between calls, so the methods can run in any order.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.GetCommentLIst;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;

import org.apache.commons.lang3.StringUtils;

class VerticalStackColumnChartDetailInteractor extends Interactor<VerticalStackColumnChartDetailContract.Presenter> implements VerticalStackColumnChartDetailContract.Interactor {


    VerticalStackColumnChartDetailInteractor(VerticalStackColumnChartDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getVerticalStackBarChart(String viewType, BaseCallback<ItemVerticalStackColumnChartService> callback) {
        // Only the view type is sent, and no SearchData filters apply to this request.
        ServiceBuilder.getApiService(false).getVerticalChartService(viewType).enqueue(callback);
    }

    @Override
    public void changeViewType(SearchData searchData, String viewType, BaseCallback<ItemVerticalStackColumnChartService> callback) {
        // Missing province or district objects become null codes, not empty strings as the target
        // id does below.
        String provicerCode = searchData.getProvice() == null ? null : searchData.getProvice().getCode();
        String districtCode = searchData.getDistrict() == null ? null : searchData.getDistrict().getCode();
        String id;
        // With no target the id is ""; otherwise the id goes through String.valueOf, so an id of
        // 42 becomes "42".
        if (searchData.getmTarget() == null) {
            id = "";
        } else
            id = String.valueOf(searchData.getmTarget().getId());

        // getDate() must be non-null, because its millisecond value is read without a check.
        ServiceBuilder.getApiService(false).changeViewTypeStackChart(id, provicerCode, districtCode, searchData.getDate().getTimeInMillis(), viewType).enqueue(callback);
    }

    @Override
    public void getFullRanking(SearchData searchData, BaseCallback<ItemVerticalStackColumnChartData> callback) {
        String provicerCode = searchData.getProvice() == null ? null : searchData.getProvice().getCode();
        String districtCode = searchData.getDistrict() == null ? null : searchData.getDistrict().getCode();
        String mTarget;
        // A non-empty service id wins over the target, and isNotEmpty treats both null and "" as
        // empty. With serviceId "" and target id 7, "7" is sent; with serviceId "S1", "S1" is sent
        // whatever the target.
        if (StringUtils.isNotEmpty(searchData.getServiceId())) {
            mTarget = searchData.getServiceId();
        } else {
            if (searchData.getmTarget() == null) {
                mTarget = "";
            } else
                mTarget = String.valueOf(searchData.getmTarget().getId());
        }
        // The ranking object from SearchData is also sent, which the view-type request does not
        // include.
        ServiceBuilder.getApiService(false).getFullRanking(mTarget, provicerCode, districtCode, searchData.getRankingObject(), searchData.getDate().getTimeInMillis()).enqueue(callback);
    }

    @Override
    public void getListComment(String listServices, String listArea, String listDrawValue, String listPrdId, String cycleTime, String groupBy, BaseCallback<CommentRepply> callback) {
        GetCommentLIst getCommentLIst=null;
        // Substituting "" keeps a null groupBy out of the request body.
        if(groupBy==null){
            getCommentLIst = new GetCommentLIst(listServices, listArea, listDrawValue, listPrdId, cycleTime, "");
        }else {
            getCommentLIst = new GetCommentLIst(listServices, listArea, listDrawValue, listPrdId, cycleTime, groupBy);
        }

        // The assembled GetCommentLIst goes in as a single argument, so all six filters travel
        // together.
        ServiceBuilder.getApiService(false).getListComment(getCommentLIst).enqueue(callback);
    }
}
