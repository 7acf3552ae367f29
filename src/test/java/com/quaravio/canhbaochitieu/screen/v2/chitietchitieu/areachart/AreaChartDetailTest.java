package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AreaChartDetailTest extends ChartDetailTestBase {

    /** Job 37. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        AreaChartDetailFragment detail = tapCard(ServiceType.AREA_CHART, AreaChartDetailFragment.class);
        System.out.println("T37 " + detail.mTitleChartTvArea.getText() + " | " + detail.mTitleTvArea.getText() + " sets " + detail.mAreaChart.getData().getDataSetCount() + " n " + detail.mAreaChart.getData().getEntryCount());
    }
}
