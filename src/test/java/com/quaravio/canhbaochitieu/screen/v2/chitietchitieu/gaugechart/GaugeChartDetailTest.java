package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.gaugechart;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GaugeChartDetailTest extends ChartDetailTestBase {

    /** Job 43: the "Churn rate" gauge card opens the gauge detail. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        GaugeChartDetailFragment detail = tapCard(ServiceType.GAUGE_CHART, GaugeChartDetailFragment.class);
        assertEquals("Churn rate", detail.targetNameTv.getText().toString());
    }
}
