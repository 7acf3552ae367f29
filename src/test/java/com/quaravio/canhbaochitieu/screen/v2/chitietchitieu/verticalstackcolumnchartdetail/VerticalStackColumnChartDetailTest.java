package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VerticalStackColumnChartDetailTest extends ChartDetailTestBase {

    /** Job 38. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        VerticalStackColumnChartDetailFragment detail = tapCard(ServiceType.VERTICAL_STACK_COLUMN_CHART, VerticalStackColumnChartDetailFragment.class);
        System.out.println("T38 " + detail.titleVertical.getText() + " | " + detail.tvName.getText() + " sets " + detail.verticalChart.getData().getDataSetCount() + " n " + detail.verticalChart.getData().getEntryCount());
    }
}
