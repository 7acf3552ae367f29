package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.radarchartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RadarChartDetailTest extends ChartDetailTestBase {

    /** The radar card opens the radar detail, with its webs and the table of units. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        RadarChartDetailFragment detail = tapCard(ServiceType.RADAR_CHART, RadarChartDetailFragment.class);
        assertTrue(detail.mRadarChart.getData().getDataSetCount() > 0);
        assertEquals(detail.getString(com.quaravio.canhbaochitieu.R.string.chi_tiet_do_thi), detail.mToolbarTitle.getText().toString());
        // the legend names each web as its data set does
        android.widget.TextView legend = rowAt(detail.legendRv, 0).findViewById(com.quaravio.canhbaochitieu.R.id.item_legend_title);
        assertEquals(detail.mRadarChart.getData().getDataSetByIndex(0).getLabel(), legend.getText().toString());
        assertTrue(detail.mGemTable.getChildCount() > 0);
    }
}
