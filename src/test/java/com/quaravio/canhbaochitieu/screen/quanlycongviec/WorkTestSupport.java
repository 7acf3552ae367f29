package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.CanhBaoFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet.ChiTietCongViecFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao.CongViecDaGiaoFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao.CongViecDuocGiaoFragment;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.find;
import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.openMenu;
import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.waitForText;
import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.waitUntil;

/** Small helpers for the work-order tests: the WORK screen after a login, its pages and status tabs. */
public final class WorkTestSupport {
    private WorkTestSupport() {
    }

    /** The WORK menu after a login (position 0 for users with several), on its "assigned to me" page. */
    public static MainActivity openWork(String user, String pw) {
        MainActivity main = "admin".equals(user) ? MainScreen.open(user, pw, 0) : MainScreen.open(user, pw);
        openMenu(main, "WORK");
        waitUntil(() -> find(main, CongViecDuocGiaoFragment.class) != null);
        return main;
    }

    /** The "assigned to me" page. */
    public static View toMe(MainActivity main) {
        return find(main, CongViecDuocGiaoFragment.class).getView();
    }

    /** The "assigned by me" page, after switching to it. */
    public static View byMe(MainActivity main) {
        tab(find(main, QuanLyCongViecFragment.class).getView(), R.id.viewpager, 1);
        waitUntil(() -> find(main, CongViecDaGiaoFragment.class) != null && find(main, CongViecDaGiaoFragment.class).getView() != null);
        return find(main, CongViecDaGiaoFragment.class).getView();
    }

    /** Selects tab of the pager of the given id under root, as a tab tap does; returns root. */
    public static View tab(View root, int pager, int tab) {
        ((ViewPager) root.findViewById(pager)).setCurrentItem(tab);
        return root;
    }

    /** Opens the work order of the row (its detail shows code), then the order's alert (it shows message); returns the alert's view. */
    public static View openAlertOfOrder(MainActivity main, View row, String code, String message) {
        row.performClick();
        waitUntil(() -> find(main, ChiTietCongViecFragment.class) != null);
        View job = find(main, ChiTietCongViecFragment.class).getView();
        waitForText(job, code);
        job.findViewById(R.id.chi_tiet_canhbao_group_ll).performClick();
        waitUntil(() -> find(main, CanhBaoFragment.class) != null && find(main, CanhBaoFragment.class).getView() != null);
        View alert = find(main, CanhBaoFragment.class).getView();
        waitForText(alert, message);
        return alert;
    }

    /** A status tab's title with its count, as the tabs show it. */
    public static String title(JobStatus status, int count) {
        return String.format(status.toString(), count);
    }
}
