package com.quaravio.canhbaochitieu.chart.commentchart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart.LineChartDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.utils.DialogUtils;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class DialogCommentChartTest extends ChartDetailTestBase {

    /** Job 47: in comment mode a tap on a point of the line detail opens its thread; a comment sent shows there on reopening. */
    @Test
    public void commentAddedOnAPointShowsOnReopening() {
        openDashboard("Business overview"); org.robolectric.shadows.ShadowLog.stream = System.out;
        LineChartDetailFragment detail = tapCard(ServiceType.LINE_CHART, LineChartDetailFragment.class);
        detail.getView().findViewById(R.id.rl_comment).performClick();
        DialogCommentChartActivity thread = openThread(detail);
        RecyclerView list = thread.findViewById(R.id.recycler_comment);
        int before = list.getAdapter().getItemCount();

        ((EditText) thread.findViewById(R.id.edit_comment)).setText("Check the weekend dip");
        thread.findViewById(R.id.imv_send).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        thread.finish();

        // Comment mode off and on again reloads the threads from the server.
        detail.getView().findViewById(R.id.rl_comment).performClick();
        detail.getView().findViewById(R.id.rl_comment).performClick();
        waitFor(() -> !DialogUtils.isShowingProcessDialog());
        RecyclerView again = openThread(detail).findViewById(R.id.recycler_comment);
        assertEquals(before + 1, again.getAdapter().getItemCount());
        again.measure(0, 0);
        again.layout(0, 0, 720, 2000);
        TextView last = again.findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.tvContent);
        assertEquals("Check the weekend dip", last.getText().toString());
    }

    private DialogCommentChartActivity openThread(LineChartDetailFragment detail) {
        LineChart chart = detail.getView().findViewById(R.id.line_chart);
        waitFor(() -> chart.getData() != null);
        tapEntry(chart, chart.getData().getDataSetByIndex(0).getEntryForIndex(3));
        Intent open = waitForStart(main);
        assertEquals(DialogCommentChartActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(DialogCommentChartActivity.class, open).setup().get();
    }
}
