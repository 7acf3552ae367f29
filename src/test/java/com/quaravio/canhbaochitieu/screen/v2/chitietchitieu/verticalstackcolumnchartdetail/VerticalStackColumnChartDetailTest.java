package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// real font metrics: the legend rows are text high
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class VerticalStackColumnChartDetailTest extends ChartDetailTestBase {

    /** The stacked-column card opens its detail; each column's stacks add up to the column the stand-in computed. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        VerticalStackColumnChartDetailFragment detail = tapCard(ServiceType.VERTICAL_STACK_COLUMN_CHART, VerticalStackColumnChartDetailFragment.class);
        com.github.mikephil.charting.data.BarEntry column = detail.verticalChart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        float sum = 0;
        for (float v : column.getYVals()) sum += v;
        assertEquals(column.getY(), sum, 0.5f);
        assertTrue(detail.verticalChart.getData().getEntryCount() > 0);
        // the axis title is the unit of the revenue the columns show
        assertEquals("bn VND", detail.mChartUnitTv.getText().toString());
        // the legend under the chart lays out a row for each of the three channels, on "By unit" (the first) and on "By time"
        android.support.v7.widget.RecyclerView rows = detail.mChartLegendsRv;
        java.util.List<String> channels = java.util.Arrays.asList("Retail stores", "Agents", "Online");
        int units = detail.verticalChart.getData().getEntryCount();
        float unitsEnd = detail.verticalChart.getXAxis().getAxisMaximum();
        waitFor(() -> !rows.isLayoutRequested());
        assertEquals(channels, com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase.texts(rows));
        // "By time" sizes the legend list at the code's row height: the row of each of the three channels shows in it
        com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase.find(detail.getView(), "By time").performClick();
        android.support.v7.widget.RecyclerView legends = detail.rcvGroupLegend;
        waitFor(() -> legends.getLayoutParams().height > 0 && legends.getChildCount() == 3 && legends.getChildAt(2).getBottom() <= legends.getHeight());
        waitFor(() -> detail.verticalChart.getData().getEntryCount() > 2 && !rows.isLayoutRequested());
        assertEquals(channels, com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase.texts(rows));
        // and "By unit" brings the units back, across the chart as on first opening (not within the time view's x axis)
        com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase.find(detail.getView(), "By unit").performClick();
        waitFor(() -> detail.verticalChart.getData().getEntryCount() == units);
        assertEquals(unitsEnd, detail.verticalChart.getXAxis().getAxisMaximum(), 0.01f);
    }

    /** With pieces that carry no draw value, the value view draws each column's amount, and a tap on it shows that column. */
    @Test
    public void valueViewDrawsAmounts() {
        openDashboard("Business overview");
        VerticalStackColumnChartDetailFragment detail = tapCard(ServiceType.VERTICAL_STACK_COLUMN_CHART, VerticalStackColumnChartDetailFragment.class);
        VerticalStackColumnChartDetailPresenter presenter = org.robolectric.util.ReflectionHelpers.getField(detail, "mPresenter");
        com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData data = presenter.getFullRankingData();
        for (com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumn c : data.getColumns()) {
            java.util.List<com.quaravio.canhbaochitieu.datasource.dto.v2.DataColumnPiece> plain = new java.util.ArrayList<>();
            for (com.quaravio.canhbaochitieu.datasource.dto.v2.DataColumnPiece p : c.getDataColumnPieces()) plain.add(new com.quaravio.canhbaochitieu.datasource.dto.v2.DataColumnPiece(p.getValue(), p.getPercent(), p.getStyleId()));
            c.setDataColumnPieces(plain);
        }
        data.updateData();
        presenter.initData();
        com.github.mikephil.charting.data.BarEntry column = detail.verticalChart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals(data.getColumns().get(0).getValue(), column.getY(), 0.5f);
        tapEntry(detail.verticalChart, column);
        assertEquals(android.view.View.VISIBLE, detail.groupChartCoverll.getVisibility());
        assertEquals(data.getColumns().get(0).getLabel(), detail.tvGroupName.getText().toString());
    }
}
