/*
 * Requests the comment list for the combined line chart detail screen. The filter strings are
 * packed into one GetCommentLIst request and passed to the API service from ServiceBuilder. The
 * answer reaches the caller only through the BaseCallback it supplied.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.GetCommentLIst;

class CombineLineChartDetailInteractor extends Interactor<CombineLineChartDetailContract.Presenter> implements CombineLineChartDetailContract.Interactor {
    CombineLineChartDetailInteractor(CombineLineChartDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getListComment(String listServices, String listArea, String listDrawValue, String listPrdId, String cycleTime, String groupBy, BaseCallback<CommentRepply> callback) {
       // A null groupBy is sent as an empty string. The other filter values go into the
       // request unchanged.
       GetCommentLIst request = new GetCommentLIst(listServices, listArea, listDrawValue, listPrdId, cycleTime, groupBy!= null ? groupBy : "");
        // The request is handed to enqueue along with the caller's callback. The method returns
        // nothing, so results arrive only through that callback.
        ServiceBuilder.getApiService(false).getListComment(request).enqueue(callback);
    }
}
