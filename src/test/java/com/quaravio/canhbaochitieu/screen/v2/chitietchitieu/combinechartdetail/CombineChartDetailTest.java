/*
 * Opens the "Business overview" group, taps its first combined-chart card and checks that the
 * detail shows the card's title and holds chart data.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CombineChartDetailTest extends ChartDetailTestBase {

    /** The combined card opens the combined detail with its columns and line. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        CombineChartDetailFragment detail = tapCard(ServiceType.COMBINE_CHART, CombineChartDetailFragment.class);
        assertEquals("Revenue and subscribers", detail.txtToolbarTitle.getText().toString());
        // This only checks that some entry was bound, not how many columns or line points there
        // are.
        assertTrue(detail.mCombineChart.getData().getEntryCount() > 0);
    }
}
