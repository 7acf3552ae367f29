/*
 * Tests the corporate filter screen that the "Aspects" board's filter button opens, by tapping
 * through it as a user would. Each test opens the board, keeps the cards' row texts in before,
 * applies a filter, then waits for the reloaded list to differ from that snapshot. timeOfAspects
 * and apply split the time filter into two halves: open the cycle's time picker, then confirm the
 * time and press the filter button. The tests change the period by cycle and time, answer the "not
 * ready" prompt for a period with unprocessed days, and change the unit.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.filtercorp;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardTestBase;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.ChonChuKyFragment;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigiannew.ChonThoiGian2Fragment;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.chondonvitapdoan.SearchUnitsCorpFragment;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan.TabDonViTapDoanFragment;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard's filter on a group that opens the corporate filter screen ("Aspects"). */
public class FilterCorpDashboardPresenterTest extends DashboardTestBase {

    /**
     * Row texts of the board's cards before the filter, set by timeOfAspects or the unit test; a
     * test waits for the reload to replace them.
     */
    private List<String> before;

    /** As staff.hcm: opens "Aspects", its filter and the time picker of the cycle (a label). */
    private ChonThoiGian2Fragment timeOfAspects(int cycle) {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        DashboardFragment shown = openBoard(dashboard, "Aspects");
        // openBoard can return the dashboard before it shows the new group, so this waits for both
        // the title and a known card; otherwise before would snapshot the wrong list.
        waitFor(() -> "Aspects".equals(((TextView) shown.getView().findViewById(R.id.txt_toolbar_title)).getText().toString())
                && rows(rv(shown, R.id.dashboard_rv)).toString().contains("Business aspects"));
        // Taken only after that wait, so the later change in the rows comes from the filter and
        // not from the board still loading.
        before = rows(rv(shown, R.id.dashboard_rv));
        click(shown, R.id.filter_btn);
        click(top(FilterCorpDashboardFragment.class), R.id.select_time_layout);
        // cycle is a string resource id; its label picks the row in the cycle list, for example
        // R.string.unit_month selects the month row.
        rowWith(rv(top(ChonChuKyFragment.class), R.id.chukytaichinh_rv), main.getString(cycle)).performClick();
        return top(ChonThoiGian2Fragment.class);
    }

    /** Keeps the picked time and applies the filter; returns the dashboard. */
    private DashboardFragment apply(ChonThoiGian2Fragment time) {
        // The picked time is confirmed before the filter button is pressed; pressing the filter
        // first would apply the old time.
        click(time, R.id.submit_tv);
        click(top(FilterCorpDashboardFragment.class), R.id.btn_filter_tra_cuu);
        return top(DashboardFragment.class);
    }

    @Test
    public void filtersTheDashboardByCycleAndTime() {
        DashboardFragment board = apply(timeOfAspects(R.string.unit_month));
        RecyclerView cards = rv(board, R.id.dashboard_rv);
        // last month's plan completion replaces this month's
        waitFor(() -> !rows(cards).equals(before));
        List<String> after = rows(cards);
        // Same number of cards: the filter changes the figures, not which cards the board holds.
        assertEquals(before.size(), after.size());
        assertTrue(after.toString(), after.get(0).startsWith("Business aspects | Sales | % plan"));
    }

    @Test
    public void suggestsProcessedDaysForAPeriodNotProcessedYet() {
        ChonThoiGian2Fragment time = timeOfAspects(R.string.unit_year);
        // this year, which ends after the stand-in's last processed day
        click(time, R.id.layoutToDate);
        Dialog picker = dialog();
        ((NumberPicker) picker.findViewById(R.id.number_picker_year)).setValue(Calendar.getInstance().get(Calendar.YEAR));
        picker.findViewById(R.id.select_btn).performClick();
        DashboardFragment board = apply(time);
        View error = board.getView().findViewById(R.id.error_view);
        // The error view appears only once the filtered request returns.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        List<String> said = shown(error);
        // the stand-in's last processed day is yesterday
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Same dd/MM/yyyy form as the suggested days; for example, if today is 05/03, the expected
        // row reads 04/03 and the year.
        String lastDay = new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime());
        // The first text names the day asked for, 31/12 of the picked year.
        assertEquals("Data for 31/12/" + Calendar.getInstance().get(Calendar.YEAR) + " is not ready. Show instead:", said.get(0));
        assertTrue(said.toString(), said.contains(lastDay));

        // the suggested day loads the cards of the year up to it
        rowWith(rv(board, R.id.option_error_rv), lastDay).performClick();
        RecyclerView cards = rv(board, R.id.dashboard_rv);
        // Picking the suggestion hides the error and brings the cards back.
        waitFor(() -> error.getVisibility() == View.GONE && rows(cards).toString().contains("Business aspects"));
    }

    @Test
    public void filtersTheDashboardByAUnit() {
        // Position 0 is the one whose filter starts at "Whole country".
        DashboardFragment dashboard = openDashboard("admin", "Admin@123", 0);
        DashboardFragment shown = openBoard(dashboard, "Aspects");
        RecyclerView cards = rv(shown, R.id.dashboard_rv);
        waitFor(() -> rows(cards).toString().contains("Business aspects"));
        before = rows(cards);
        click(shown, R.id.filter_btn);
        FilterCorpDashboardFragment filter = top(FilterCorpDashboardFragment.class);
        assertEquals("Whole country", ((TextView) filter.getView().findViewById(R.id.unit_filter_tv)).getText().toString());

        click(filter, R.id.add_unit_layout);
        TabDonViTapDoanFragment picker = top(TabDonViTapDoanFragment.class);
        SearchUnitsCorpFragment units = page(picker, SearchUnitsCorpFragment.class);
        // SuperRecyclerView wraps a RecyclerView; rows are read from the inner one.
        RecyclerView list = ((SuperRecyclerView) units.getView().findViewById(R.id_2.units_corp_rv)).getRecyclerView();
        // The adapter may be unset until the units arrive, hence the null check before the count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        rowWith(list, "Ha Noi").performClick();
        click(picker, R.id.chon_don_vi_xong);
        // Read again from the top, since the filter screen shows again once the unit picker
        // closes.
        filter = top(FilterCorpDashboardFragment.class);
        assertEquals("Ha Noi", ((TextView) filter.getView().findViewById(R.id.unit_filter_tv)).getText().toString());
        click(filter, R.id.btn_filter_tra_cuu);

        // Ha Noi's plan completion replaces the country's
        RecyclerView after = rv(top(DashboardFragment.class), R.id.dashboard_rv);
        // Both conditions: the board must show its cards again and they must differ from the
        // country's.
        waitFor(() -> rows(after).toString().contains("Business aspects") && !rows(after).equals(before));
        assertEquals(before.size(), rows(after).size());
        assertTrue(rows(after).get(0), rows(after).get(0).startsWith("Business aspects | Sales | % plan"));
    }
}
