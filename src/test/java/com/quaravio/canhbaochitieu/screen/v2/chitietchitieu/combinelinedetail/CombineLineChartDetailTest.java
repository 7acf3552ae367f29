package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CombineLineChartDetailTest extends ChartDetailTestBase {

    /** The combined-line card opens its detail with the two services' lines over 14 days. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        CombineLineChartDetailFragment detail = tapCard(ServiceType.COMBINE_LINE_CHART, CombineLineChartDetailFragment.class);
        assertEquals("Active subscribers and churn", detail.txtToolbarTitle.getText().toString());
        assertEquals(2, detail.mLineChart.getData().getDataSetCount());
        assertEquals(28, detail.mLineChart.getData().getEntryCount());
        // each axis reaches past the largest value of the line drawn against it
        assertTrue(detail.mLineChart.getAxisLeft().getAxisMaximum() >= detail.mLineChart.getData().getYMax(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT));
        assertTrue(detail.mLineChart.getAxisRight().getAxisMaximum() >= detail.mLineChart.getData().getYMax(com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT));
    }
}
