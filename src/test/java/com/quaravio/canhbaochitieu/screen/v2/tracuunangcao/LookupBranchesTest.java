package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;


public class LookupBranchesTest extends TargetsTestBase {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private void runLookup() {
        main.findViewById(R.id.btn_filter_tra_cuu).performClick();
        // the result's first chart (the dashboard behind shows "Từ ..." too)
        waitShown("the lookup result", () -> series() > 0);
    }

    @Test
    public void absoluteTimeGivesTheShownRange() {
        openLookup();
        LocalDate end = LocalDate.now().minusDays(1);
        runLookup();
        waitText("Từ " + end.withDayOfMonth(1).format(DAY) + " đến " + end.format(DAY));
    }

    @Test
    public void relativeTimeGivesTheLastDaysUpToTheLastProcessedDay() {
        openLookup();
        main.findViewById(R.id.chon_chu_ky_rl).performClick();
        tap(waitText("Ngày"));
        main.findViewById(R.id.header_time_relative).performClick();
        tap("Last 7 days");
        main.findViewById(R.id.submit_tv).performClick();
        waitText("Ngày : Last 7 days");
        runLookup();
        LocalDate last = LocalDate.now().minusDays(1);
        waitText("Từ " + last.minusDays(6).format(DAY) + " đến " + last.format(DAY));
    }

    /** The cycle Tuần, the 6 weeks before this one: the header names them by the phone's calendar (its end week's Sunday is no later week). */
    @Test
    public void weekCycleGivesTheWeeksResult() {
        openLookup();
        main.findViewById(R.id.chon_chu_ky_rl).performClick();
        tap(waitText("Tuần"));
        main.findViewById(R.id.header_time_relative).performClick();
        ((EditText) main.findViewById(R.id.number_et)).setText("6");
        tap("Tuần trước");
        main.findViewById(R.id.submit_tv).performClick();
        waitText("Tuần : 6");
        runLookup();
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        waitText("Từ tuần " + week(monday.minusWeeks(6)) + " đến tuần " + week(monday.minusWeeks(1)));
    }

    /** The cycle Tuần, absolute, from last week to last week: a one-week span is accepted and looked up. */
    @Test
    public void weekCycleTakesAOneWeekSpan() {
        openLookup();
        tap("Theo giá trị");
        tap("Theo thời gian");
        main.findViewById(R.id.chon_chu_ky_rl).performClick();
        tap(waitText("Tuần"));
        LocalDate last = LocalDate.now().minusWeeks(1);
        pick(R.id.layoutFromDate, last.getYear(), week(last));
        pick(R.id.layoutToDate, last.getYear(), week(last));
        main.findViewById(R.id.submit_tv).performClick();
        waitText("Tuần " + week(last) + "/" + last.getYear() + " - " + week(last) + "/");
        runLookup();
        waitText("Từ tuần " + week(last) + " đến tuần " + week(last));
    }

    /** Opens the picker of the time row, sets its year and its month (or week) and selects them. */
    private void pick(int row, int year, int value) {
        main.findViewById(row).performClick();
        View picker = dialogRoot();
        ((NumberPicker) picker.findViewById(R.id.number_picker_year)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.number_picker_month)).setValue(value);
        picker.findViewById(R.id.select_btn).performClick();
        // Butterknife takes the next click after a post
        ShadowLooper.idleMainLooper();
    }

    /** The week of the year of a day, by the phone's calendar. */
    private static int week(LocalDate day) {
        Calendar c = Calendar.getInstance();
        c.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /** The cycle Tháng: the picker sends the start month as its last day; the span and the line chart begin with that month. */
    @Test
    public void monthCycleRunsFromTheStartMonth() {
        openLookup();
        // a chart over time: its start can be picked
        tap("Theo giá trị");
        tap("Theo thời gian");
        main.findViewById(R.id.chon_chu_ky_rl).performClick();
        tap("Tháng");
        // the month before the end (last month)
        LocalDate start = LocalDate.now().minusMonths(2);
        String month = start.format(DateTimeFormatter.ofPattern("MM/yyyy"));
        pick(R.id.layoutFromDate, start.getYear(), start.getMonthValue());
        waitText(month);
        main.findViewById(R.id.submit_tv).performClick();
        tap("Columns");
        tap("Line");
        runLookup();
        LineChart chart = firstLineChart(main.findViewById(R.id.list_result_rv));
        assertEquals(month, chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));
    }

    @Test
    public void byTargetAndByUnitSwitchTheSeries() {
        openLookup();
        runLookup();
        main.findViewById(R.id.title_ll).performClick();
        waitText("Báo cáo theo chỉ tiêu");
        // a series per target
        waitShown("2 series", () -> series() == 2);
        main.findViewById(R.id.title_ll).performClick();
        waitText("Báo cáo theo đơn vị");
        // a chart per target, each with a series per unit: District 1 and its two stations
        waitShown("3 series", () -> series() == 3);
    }

    @Test
    public void lookupWithNoTargetPickedIsRefused() {
        openLookup();
        RecyclerView targets = main.findViewById(R.id.recycler_chi_tieu);
        for (int n = targets.getAdapter().getItemCount(); n > 0; n--) {
            targets.getChildAt(0).findViewById(R.id.img_item_remove).performClick();
            int left = n - 1;
            waitShown("a target row fewer", () -> targets.getChildCount() == left);
        }
        main.findViewById(R.id.btn_filter_tra_cuu).performClick();
        // the stand-in refuses a lookup of no target, and the result screen says why
        waitText("Choose at least one target");
    }

    /** The number of series of the first line chart the lookup result shows, -1 while it shows none. */
    private int series() {
        LineChart chart = firstLineChart(main.findViewById(R.id.list_result_rv));
        return chart == null || chart.getData() == null ? -1 : chart.getData().getDataSets().size();
    }

    private static LineChart firstLineChart(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof LineChart) return (LineChart) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                LineChart c = firstLineChart(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }
}
