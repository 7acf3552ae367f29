/*
 * Checks what the dashboard shows for a user and group. staff.hcm lands on the first group,
 * Business overview, with nine cards for District 1. An admin's Aspects board switches from its
 * chart to its table. A group the user has just created is empty and says so. offersAddCard scans
 * the main screen's float menu for the add-card button by its label. It shows that only the user's
 * own group offers new cards, while the group shared with everyone does not.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.reports.GroupReportsFragment;
import com.quaravio.canhbaochitieu.utils.ui.ActivityUtils;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DashboardPresenterTest extends DashboardTestBase {

    @Test
    public void showsTheCardsOfTheFirstGroupForTheUsersArea() {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        assertEquals("Business overview", ((TextView) dashboard.getView().findViewById(R.id.txt_toolbar_title)).getText().toString());
        List<String> cards = rows(rv(dashboard, R.id.dashboard_rv));
        assertEquals(9, cards.size());
        // The first card's text starts with its title followed by the user's area, District 1.
        assertTrue(cards.get(0), cards.get(0).startsWith("Today at a glance - District 1"));
    }

    @Test
    public void theAspectsBoardSwitchesToItsTable() {
        DashboardFragment dashboard = openDashboard("admin", "Admin@123", 0);
        DashboardFragment aspects = openBoard(dashboard, "Aspects");
        RecyclerView cards = rv(aspects, R.id.dashboard_rv);
        // Before the switch the card reads as the subscribers chart against % plan.
        waitFor(() -> !loading() && rows(cards).toString().contains("Subscribers | % plan"));
        // the switch's first entry is the table: the aspects' targets by unit
        row(rv(aspects, R.id.chart_switch_rv), 0).performClick();
        // "Churn rate (%)" shows only once the table has loaded, so it marks the switch as done.
        waitFor(() -> !loading() && rows(cards).toString().contains("Churn rate (%)"));
        // The first table card's text starts with the aspects heading, then Ha Noi's target and %
        // plan.
        assertTrue(rows(cards).get(0), rows(cards).get(0).startsWith("Business aspects | Target | Ha Noi | Ha Noi % plan"));
    }

    /** Whether the main screen's float menu offers "add card". */
    private boolean offersAddCard() {
        for (int i = 0; i < main.getmFloatingActionMenu().getChildCount(); i++) {
            View b = main.getmFloatingActionMenu().getChildAt(i);
            // The button is matched by label, so any other child of the float menu is ignored.
            if (b instanceof FloatingActionButton
                    && ActivityUtils.ADD_DASHBOARD_FLOAT_BUTTON.equals(((FloatingActionButton) b).getLabelText())) return true;
        }
        return false;
    }

    @Test
    public void onlyAnOwnGroupTakesCardsAndAnEmptyOneSaysSo() {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        // the group shared with everyone takes no new card
        assertFalse(offersAddCard());
        GroupReportsFragment page = openGroups(dashboard, GroupReportsFragment.class);
        RecyclerView groups = rv(page, R.id.report_rv);
        waitForRow(groups, "Aspects");
        // The add-group icon sits in the parent fragment that holds the groups page, so the click
        // goes there.
        click(page.getParentFragment(), R.id.ic_add_group);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.edit_name_group_tv)).setText("Own board");
        d.findViewById(R.id.btn_create).performClick();
        // The new group's row appears once it is created. Opening it shows its empty dashboard.
        waitForRow(groups, "Own board").performClick();

        DashboardFragment own = top(DashboardFragment.class);
        View error = own.getView().findViewById(R.id.error_view);
        // Both are awaited together: the error view appears once the empty group has loaded, and
        // add-card appears because the group is the user's own.
        waitFor(() -> error.getVisibility() == View.VISIBLE && offersAddCard());
        // the no-data message of the metadata's DASHBOARD_SCR entry
        assertEquals("This group has no cards yet", ((TextView) error.findViewById(R.id.error_message_tv)).getText().toString());
        assertEquals("Own board", ((TextView) own.getView().findViewById(R.id.txt_toolbar_title)).getText().toString());
        // No card is bound. The empty state is the error view, not an empty row in the list.
        assertEquals(0, rv(own, R.id.dashboard_rv).getAdapter().getItemCount());
    }
}
