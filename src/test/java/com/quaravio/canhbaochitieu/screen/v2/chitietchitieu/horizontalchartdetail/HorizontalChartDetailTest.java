/*
 * Opens the plan-completion ranking card of the "Business overview" group and checks the bottom
 * chart's first bar: the detail title, the unit name and the bar's stacked values.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HorizontalChartDetailTest extends ChartDetailTestBase {

    /** The plan-completion ranking card opens the full ranking, each unit named, its bar as long as its % of plan. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        HorizontalChartDetailFragment detail = tapCard(ServiceType.HORIZONTAL_STACK_RANKING_UNIT, HorizontalChartDetailFragment.class);
        waitFor(() -> detail.mBottomChart.getData() != null);
        assertEquals("Revenue - plan completion", detail.mTitleTv.getText().toString());
        com.github.mikephil.charting.data.BarEntry unit = detail.mBottomChart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        // The label at x 0 belongs to the first entry read above.
        assertEquals("Ben Nghe", detail.mBottomChart.getXAxis().getValueFormatter().getFullValue(0f, detail.mBottomChart.getXAxis()));
        // The first stack holds the completion percent, here 112.73, and the second holds 0, each
        // within 0.01.
        assertArrayEquals(new float[]{112.73f, 0f}, unit.getYVals(), 0.01f);
    }
}
