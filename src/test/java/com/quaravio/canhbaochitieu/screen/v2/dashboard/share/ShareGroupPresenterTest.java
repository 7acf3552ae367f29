/*
 * Drives the dashboard's group screens through the UI to test sharing. shareNewGroup logs in,
 * creates a group and hands it to share, which opens the group's popover, picks one colleague and
 * waits for the success toast. sharedWithMe has one account share an existing group, then has
 * another account open the second tab of the group-type pager. tabPage selects a pager tab and
 * returns its page once that page has a view. Each test presses a row's first or second action on
 * the shared-by-me tab (index 2) or the shared-with-me tab (index 1) and waits for the row to
 * leave the list. Some tests also check tab 0, the own groups.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardTestBase;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype.GroupTypeFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.reports.GroupReportsFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.share.user.UserShareFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;

public class ShareGroupPresenterTest extends DashboardTestBase {

    /** As staff.hcm: creates a group and shares it with the colleague found by the text. */
    private DashboardFragment shareNewGroup(String name, String colleague) {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        GroupReportsFragment page = openGroups(dashboard, GroupReportsFragment.class);
        RecyclerView groups = rv(page, R.id.report_rv);
        // Waits for a known row so the list's first load has finished before the add button is
        // pressed.
        waitForRow(groups, "Aspects");
        click(page.getParentFragment(), R.id.ic_add_group);
        // dialog() is the creation dialog opened by the add icon, and its name field must be
        // filled before create is pressed.
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.edit_name_group_tv)).setText(name);
        d.findViewById(R.id.btn_create).performClick();
        // share finds the new row by name in the same list, so it waits until the create call has
        // added that row.
        share(groups, name, colleague);
        return dashboard;
    }

    /** Shares the group of the list with the colleague found by the text. */
    private void share(RecyclerView groups, String name, String colleague) {
        waitForRow(groups, name).findViewById(R.id.more_option_img).performClick();
        dialog().findViewById(R.id.popover_dashboard_group_share).performClick();
        UserShareFragment share = top(UserShareFragment.class);
        ((EditText) share.getView().findViewById(R.id.user_search_et)).setText(colleague);
        RecyclerView staff = ((com.malinskiy.superrecyclerview.SuperRecyclerView) share.getView().findViewById(R.id.user_rv)).getRecyclerView();
        // The search text must narrow the staff list to exactly one row, so that row 0 is the
        // colleague; a text that matches several rows or none keeps this wait from passing.
        waitFor(() -> rows(staff).size() == 1);
        row(staff, 0).performClick();
        click(share, R.id.share_tv);
        // the share's answer re-arms the shared-by-me tab's load, before that tab is opened
        waitFor(() -> main.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** As admin: shares "My sales board" with Chi Le; then, as Chi Le (staff.hcm), opens the tab of groups shared with me. */
    private RecyclerView sharedWithMe() {
        // The admin's group list is passed on straight from the dashboard; share itself waits for
        // the named row.
        share(rv(openGroups(openDashboard("admin", "Admin@123", 0), GroupReportsFragment.class), R.id.report_rv), "My sales board", "Chi");
        openGroups(openDashboard("staff.hcm", "Staff@123"), GroupReportsFragment.class);
        // Tab 1 lists groups shared with the current user, in a list id different from the
        // own-groups list.
        RecyclerView toMe = rv(tabPage(1), R.id.share_group_rv);
        waitForRow(toMe, "My sales board");
        return toMe;
    }

    private Fragment tabPage(int index) {
        Fragment groupType = top(GroupTypeFragment.class);
        ((android.support.design.widget.TabLayout) groupType.getView().findViewById(R.id.tablayout)).getTabAt(index).select();
        android.support.v4.view.ViewPager pager = groupType.getView().findViewById(R.id.group_type_vp);
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The wait passes only when the fragment returned by getItem has a view.
        waitFor(() -> page.getView() != null);
        return page;
    }

    @Test
    public void deletesAShareIMade() {
        shareNewGroup("Board to delete", "Binh");
        // Tab 2 lists the shares this user made; on it the second action deletes a share and the
        // first action unshares.
        RecyclerView mine = rv(tabPage(2), R.id.share_group_rv);
        waitForRow(mine, "Board to delete").findViewById(R.id.share_group_second_action_tv).performClick();
        waitFor(() -> !rows(mine).toString().contains("Board to delete"));
    }

    @Test
    public void acceptsAGroupSharedWithMe() {
        RecyclerView toMe = sharedWithMe();
        rowWith(toMe, "My sales board").findViewById(R.id.share_group_first_action_tv).performClick();
        // Leaving the shared-with-me list is not enough, because accepting must also put the group
        // into tab 0's own groups.
        waitFor(() -> !rows(toMe).toString().contains("My sales board"));
        // my groups now hold it
        waitForRow(rv(tabPage(0), R.id.report_rv), "My sales board");
    }

    @Test
    public void refusesAGroupSharedWithMe() {
        RecyclerView toMe = sharedWithMe();
        rowWith(toMe, "My sales board").findViewById(R.id.share_group_second_action_tv).performClick();
        waitFor(() -> !rows(toMe).toString().contains("My sales board"));
        // A plain assert is used because no wait can prove that something is absent; refusing must
        // remove the row without adding the group.
        assertFalse(rows(rv(tabPage(0), R.id.report_rv)).toString().contains("My sales board"));
    }

    @Test
    public void unsharesAGroupIShared() {
        shareNewGroup("Board to unshare", "Binh");
        RecyclerView mine = rv(tabPage(2), R.id.share_group_rv);
        waitForRow(mine, "Board to unshare").findViewById(R.id.share_group_first_action_tv).performClick();
        waitFor(() -> !rows(mine).toString().contains("Board to unshare"));
    }

    @Test
    public void refusesToDeleteAShareOfAGroupDeletedMeanwhile() {
        // The share is made first and seen on tab 2 so that the tab holds it when the group is
        // deleted below.
        shareNewGroup("Board gone", "Binh");
        RecyclerView mine = rv(tabPage(2), R.id.share_group_rv);
        waitForRow(mine, "Board gone");
        RecyclerView groups = rv(tabPage(0), R.id.report_rv);
        waitForRow(groups, "Board gone").findViewById(R.id.more_option_img).performClick();
        // Deleting goes through the group's popover and then the confirm dialog's positive button
        // (android.R.id.button1).
        dialog().findViewById(R.id.popover_dashboard_group_delete).performClick();
        dialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> !rows(groups).toString().contains("Board gone"));

        // the tab still lists the share it read before; the stand-in no longer has it
        rowWith(rv(tabPage(2), R.id.share_group_rv), "Board gone").findViewById(R.id.share_group_second_action_tv).performClick();
        // Deleting that share then fails, and the dialog shown must carry the server's message.
        waitFor(() -> shown(dialog().getWindow().getDecorView()).contains("This group is no longer shared with you"));
    }
}
