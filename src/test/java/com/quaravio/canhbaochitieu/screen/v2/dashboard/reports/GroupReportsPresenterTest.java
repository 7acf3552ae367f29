/*
 * Tests the group list screen of the dashboard: picking a group, creating, renaming, cloning and
 * deleting groups, the name a clone suggests, reordering by drag, and sharing. Each test logs in,
 * opens the group screen from the dashboard and waits for a known row before acting. nameInDialog
 * and menu drive the dialogs and the row popovers. Where a test checks that a change was kept, it
 * goes back and opens the group list again, so the rows come from a fresh load rather than from
 * the adapter that was just edited.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.reports;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardTestBase;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.share.user.UserShareFragment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Every test runs on the same user and starts from the DASHBOARD tab.
 */
public class GroupReportsPresenterTest extends DashboardTestBase {

    /**
     * Serves create, rename and clone alike, each of which opens the same name dialog.
     */
    private void nameInDialog(String name) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.edit_name_group_tv)).setText(name);
        d.findViewById(R.id.btn_create).performClick();
    }

    /**
     * Opens the row's overflow popover, then taps the action with the given id in it.
     */
    private void menu(RecyclerView list, String group, int action) {
        rowWith(list, group).findViewById(R.id.more_option_img).performClick();
        dialog().findViewById(action).performClick();
    }

    /** Selects the group screen's tab and returns its page. */
    private android.support.v4.app.Fragment sharedTab(int index) {
        // Selects the tab, then waits until the pager's item at that index has a view before
        // returning it.
        android.support.v4.app.Fragment groupType = top(com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype.GroupTypeFragment.class);
        ((android.support.design.widget.TabLayout) groupType.getView().findViewById(R.id.tablayout)).getTabAt(index).select();
        android.support.v4.view.ViewPager pager = groupType.getView().findViewById(R.id.group_type_vp);
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null);
        return page;
    }

    @Test
    public void picksAGroupAndTheDashboardShowsItsCards() {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        RecyclerView groups = rv(openGroups(dashboard, GroupReportsFragment.class), R.id.report_rv);
        waitForRow(groups, "Network health").performClick();
        DashboardFragment shown = top(DashboardFragment.class);
        // Polls until the title and a card of the picked group both show.
        waitFor(() -> "Network health".equals(((TextView) shown.getView().findViewById(R.id.txt_toolbar_title)).getText().toString())
                && rows(rv(shown, R.id.dashboard_rv)).toString().contains("Traffic by area"));
    }

    @Test
    public void createsRenamesClonesAndDeletesAGroup() {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        GroupReportsFragment page = openGroups(dashboard, GroupReportsFragment.class);
        RecyclerView groups = rv(page, R.id.report_rv);
        waitForRow(groups, "Aspects");
        // The add button belongs to the parent group screen, not to the list page.
        click(page.getParentFragment(), R.id.ic_add_group);
        nameInDialog("District board");
        waitForRow(groups, "District board");
        menu(groups, "District board", R.id.popover_dashboard_group_edit);
        nameInDialog("District sales");
        waitForRow(groups, "District sales");
        menu(groups, "District sales", R.id.popover_dashboard_group_clone);
        nameInDialog("District sales copy");
        waitForRow(groups, "District sales copy");
        // Deletes the original name; the copy must survive.
        menu(groups, "District sales", R.id.popover_dashboard_group_delete);
        // button1 is the confirming button of the alert dialog.
        dialog().findViewById(android.R.id.button1).performClick();
        // rows joins a row's texts with " | " and List.contains compares whole strings, so the
        // "District sales copy" row does not count as "District sales".
        waitFor(() -> !rows(groups).contains("District sales"));

        // the next read of the list shows what the stand-in kept
        main.onBackPressed();
        RecyclerView again = rv(openGroups(top(DashboardFragment.class), GroupReportsFragment.class), R.id.report_rv);
        waitFor(() -> rows(again).contains("District sales copy"));
        assertFalse(rows(again).contains("District sales"));
        assertFalse(rows(again).contains("District board"));
    }

    @Test
    public void cloneSuggestsANameNoGroupHas() {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        GroupReportsFragment page = openGroups(dashboard, GroupReportsFragment.class);
        RecyclerView groups = rv(page, R.id.report_rv);
        waitForRow(groups, "Aspects");
        // Puts "Board (2)" in place, plus "Board(1)" written without a space, next to "Board".
        for (String name : new String[]{"Board", "Board (2)", "Board(1)"}) {
            click(page.getParentFragment(), R.id.ic_add_group);
            nameInDialog(name);
            waitForRow(groups, name);
        }
        menu(groups, "Board", R.id.popover_dashboard_group_clone);
        // The suggested name must not be "Board (2)", which already exists.
        assertEquals("Board (3)", ((EditText) dialog().findViewById(R.id.edit_name_group_tv)).getText().toString());
    }

    @Test
    public void reordersGroupsByDrag() {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        RecyclerView groups = rv(openGroups(dashboard, GroupReportsFragment.class), R.id.report_rv);
        waitForRow(groups, "Aspects");
        List<String> before = rows(groups);
        GroupReportAdapter adapter = (GroupReportAdapter) groups.getAdapter();
        // what the list's touch helper does when the second row is dragged to the top
        adapter.onItemMove(1, 0);
        adapter.onItemReallyMoved();
        List<String> after = new java.util.ArrayList<>(before);
        // Expected order: the second row moves to the top, so [A, B, C] becomes [B, A, C].
        after.add(0, after.remove(1));
        main.onBackPressed();
        RecyclerView again = rv(openGroups(top(DashboardFragment.class), GroupReportsFragment.class), R.id.report_rv);
        // The reopened list must show exactly the new order.
        waitFor(() -> rows(again).equals(after));
    }

    @Test
    public void sharesAGroupWithAColleague() {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        GroupReportsFragment page = openGroups(dashboard, GroupReportsFragment.class);
        RecyclerView groups = rv(page, R.id.report_rv);
        waitForRow(groups, "Aspects");
        click(page.getParentFragment(), R.id.ic_add_group);
        nameInDialog("Shared board");
        waitForRow(groups, "Shared board");
        menu(groups, "Shared board", R.id.popover_dashboard_group_share);
        UserShareFragment share = top(UserShareFragment.class);
        ((EditText) share.getView().findViewById(R.id.user_search_et)).setText("Binh");
        RecyclerView staff = ((com.malinskiy.superrecyclerview.SuperRecyclerView) share.getView().findViewById(R.id.user_rv)).getRecyclerView();
        waitFor(() -> rows(staff).size() == 1);
        rowWith(staff, "Binh Tran").performClick();
        click(share, R.id.share_tv);

        // the tab of groups I shared reads the share back
        RecyclerView mine = rv(sharedTab(2), R.id.share_group_rv);
        waitForRow(mine, "Shared board");
        assertTrue(rows(mine).toString(), shown(rowWith(mine, "Shared board")).contains("Binh Tran"));
    }
}
