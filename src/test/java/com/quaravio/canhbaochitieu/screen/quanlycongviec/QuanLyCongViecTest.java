package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.CapNhatCongViecFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet.ChiTietCongViecFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao.CongViecDaGiaoFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao.CongViecDuocGiaoFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.pheduyet.PheDuyetFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuanLyCongViecTest extends StandInTestBase {

    /** The WORK menu of user, showing its "assigned to me" tab. */
    private static MainActivity openWork(String user, String pw) {
        MainActivity main = openMain(logIn(user, pw));
        openMenu(main, "WORK");
        waitUntil(() -> find(main, CongViecDuocGiaoFragment.class) != null);
        return main;
    }

    /** Selects status tab of a pager of the given id under root, as a tab tap does; returns root. */
    private static View tab(View root, int pager, int tab) {
        ((ViewPager) root.findViewById(pager)).setCurrentItem(tab);
        return root;
    }

    /** The "assigned by me" page, after switching to it. */
    private static View byMe(MainActivity main) {
        tab(find(main, QuanLyCongViecFragment.class).getView(), R.id.viewpager, 1);
        waitUntil(() -> find(main, CongViecDaGiaoFragment.class) != null && find(main, CongViecDaGiaoFragment.class).getView() != null);
        return find(main, CongViecDaGiaoFragment.class).getView();
    }

    private static void ok() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Job 84: orders given to the user by status tab, those the user gave, the text filter and call/SMS. */
    @Test
    public void myWorkOrdersByStatusTabFilterAndContact() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        View toMe = find(main, CongViecDuocGiaoFragment.class).getView();
        waitForText(toMe, "(1)");
        String titles = texts(toMe);
        assertTrue(titles, titles.contains("(0)\n") && titles.contains("(2)\n"));
        View inProgress = row(tab(toMe, R.id.congviecduocgiao_viewpager, 1), "Call agents about activation backlog");
        assertFalse(texts(toMe).contains("Retention campaign"));
        tab(toMe, R.id.congviecduocgiao_viewpager, 4);
        row(toMe, "Call agents about activation backlog");
        ((EditText) find(main, QuanLyCongViecFragment.class).getView().findViewById(R.id.search_work_tv)).setText("Retention");
        row(toMe, "Retention campaign for District 1");
        waitUntil(() -> !texts(toMe).contains("Call agents"));
        // the one who gave the order is shown with call and SMS buttons
        inProgress.findViewById(R.id.contact_action_phone_iv).performClick();
        ok();
        Intent dial = waitForStart(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0901000102", dial.getDataString());
        inProgress.findViewById(R.id.contact_action_message_iv).performClick();
        ok();
        assertEquals("smsto:0901000102", waitForStart(main).getDataString());
        View mine = byMe(main);
        row(tab(mine, R.id.congviecdagiao_viewpager, 3), "Inspect cell sites in District 3");
        assertFalse(texts(mine).contains("Call agents"));
    }

    /** Job 86: tapping an order opens its detail from the stand-in. */
    @Test
    public void tappingAnOrderShowsItsDetail() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        View toMe = find(main, CongViecDuocGiaoFragment.class).getView();
        row(tab(toMe, R.id.congviecduocgiao_viewpager, 2), "Retention campaign for District 1").performClick();
        waitUntil(() -> find(main, ChiTietCongViecFragment.class) != null);
        String shown = waitForText(find(main, ChiTietCongViecFragment.class).getView(), "WO-0003");
        assertTrue(shown, shown.contains("Retention campaign for District 1") && shown.contains("An Nguyen") && shown.contains("Chi Le"));
    }

    /** Job 87: the assignee completes an order in progress; it leaves that tab for the completed one. */
    @Test
    public void updatingAnOrderMovesItToItsNewStatusTab() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        View toMe = find(main, CongViecDuocGiaoFragment.class).getView();
        row(tab(toMe, R.id.congviecduocgiao_viewpager, 1), "Call agents about activation backlog")
                .findViewById(R.id.edit_trangthaicongviec_iv).performClick();
        waitUntil(() -> find(main, CapNhatCongViecFragment.class) != null);
        View form = find(main, CapNhatCongViecFragment.class).getView();
        ((EditText) form.findViewById(R.id.cap_nhat_cv_reason_et)).setText("Backlog found");
        ((EditText) form.findViewById(R.id.cap_nhat_cv_solution_et)).setText("Agents called");
        form.findViewById(R.id.luu_cap_nhat_tv).performClick();
        waitUntil(() -> ((ViewPager) toMe.findViewById(R.id.congviecduocgiao_viewpager)).getCurrentItem() == 2);
        waitForText(toMe, "(2)");
        assertTrue(texts(toMe).contains("(0)\n(2)\n"));
    }

    /** Job 88: the giver approves a completed order; it moves to the closed tab. */
    @Test
    public void approvingACompletedOrderClosesIt() {
        MainActivity main = openWork("admin", "Admin@123");
        View mine = byMe(main);
        row(tab(mine, R.id.congviecdagiao_viewpager, 2), "Retention campaign for District 1")
                .findViewById(R.id.item_quan_ly_cong_viec_phe_duyet_tv).performClick();
        waitUntil(() -> find(main, PheDuyetFragment.class) != null);
        find(main, PheDuyetFragment.class).getView().findViewById(R.id.tvPheDuyet).performClick();
        waitUntil(() -> find(main, PheDuyetFragment.class) == null || !find(main, PheDuyetFragment.class).isAdded());
        tab(mine, R.id.congviecdagiao_viewpager, 3);
        row(mine, "Retention campaign for District 1");
    }

    /** Job 88, refused: only the person who gave the work may approve it, so the assignee's approval is refused. */
    @Test
    public void approvalByTheAssigneeIsRefused() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        View toMe = find(main, CongViecDuocGiaoFragment.class).getView();
        row(tab(toMe, R.id.congviecduocgiao_viewpager, 2), "Retention campaign for District 1")
                .findViewById(R.id.item_quan_ly_cong_viec_phe_duyet_tv).performClick();
        waitUntil(() -> find(main, PheDuyetFragment.class) != null);
        find(main, PheDuyetFragment.class).getView().findViewById(R.id.tvPheDuyet).performClick();
        waitUntil(() -> main.getString(R.string.cap_nhat_cong_viec_khong_thanh_cong).equals(lastAlert()));
    }
}
