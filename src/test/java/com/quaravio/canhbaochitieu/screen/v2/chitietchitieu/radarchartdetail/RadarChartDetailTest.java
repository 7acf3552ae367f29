package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RadarChartDetailTest extends ChartDetailTestBase {

    /** Job 41: the radar card opens the radar detail, one web per service. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        RadarChartDetailFragment detail = tapCard(ServiceType.RADAR_CHART, RadarChartDetailFragment.class);
        assertEquals(3, detail.mRadarChart.getData().getDataSetCount());
    }
}
