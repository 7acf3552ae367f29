/*
 * Drives the alert list screen through the running app: every test logs in as the same user, opens
 * the WARNING menu and waits until CanhBaoKeHoachFragment is added, then turns pages of the
 * screen's ViewPagers and reads rows through the AlertsTestSupport helpers. The tests cover the
 * per-level counts in the tab titles, which alerts land on which tab, the end of paging, a status
 * update saved from a row and seen again on the next read, and a save refused after the alert was
 * changed by a direct HTTP call. Every check waits on what the screen shows, because the list
 * replies arrive after the calls that ask for them.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.capnhatcanhbao.CapNhatCanhBaoFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.dieuhanh.CanhBaoDieuHanhFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach.CanhBaoKeHoachFragment;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DanhSachCanhBaoTest extends StandInTestBase {

    /**
     * Returns as soon as the plan fragment is added, not when its list has loaded, so callers
     * still wait for rows or texts before asserting.
     */
    private MainActivity openAlerts() {
        MainActivity main = openMain(logIn("staff.hcm", "Staff@123"));
        openMenu(main, "WARNING");
        waitUntil(() -> find(main, CanhBaoKeHoachFragment.class) != null);
        return main;
    }

    /** The CHANNEL tab counts the district's alerts per level; the "All" level lists them. */
    @Test
    public void alertListCountsLevelsAndListsTheDistrictsAlerts() {
        MainActivity main = openAlerts();
        View plan = find(main, CanhBaoKeHoachFragment.class).getView();
        // The tab titles are format strings that take a count, so formatting them with 1 or 0
        // gives the exact titles expected, such as the medium level holding one alert; waiting for
        // the medium title first makes sure the counts have arrived before the others are checked.
        waitForText(plan, main.getString(R.string.tab_trung_binh, 1));
        String tabs = waitForText(plan, main.getString(R.string.tab_tat_ca, 1));
        assertTrue(tabs.contains(main.getString(R.string.tab_rat_nghiem_trong, 0)));
        ((ViewPager) plan.findViewById(R.id.viewpager)).setCurrentItem(3);
        // After the inner pager moves to page 3, row waits for this alert's row, whose texts must
        // include its group name; the churn alert belongs to the other tab and must not appear
        // here.
        String shown = texts(row(plan, "Top-up sales below plan in District 1"));
        assertTrue(shown, shown.contains("Business targets"));
        assertFalse(texts(plan).contains("Churn above threshold"));
    }

    /** Levels: the PRODUCT tab's "very serious" level holds the district's level-1 alert. */
    @Test
    public void productTabShowsItsVerySeriousAlert() {
        MainActivity main = openAlerts();
        ((ViewPager) find(main, DanhSachCanhBaoFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // The operations fragment's view is read only after page 1 of the outer pager, the one in
        // DanhSachCanhBaoFragment, has been selected.
        View ops = find(main, CanhBaoDieuHanhFragment.class).getView();
        waitForText(ops, main.getString(R.string.tab_rat_nghiem_trong, 1));
        // row waits until the churn alert is listed on this tab; the plan tab's top-up alert must
        // then be absent from it.
        row(ops, "Churn above threshold in District 1");
        assertFalse(texts(ops).contains("Top-up sales"));
    }

    /** Paging past the end: a first page shorter than a full page holds the last alert, so the list stops asking for more. */
    @Test
    public void shortPageOfTheLastAlertTurnsLoadMoreOff() throws Exception {
        MainActivity main = openAlerts();
        View plan = find(main, CanhBaoKeHoachFragment.class).getView();
        ((ViewPager) plan.findViewById(R.id.viewpager)).setCurrentItem(3);
        // The row's direct parent is a list inside the SuperRecyclerView, so the loop climbs
        // parents until it reaches the SuperRecyclerView itself.
        android.view.ViewParent up = row(plan, "Top-up sales below plan in District 1").getParent();
        while (!(up instanceof SuperRecyclerView)) up = up.getParent();
        SuperRecyclerView list = (SuperRecyclerView) up;
        // SuperRecyclerView keeps its load-more listener in a private field, so the test reads it
        // by reflection; a null value means load more has been switched off.
        java.lang.reflect.Field more = SuperRecyclerView.class.getDeclaredField("mOnMoreListener");
        more.setAccessible(true);
        // load more was on while the first page loaded; the short page turns it off
        waitUntil(() -> {
            try {
                return more.get(list) == null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Once load more is off, the adapter holds only the single alert of the short page, and
        // the more-progress view, if there is one, is not shown.
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(list.getMoreProgressView() != null && list.getMoreProgressView().isShown());
    }

    /** A row's status update is saved and the list shows it on the next read. */
    @Test
    public void updateStatusFromARowShowsOnTheNextRead() {
        MainActivity main = openAlerts();
        View plan = find(main, CanhBaoKeHoachFragment.class).getView();
        ((ViewPager) plan.findViewById(R.id.viewpager)).setCurrentItem(3);
        // The edit area inside the row opens the update form; the wait covers the time until the
        // form fragment is added.
        row(plan, "Top-up sales below plan in District 1").findViewById(R.id.sua_trang_thai_rl).performClick();
        waitUntil(() -> find(main, CapNhatCanhBaoFragment.class) != null);
        View form = find(main, CapNhatCanhBaoFragment.class).getView();
        ((Spinner) form.findViewById(R.id.trangthaicanhbao_spinner)).setSelection(1);
        ((EditText) form.findViewById(R.id.trangthaicongviec_noiding_et)).setText("Agents briefed on top-up targets");
        form.findViewById(R.id.luu_cap_nhat_tv).performClick();
        // The note appearing in a plan row shows the save went through and the list was read again
        // afterwards.
        row(plan, "Agents briefed on top-up targets");
        // every level tab reads again with its own level: the medium alert stays out of "very serious"
        android.support.v4.app.FragmentStatePagerAdapter levels = (android.support.v4.app.FragmentStatePagerAdapter) ((ViewPager) plan.findViewById(R.id.viewpager)).getAdapter();
        // Level pages are reached through the pager's adapter: page 2 must list the updated alert
        // with its note, and page 0 must not list it at all.
        row(levels.getItem(2).getView(), "Agents briefed on top-up targets");
        assertFalse(texts(levels.getItem(0).getView()).contains("Top-up sales"));
    }

    /** Refused: the alert changed on the server since the list was read, so the save is refused. */
    @Test
    public void updateOfAnAlertChangedMeanwhileIsRefused() throws Exception {
        MainActivity main = openAlerts();
        ((ViewPager) find(main, DanhSachCanhBaoFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        View ops = find(main, CanhBaoDieuHanhFragment.class).getView();
        // The form is opened first so it still holds the alert as the list read it before the
        // server-side change below.
        row(ops, "Churn above threshold in District 1").findViewById(R.id.sua_trang_thai_rl).performClick();
        waitUntil(() -> find(main, CapNhatCanhBaoFragment.class) != null);
        // meanwhile the alert is assigned (from another device), which starts it
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "vbi/jobAlarm/jobAlarmDelivery").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("User-Token", PrefWrapper.getUserTokenOfPosition(main));
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{\"id\":3,\"assignee\":\"giang.vo@corp.example\"}".getBytes(StandardCharsets.UTF_8));
        // A 200 answer means the server has stored the assignment before the form saves, so the
        // save is made against an alert that has changed since the list read it.
        assertEquals(200, c.getResponseCode());
        View form = find(main, CapNhatCanhBaoFragment.class).getView();
        ((Spinner) form.findViewById(R.id.trangthaicanhbao_spinner)).setSelection(1);
        ((EditText) form.findViewById(R.id.trangthaicongviec_noiding_et)).setText("Agents briefed");
        form.findViewById(R.id.luu_cap_nhat_tv).performClick();
        // Refusal is seen as the last showing alert dialog carrying the update-failed string; the
        // form staying shown means the screen did not close on the refused save.
        waitUntil(() -> main.getString(R.string.update_canhbao_fail).equals(lastAlert()));
        assertTrue(form.isShown());
    }
}
