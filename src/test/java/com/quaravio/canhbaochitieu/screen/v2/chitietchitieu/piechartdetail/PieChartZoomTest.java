package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail;

import com.github.mikephil.charting.utils.MPPointF;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import com.quaravio.utils.DialogUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PieChartZoomTest extends ChartDetailTestBase {

    /** The pie card opens the pie zoom with one slice per unit. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        PieChartZoomFragment detail = tapCard(ServiceType.CIRCLE_CHART, PieChartZoomFragment.class);
        assertTrue(detail.mPieChart.getData().getEntryCount() > 0);
    }

    /** In the month cycle (Ha Noi): a slice opens its district's target detail over the month up to the last processed day. */
    @Test
    public void monthCycleSliceOpensItsTargetDetail() {
        openDashboard(MainScreen.open("admin", "Admin@123", 1), "Business overview");
        rowAt(dashboard.getView().findViewById(R.id.cycle_avaiable_rv), 2).performClick();
        waitFor(() -> !DialogUtils.isShowingProcessDialog());
        PieChartZoomFragment pie = tapCard(ServiceType.CIRCLE_CHART, PieChartZoomFragment.class);
        waitFor(() -> pie.mPieChart.getData() != null && pie.mPieChart.getWidth() > 0);
        // a finger on the first slice
        MPPointF c = pie.mPieChart.getCenterOffsets();
        double a = Math.toRadians(pie.mPieChart.getRotationAngle() + 5), r = pie.mPieChart.getRadius() * 0.8;
        tap(pie.mPieChart, (float) (c.x + r * Math.cos(a)), (float) (c.y + r * Math.sin(a)));
        TargetDetailFragment detail = waitForScreen(TargetDetailFragment.class);
        waitFor(() -> TargetsTestBase.texts(detail.getView()).contains("Against previous period"));
    }
}
