package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CombineLineChartDetailTest extends ChartDetailTestBase {

    /** Job 36. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        CombineLineChartDetailFragment detail = tapCard(ServiceType.COMBINE_LINE_CHART, CombineLineChartDetailFragment.class);
        System.out.println("T36 " + detail.txtToolbarTitle.getText() + " | " + detail.mTitleTv.getText() + " sets " + detail.mLineChart.getData().getDataSetCount() + " n " + detail.mLineChart.getData().getEntryCount());
    }
}
