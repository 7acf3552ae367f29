/*
 * Switches the dashboard to the "Network health" group, taps the first area-chart card and checks
 * the detail that opens; the base class waits for the detail's view before any assertion reads it.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AreaChartDetailTest extends ChartDetailTestBase {

    /** The "Traffic by area" card opens the area detail, one area per unit over 14 days. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        AreaChartDetailFragment detail = tapCard(ServiceType.AREA_CHART, AreaChartDetailFragment.class);
        assertEquals("Traffic by area", detail.mTitleChartTvArea.getText().toString());
        int sets = detail.mAreaChart.getData().getDataSetCount();
        assertTrue(sets > 0);
        // Each set spans 14 days, so three sets would give 42 entries in all.
        assertEquals(14 * sets, detail.mAreaChart.getData().getEntryCount());
    }
}
