package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao.CongViecDaGiaoFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao.CongViecDuocGiaoFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.pheduyet.PheDuyetFragment;

import org.junit.Test;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertFalse;

public class QuanLyCongViecTest extends StandInTestBase {

    /** Job 84: "assigned to me" lists the orders given to the user; "assigned by me" those the user gave. */
    @Test
    public void myWorkOrdersSplitAssignedToMeAndByMe() {
        MainActivity main = openMain(logIn("staff.hcm", "Staff@123"));
        openMenu(main, "WORK");
        waitUntil(() -> find(main, CongViecDuocGiaoFragment.class) != null);
        View toMe = find(main, CongViecDuocGiaoFragment.class).getView();
        ((ViewPager) toMe.findViewById(R.id.congviecduocgiao_viewpager)).setCurrentItem(4);
        row(toMe, "Call agents about activation backlog");
        row(toMe, "Retention campaign for District 1");
        assertFalse(texts(toMe).contains("Inspect cell sites"));
        ((ViewPager) find(main, QuanLyCongViecFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil(() -> find(main, CongViecDaGiaoFragment.class) != null);
        View byMe = find(main, CongViecDaGiaoFragment.class).getView();
        row(byMe, "Inspect cell sites in District 3");
    }

    /** Job 88, refused: only the person who gave the work may approve it, so the assignee's approval is refused. */
    @Test
    public void approvalByTheAssigneeIsRefused() {
        MainActivity main = openMain(logIn("staff.hcm", "Staff@123"));
        openMenu(main, "WORK");
        waitUntil(() -> find(main, CongViecDuocGiaoFragment.class) != null);
        View toMe = find(main, CongViecDuocGiaoFragment.class).getView();
        ((ViewPager) toMe.findViewById(R.id.congviecduocgiao_viewpager)).setCurrentItem(2);
        row(toMe, "Retention campaign for District 1").findViewById(R.id.item_quan_ly_cong_viec_phe_duyet_tv).performClick();
        waitUntil(() -> find(main, PheDuyetFragment.class) != null);
        find(main, PheDuyetFragment.class).getView().findViewById(R.id.tvPheDuyet).performClick();
        waitUntil(() -> main.getString(R.string.cap_nhat_cong_viec_khong_thanh_cong).equals(lastAlert()));
    }
}
