package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DashboardPresenterTest extends DashboardTestBase {

    @Test
    public void showsTheCardsOfTheFirstGroupForTheUsersArea() {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        assertEquals("Business overview", ((TextView) dashboard.getView().findViewById(R.id.txt_toolbar_title)).getText().toString());
        List<String> cards = rows(rv(dashboard, R.id.dashboard_rv));
        assertEquals(9, cards.size());
        assertTrue(cards.get(0), cards.get(0).startsWith("Today at a glance - District 1"));
    }
}
