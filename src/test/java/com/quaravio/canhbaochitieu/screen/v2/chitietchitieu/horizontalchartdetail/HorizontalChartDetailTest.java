package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HorizontalChartDetailTest extends ChartDetailTestBase {

    /** Job 39: the plan-completion ranking card opens the horizontal stacked ranking, achieved and remaining per unit. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        HorizontalChartDetailFragment detail = tapCard(ServiceType.HORIZONTAL_STACK_RANKING_UNIT, HorizontalChartDetailFragment.class);
        assertEquals("Plan completion ranking", detail.mTitleTv.getText().toString());
        com.github.mikephil.charting.data.BarEntry unit = detail.mBottomChart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals(2, unit.getYVals().length);
        assertEquals(100f, unit.getYVals()[0] + unit.getYVals()[1], 0.5f);
    }
}
