package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PieChartZoomTest extends ChartDetailTestBase {

    /** Job 40: the pie card opens the pie zoom with one slice per unit. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        PieChartZoomFragment detail = tapCard(ServiceType.CIRCLE_CHART, PieChartZoomFragment.class);
        assertTrue(detail.mPieChart.getData().getEntryCount() > 0);
    }
}
