package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GroupBarChartDetailTest extends ChartDetailTestBase {

    /** Job 33. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        GroupBarChartDetailFragment detail = tapCard(ServiceType.COLUMN_CHART, GroupBarChartDetailFragment.class);
        System.out.println("T33 " + detail.txtToolbarTitle.getText() + " | " + detail.mNameTv.getText() + " sets " + detail.mBarChart.getData().getDataSetCount() + " n " + detail.mBarChart.getData().getEntryCount());
    }
}
