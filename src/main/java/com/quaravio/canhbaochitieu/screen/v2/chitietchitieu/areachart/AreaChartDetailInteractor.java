/*
 * Loads chart comments by packing the six filter strings into a GetCommentLIst request and
 * enqueuing it on the API service, so the reply reaches the presenter only through the given
 * callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.GetCommentLIst;

class AreaChartDetailInteractor extends Interactor<AreaChartDetailContract.Presenter> implements AreaChartDetailContract.Interactor {

    AreaChartDetailInteractor(AreaChartDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getListComment(String strService, String strArea, String strDrawValue, String strPrdId, String cycleTime, String typeDate, BaseCallback<CommentRepply> callback) {
        // A null typeDate is sent as an empty string; the other five values pass through as given.
        GetCommentLIst getCommentLIst = new GetCommentLIst(strService, strArea, strDrawValue, strPrdId, cycleTime, typeDate != null ? typeDate : "");
        ServiceBuilder.getApiService(false).getListComment(getCommentLIst).enqueue(callback);
    }
}
