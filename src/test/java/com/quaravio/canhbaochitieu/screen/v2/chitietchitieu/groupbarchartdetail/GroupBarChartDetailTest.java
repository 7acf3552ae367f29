/*
 * Opens the first column card of the "Business overview" group and checks the grouped-bar detail:
 * one data set that has entries, and a caption that begins with the unit's name.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GroupBarChartDetailTest extends ChartDetailTestBase {

    /** The "New subscribers by area" column card opens the grouped-bar detail with the service's bars. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Business overview");
        GroupBarChartDetailFragment detail = tapCard(ServiceType.COLUMN_CHART, GroupBarChartDetailFragment.class);
        // The data may be bound after the view exists, so the test polls for it before reading
        // counts.
        waitFor(() -> detail.mBarChart.getData() != null);
        assertEquals(1, detail.mBarChart.getData().getDataSetCount());
        assertTrue(detail.mBarChart.getData().getEntryCount() > 0);
        // The caption must begin with the unit's full name, a dash and the app's string_from text;
        // what follows is not checked.
        assertTrue(detail.mNameTv.getText().toString(), detail.mNameTv.getText().toString().startsWith("Ho Chi Minh City, District 1 - " + com.quaravio.canhbaochitieu.App.getInstance().getString(com.quaravio.canhbaochitieu.R.string.string_from) + " "));
    }
}
