package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.gaugechart;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GaugeChartDetailTest extends ChartDetailTestBase {

    /** Job 43: the "Churn rate" gauge card opens the gauge detail, under its title. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        GaugeChartDetailFragment detail = tapCard(ServiceType.GAUGE_CHART, GaugeChartDetailFragment.class);
        assertEquals("Churn rate", detail.targetNameTv.getText().toString());
        assertEquals(detail.getString(R.string.chi_tiet_do_thi), detail.txtToolbarTitle.getText().toString());
    }
}
