package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CandleChartDetailTest extends ChartDetailTestBase {

    /** Job 42. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        CandleChartDetailFragment detail = tapCard(ServiceType.CANDLE_CHART, CandleChartDetailFragment.class);
        System.out.println("T42 " + detail.tvTitleCandle.getText() + " | " + detail.mTitleTvCandle.getText() + " n " + (detail.mCandleChart.getData() == null ? -1 : detail.mCandleChart.getData().getEntryCount()));
    }
}
