package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CombineChartDetailTest extends ChartDetailTestBase {

    /** Job 35. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        CombineChartDetailFragment detail = tapCard(ServiceType.COMBINE_CHART, CombineChartDetailFragment.class);
        System.out.println("T35 " + detail.txtToolbarTitle.getText() + " | " + detail.mNameTv.getText() + " n " + (detail.mCombineChart.getData() == null ? -1 : detail.mCombineChart.getData().getEntryCount()));
    }
}
