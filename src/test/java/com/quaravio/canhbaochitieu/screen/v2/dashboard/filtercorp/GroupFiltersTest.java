/*
 * Tests the filter button on two kinds of group boards: a ranking group opens a ranking search
 * screen, and an unusual-alarm group opens the alarm list. group logs in, picks the named group
 * from the group list and waits until the board's title and a known card show. The ranking test
 * changes the day, runs the search, then checks that the board reloaded for that day and that the
 * filter remembers the day on its next open.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filtercorp;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.CBBTFragment;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.ThucHienLuyKeSearchFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardTestBase;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.reports.GroupReportsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard's filter on a ranking group and on the unusual-alarm group. */
public class GroupFiltersTest extends DashboardTestBase {

    /** As staff.hcm: opens the group of the name and waits for its card. */
    private DashboardFragment group(String name, String card) {
        // Each call logs in afresh, so every test starts from the default dashboard.
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        waitForRow(rv(openGroups(dashboard, GroupReportsFragment.class), R.id.report_rv), name).performClick();
        DashboardFragment shown = top(DashboardFragment.class);
        // Waits for the title as well as the card, because the previous board can still be on top
        // for a moment.
        waitFor(() -> name.equals(((TextView) shown.getView().findViewById(R.id.txt_toolbar_title)).getText().toString())
                && rows(rv(shown, R.id.dashboard_rv)).toString().contains(card));
        return shown;
    }

    /**
     * Text of the TextView with that id; it throws if the fragment has no view yet.
     */
    private static String text(android.support.v4.app.Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * The ranking filter: the app keeps the picked day for the next open of the filter and reloads the
     * group up to that day.
     */
    @Test
    public void rankingGroupOpensTheRankingFilterAndReloadsTheGroup() {
        DashboardFragment board = group("Rankings", "Revenue plan ranking");
        click(board, R.id.filter_btn);
        ThucHienLuyKeSearchFragment search = top(ThucHienLuyKeSearchFragment.class);
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.DATE, -1);
        // The filter opens on yesterday, so picked starts one day back.
        assertEquals(day.format(picked.getTime()), text(search, R.id.search_date_value_tv));
        assertEquals("Ho Chi Minh City - District 1", text(search, R.id.search_don_vi_value_tv));
        assertEquals("Top and bottom", text(search, R.id.txt_type_ranking));

        click(search, R.id.layoutDate);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // Two more days back: picked is now three days before today; for example, today 10/06
        // gives a default of 09/06 and a pick of 07/06.
        picked.add(Calendar.DATE, -2);
        // Calendar and DatePickerDialog both count months from 0, so the month passes through as
        // is.
        picker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date listener's result reach the search screen before the search is tapped.
        ShadowLooper.idleMainLooper();
        click(search, R.id.search_timkiem_bt);

        DashboardFragment reloaded = top(DashboardFragment.class);
        // The loading dialog must be gone too, or the old card's text could satisfy the wait.
        waitFor(() -> !loading() && rows(rv(reloaded, R.id.dashboard_rv)).toString().contains("Revenue plan ranking"));
        assertEquals("Rankings", text(reloaded, R.id.txt_toolbar_title));
        String card = rows(rv(reloaded, R.id.dashboard_rv)).toString();
        // The card names the district, the month of the picked day and the picked day itself, for
        // example "District 1, 06/2024 - 07/06/2024".
        assertTrue(card, card.contains("District 1, " + new SimpleDateFormat("MM/yyyy").format(picked.getTime()) + " - " + day.format(picked.getTime())));
        // Reopens the filter to check that it kept the picked day and not yesterday.
        click(reloaded, R.id.filter_btn);
        assertEquals(day.format(picked.getTime()), text(top(ThucHienLuyKeSearchFragment.class), R.id.search_date_value_tv));
    }

    @Test
    public void alarmGroupOpensTheUnusualAlarmList() {
        DashboardFragment board = group("Unusual alarms", "Unusual targets by area");
        click(board, R.id.filter_btn);
        DanhSachCanhBaoFragment alarms = top(DanhSachCanhBaoFragment.class);
        // the list opens on its third page, the unusual alarms of the user's district
        assertEquals(2, ((ViewPager) alarms.getView().findViewById(R.id.viewpager)).getCurrentItem());
        CBBTFragment unusual = page(alarms, CBBTFragment.class);
        // The alarms load after the page exists, so the test polls for one of them before reading
        // the rest.
        waitFor(() -> shown(unusual.getView()).contains("Revenue drop"));
        List<String> said = shown(unusual.getView());
        assertTrue(said.toString(), said.contains("Sales anomalies") && said.contains("Traffic drop"));
    }
}
