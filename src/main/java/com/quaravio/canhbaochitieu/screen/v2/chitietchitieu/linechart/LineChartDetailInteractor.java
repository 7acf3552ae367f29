/*
 * Fetches the comment list for a chart by wrapping the id strings, cycle time and grouping in a
 * GetCommentLIst request and enqueuing it on the API service, so the result reaches the caller
 * only through the callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.GetCommentLIst;

class LineChartDetailInteractor extends Interactor<LineChartDetailContract.Presenter> implements LineChartDetailContract.Interactor {
    LineChartDetailInteractor(LineChartDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getListComment(String sId, String cId, String bIds, String iIds, String cycleTime, String groupBy, BaseCallback<CommentRepply> commentRepplyBaseCallback) {
        // A null groupBy is sent as an empty string; the other values are passed unchanged.
        GetCommentLIst getCommentLIst = new GetCommentLIst(sId, cId, bIds, iIds, cycleTime, groupBy == null ? "" : groupBy);

        // enqueue returns at once; success, error and network failure are reported only through
        // the given callback.
        ServiceBuilder.getApiService(false)
                .getListComment(getCommentLIst)
                .enqueue(commentRepplyBaseCallback);
    }
}
