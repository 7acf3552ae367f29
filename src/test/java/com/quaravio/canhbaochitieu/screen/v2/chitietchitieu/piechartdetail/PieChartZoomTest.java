package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PieChartZoomTest extends ChartDetailTestBase {

    /** Job 40. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        PieChartZoomFragment detail = tapCard(ServiceType.CIRCLE_CHART, PieChartZoomFragment.class);
        System.out.println("T40 " + detail.mNameTv.getText() + " | " + detail.mColumValueTv.getText() + " n " + detail.mPieChart.getData().getEntryCount());
    }
}
