package com.quaravio.canhbaochitieu.chart.commentchart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart.LineChartDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DialogCommentChartTest extends ChartDetailTestBase {

    /** Job 47: in comment mode a tap on a point of the line detail opens its thread; a comment sent shows there on reopening. */
    @Test
    public void commentAddedOnAPointShowsOnReopening() {
        openDashboard("Business overview");
        LineChartDetailFragment detail = tapCard(ServiceType.LINE_CHART, LineChartDetailFragment.class);
        DialogCommentChartActivity thread = openThread(detail);
        RecyclerView list = thread.findViewById(R.id.recycler_comment);
        int before = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();

        ((android.widget.EditText) thread.findViewById(R.id.edit_comment)).setText("Check the weekend dip");
        thread.findViewById(R.id.imv_send).performClick();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == before + 1);

        thread.finish();
        DialogCommentChartActivity again = openThread(detail);
        RecyclerView list2 = again.findViewById(R.id.recycler_comment);
        waitFor(() -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == before + 1);
    }

    private DialogCommentChartActivity openThread(LineChartDetailFragment detail) {
        detail.getView().findViewById(R.id.rl_comment).performClick();
        LineChart chart = detail.getView().findViewById(R.id.line_chart);
        waitFor(() -> chart.getData() != null);
        tapEntry(chart, chart.getData().getDataSetByIndex(0).getEntryForIndex(3));
        Intent open = waitForStart(main);
        assertEquals(DialogCommentChartActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(DialogCommentChartActivity.class, open).setup().get();
    }
}
