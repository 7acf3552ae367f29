/*
 * Opens the first gauge card of the "Network health" group and checks the detail's labels and the
 * two-slice pie that draws the gauge arc.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.gaugechart;

import com.github.mikephil.charting.data.PieDataSet;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GaugeChartDetailTest extends ChartDetailTestBase {

    /** The "Churn rate" gauge card opens the gauge detail, under its title. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        GaugeChartDetailFragment detail = tapCard(ServiceType.GAUGE_CHART, GaugeChartDetailFragment.class);
        assertEquals("Churn rate", detail.targetNameTv.getText().toString());
        // The toolbar shows the generic chart-detail string, while the card's own name goes to
        // targetNameTv.
        assertEquals(detail.getString(R.string.chi_tiet_do_thi), detail.txtToolbarTitle.getText().toString());
    }

    /** The gauge fills percent / 100 of its arc, so 100 percent of plan fills all of it. */
    @Test
    public void gaugeFillsItsPercentOfTheArc() {
        openDashboard("Network health");
        GaugeChartDetailFragment detail = tapCard(ServiceType.GAUGE_CHART, GaugeChartDetailFragment.class);
        PieDataSet slices = detail.gaugeChart.getChart().getData().getDataSet();
        // Slice 0 is the filled share of the arc and slice 1 the unfilled rest.
        float percent = slices.getEntryForIndex(0).getY();
        float rest = slices.getEntryForIndex(1).getY();
        assertTrue(percent > 0);
        // For example, 75 with a rest of 25 gives 0.75 on both sides; 120 must come with a rest of
        // 0, so the ratio is 1, which equals min(120, 100) / 100.
        assertEquals(Math.min(percent, 100f) / 100f, percent / (percent + rest), 0.001f);
    }
}
