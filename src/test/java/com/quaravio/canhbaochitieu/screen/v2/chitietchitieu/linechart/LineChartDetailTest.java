/*
 * Opens the line card of the "Business overview" group and checks its title and its two lines, the
 * first with 14 points. It then taps the third point and expects the date caption to show that
 * point's x-axis label.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LineChartDetailTest extends ChartDetailTestBase {

    /** The "Revenue per day" card opens its line detail, one line per service over 14 days, a tap on a point shows its day. */
    @Test
    public void lineCardOpensItsDetailAndATapShowsTheDay() {
        openDashboard("Business overview");
        LineChartDetailFragment detail = tapCard(ServiceType.LINE_CHART, LineChartDetailFragment.class);

        assertEquals("Revenue per day", detail.txtTitleChart.getText().toString());
        assertEquals(2, detail.mLineChart.getData().getDataSetCount());
        ILineDataSet revenue = detail.mLineChart.getData().getDataSetByIndex(0);
        assertEquals(14, revenue.getEntryCount());
        Entry third = revenue.getEntryForIndex(2);
        // tapEntry first draws the chart into a bitmap, so that the transformer's matrix matches
        // the chart's size before the point's pixel position is computed.
        tapEntry(detail.mLineChart, third);
        assertEquals(detail.mLineChart.getXAxis().getValueFormatter().getFormattedValue(2, detail.mLineChart.getXAxis()),
                detail.mDateTv.getText().toString());
    }
}
