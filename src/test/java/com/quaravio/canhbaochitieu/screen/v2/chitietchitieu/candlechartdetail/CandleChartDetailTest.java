package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CandleChartDetailTest extends ChartDetailTestBase {

    /** The "Daily traffic spread" card opens the candle detail with one box per period. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        CandleChartDetailFragment detail = tapCard(ServiceType.CANDLE_CHART, CandleChartDetailFragment.class);
        // the detail asks the card's zoom request for its data
        waitFor(() -> detail.mCandleChart.getData() != null);
        assertEquals("Daily traffic spread", detail.tvTitleCandle.getText().toString());
        assertTrue(detail.mCandleChart.getData().getEntryCount() > 0);
        // the x axis names the weeks
        String first = detail.mCandleChart.getXAxis().getValueFormatter().getFormattedValue(0, detail.mCandleChart.getXAxis());
        assertTrue(first, first.matches("W\\d+/\\d{4}"));
    }

    /** The first box is drawn whole: the x axis starts half a period before it. */
    @Test
    public void firstBoxIsDrawnWhole() {
        openDashboard("Network health");
        CandleChartDetailFragment detail = tapCard(ServiceType.CANDLE_CHART, CandleChartDetailFragment.class);
        // the detail asks the card's zoom request for its data
        waitFor(() -> detail.mCandleChart.getData() != null);
        assertEquals(-0.5f, detail.mCandleChart.getXAxis().getAxisMinimum(), 1e-6f);
    }
}
