/*
 * Completes an in-progress order as its assignee. The edit icon on the order's row opens the
 * update form, and a reason and a solution are typed and saved. The "assigned to me" page is then
 * expected to show the order under the completed tab.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;

import org.junit.Test;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static com.quaravio.canhbaochitieu.screen.quanlycongviec.WorkTestSupport.*;
import static org.junit.Assert.assertTrue;

public class CapNhatCongViecTest extends StandInTestBase {

    /** The assignee completes an order in progress; it leaves that tab for the completed one. */
    @Test
    public void updatingAnOrderMovesItToItsNewStatusTab() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        View toMe = toMe(main);
        row(tab(toMe, R.id.congviecduocgiao_viewpager, 1), "Call agents about activation backlog")
                .findViewById(R.id.edit_trangthaicongviec_iv).performClick();
        waitUntil(() -> find(main, CapNhatCongViecFragment.class) != null);
        View form = find(main, CapNhatCongViecFragment.class).getView();
        ((EditText) form.findViewById(R.id.cap_nhat_cv_reason_et)).setText("Backlog found");
        ((EditText) form.findViewById(R.id.cap_nhat_cv_solution_et)).setText("Agents called");
        form.findViewById(R.id.luu_cap_nhat_tv).performClick();
        // The pager moving to position 2 marks the end of the save; the counts read after it must
        // show completed at 2 and in progress at 0.
        waitUntil(() -> ((ViewPager) toMe.findViewById(R.id.congviecduocgiao_viewpager)).getCurrentItem() == 2);
        String titles = waitForText(toMe, title(JobStatus.COMPLETED, 2));
        assertTrue(titles, titles.contains(title(JobStatus.IN_PROGRESS, 0)));
        // The saved solution text is shown on the moved row.
        row(toMe, "Agents called");
    }
}
