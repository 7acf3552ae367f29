package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HorizontalChartDetailTest extends ChartDetailTestBase {

    /** Job 39. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        HorizontalChartDetailFragment detail = tapCard(ServiceType.HORIZONTAL_STACK_RANKING_UNIT, HorizontalChartDetailFragment.class);
        System.out.println("T39 " + detail.mTitleTv.getText() + " | " + detail.mChartNameTv.getText() + " sets " + detail.mBottomChart.getData().getDataSetCount() + " n " + detail.mBottomChart.getData().getEntryCount());
    }
}
