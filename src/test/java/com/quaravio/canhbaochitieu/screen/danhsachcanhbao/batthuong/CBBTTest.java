/*
 * Tests the abnormal tab of the alert screen. openUnusual, also used by CBBTSearchTest, logs in
 * with the base class's open, opens the WARNING menu, moves the outer pager to page 2 and waits
 * until CBBTFragment has a view. The test checks a group heading and opens a KPI row's detail
 * dialog.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertTrue;

public class CBBTTest extends MainScreen {

    static MainActivity openUnusual(String user, String pw) {
        MainActivity main = open(user, pw);
        openMenu(main, "WARNING");
        waitUntil(() -> find(main, DanhSachCanhBaoFragment.class) != null);
        ((ViewPager) find(main, DanhSachCanhBaoFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        waitUntil(() -> find(main, CBBTFragment.class) != null && find(main, CBBTFragment.class).getView() != null);
        return main;
    }

    /** The abnormal tab lists the district's unusual KPIs per group; a row opens its detail dialog. */
    @Test
    public void abnormalTabListsUnusualKpisAndOpensTheirDetail() {
        MainActivity main = openUnusual("staff.hcm", "Staff@123");
        View tab = find(main, CBBTFragment.class).getView();
        waitForText(tab, "Sales anomalies");
        // The outer row is the group row holding a tableView; the inner row, found inside that
        // tableView, is the KPI row whose rootLayout takes the click.
        row(row(tab, "Revenue drop").findViewById(R.id.tableView), "Revenue drop").findViewById(R.id.rootLayout).performClick();
        // No wait comes between the click and this read, so the click has to show the dialog at
        // once.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // getRootView of the content view yields the dialog window's whole tree, so every text in
        // the dialog is checked.
        String shown = texts(d.findViewById(R.id.alarmContent).getRootView());
        assertTrue(shown, shown.contains("Revenue drop") && shown.contains("in District 1"));
    }
}
