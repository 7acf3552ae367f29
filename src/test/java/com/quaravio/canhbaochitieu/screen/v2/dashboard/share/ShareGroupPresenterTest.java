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

import static org.junit.Assert.assertTrue;

public class ShareGroupPresenterTest extends DashboardTestBase {

    /** As staff.hcm: creates a group and shares it with the colleague found by the text. */
    private DashboardFragment shareNewGroup(String name, String colleague) {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        GroupReportsFragment page = openGroups(dashboard, GroupReportsFragment.class);
        RecyclerView groups = rv(page, R.id.report_rv);
        waitForRow(groups, "Aspects");
        click(page.getParentFragment(), R.id.ic_add_group);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.edit_name_group_tv)).setText(name);
        d.findViewById(R.id.btn_create).performClick();
        waitForRow(groups, name).findViewById(R.id.more_option_img).performClick();
        dialog().findViewById(R.id.popover_dashboard_group_share).performClick();
        UserShareFragment share = top(UserShareFragment.class);
        ((EditText) share.getView().findViewById(R.id.user_search_et)).setText(colleague);
        RecyclerView staff = ((com.malinskiy.superrecyclerview.SuperRecyclerView) share.getView().findViewById(R.id.user_rv)).getRecyclerView();
        waitFor(() -> rows(staff).size() == 1);
        row(staff, 0).performClick();
        click(share, R.id.share_tv);
        return dashboard;
    }

    private Fragment tabPage(int index) {
        Fragment groupType = top(GroupTypeFragment.class);
        ((android.support.design.widget.TabLayout) groupType.getView().findViewById(R.id.tablayout)).getTabAt(index).select();
        android.support.v4.view.ViewPager pager = groupType.getView().findViewById(R.id.group_type_vp);
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null);
        return page;
    }

    @Test
    public void deletesAShareIMade() {
        shareNewGroup("Board to delete", "Binh");
        RecyclerView mine = rv(tabPage(2), R.id.share_group_rv);
        waitForRow(mine, "Board to delete").findViewById(R.id.share_group_second_action_tv).performClick();
        waitFor(() -> !rows(mine).toString().contains("Board to delete"));
    }
}
