/*
 * Checks the search form of the abnormal alerts tab: opens the tab with CBBTTest.openUnusual,
 * opens the form from the parent screen's search icon, picks a group, waits for the KPI picker to
 * fill, then searches and checks the tab. Spinner rows are reached through the adapter's drop-down
 * views, each built against a new ListView parent, rather than by opening the spinner's pop-up.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.search.CBBTSearchFragment;

import org.junit.Test;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertFalse;

public class CBBTSearchTest extends MainScreen {

    /** Searching the abnormal tab by the "Network anomalies" group lists only that group's KPIs. */
    @Test
    public void searchByAlarmGroupListsThatGroupsKpis() {
        MainActivity main = CBBTTest.openUnusual("staff.hcm", "Staff@123");
        View tab = find(main, CBBTFragment.class).getView();
        // Waiting for an unfiltered KPI first makes its absence after the search a real sign of
        // filtering, not of a list that has not loaded yet.
        waitForText(tab, "Revenue drop");
        find(main, DanhSachCanhBaoFragment.class).getView().findViewById(R.id.search_job_iv).performClick();
        waitUntil(() -> find(main, CBBTSearchFragment.class) != null && find(main, CBBTSearchFragment.class).getView() != null);
        View form = find(main, CBBTSearchFragment.class).getView();
        Spinner groups = form.findViewById(R.id.groupSpinner);
        // The loop retries until the adapter's drop-down row at position 2 renders the group name,
        // since the groups are filled in after the form opens.
        waitUntil(() -> texts(groups.getAdapter().getDropDownView(2, null, new ListView(main))).contains("Network anomalies"));
        groups.getAdapter().getDropDownView(2, null, new ListView(main)).performClick();
        // the group's KPIs load into the KPI picker
        Spinner kpis = form.findViewById(R.id.kpiSpinner);
        // The KPI picker must hold more than one entry and render the expected KPI at position 1
        // before the search is sent.
        waitUntil(() -> kpis.getAdapter().getCount() > 1 && texts(kpis.getAdapter().getDropDownView(1, null, new ListView(main))).contains("Traffic drop"));
        form.findViewById(R.id.searchBtn).performClick();
        // After the search the tab must list the chosen group's KPI and no longer list the other
        // group's one.
        waitForText(find(main, CBBTFragment.class).getView(), "Traffic drop");
        assertFalse(texts(find(main, CBBTFragment.class).getView()).contains("Revenue drop"));
    }
}
