package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RadarChartDetailTest extends ChartDetailTestBase {

    /** Job 41. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        RadarChartDetailFragment detail = tapCard(ServiceType.RADAR_CHART, RadarChartDetailFragment.class);
        System.out.println("T41 " + detail.mToolbarTitle.getText() + " | " + detail.mTitleNameTv.getText() + " sets " + detail.mRadarChart.getData().getDataSetCount() + " n " + detail.mRadarChart.getData().getEntryCount());
    }
}
