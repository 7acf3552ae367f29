package com.quaravio.canhbaochitieu.screen.quanlycongviec.pheduyet;

import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static com.quaravio.canhbaochitieu.screen.quanlycongviec.WorkTestSupport.*;

/** By name: the refused approval reads order 3 before the approval closes it (one stand-in per class). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PheDuyetTest extends StandInTestBase {

    /** The giver approves a completed order; on the next read it is in the closed tab. */
    @Test
    public void approvingACompletedOrderClosesIt() {
        MainActivity main = openWork("admin", "Admin@123");
        View mine = byMe(main);
        row(tab(mine, R.id.congviecdagiao_viewpager, 2), "Retention campaign for District 1")
                .findViewById(R.id.item_quan_ly_cong_viec_phe_duyet_tv).performClick();
        waitUntil(() -> find(main, PheDuyetFragment.class) != null);
        find(main, PheDuyetFragment.class).getView().findViewById(R.id.tvPheDuyet).performClick();
        waitForText(mine, title(JobStatus.CLOSED, 1));
        tab(mine, R.id.congviecdagiao_viewpager, 3);
        row(mine, "Retention campaign for District 1");
    }

    /** Refused: only the person who gave the work may approve it, so the assignee's approval is refused. */
    @Test
    public void approvalByTheAssigneeIsRefused() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        row(tab(toMe(main), R.id.congviecduocgiao_viewpager, 2), "Retention campaign for District 1")
                .findViewById(R.id.item_quan_ly_cong_viec_phe_duyet_tv).performClick();
        waitUntil(() -> find(main, PheDuyetFragment.class) != null);
        find(main, PheDuyetFragment.class).getView().findViewById(R.id.tvPheDuyet).performClick();
        waitUntil(() -> main.getString(R.string.cap_nhat_cong_viec_khong_thanh_cong).equals(lastAlert()));
    }
}
