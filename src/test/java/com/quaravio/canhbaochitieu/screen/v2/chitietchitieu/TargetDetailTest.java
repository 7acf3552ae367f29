package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaravio.canhbaochitieu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TargetDetailTest extends TargetsTestBase {

    @Test
    public void job50_chartListThenRankingTab() {
        openMain();
        openMenu("Target detail");
        waitText("Against previous period");
        RecyclerView charts = main.findViewById(R.id.chitiet_chitieu_list_charts_rv);
        // the report card has no trend line to draw: no empty chart box
        assertEquals(View.GONE, rowAt(charts, 0).findViewById(R.id.trend_line).getVisibility());
        charts.scrollToPosition(1);
        waitText("Revenue over time");
        tap("Xếp hạng");
        waitText("Station District 1 2");
    }

    @Test
    public void job51_filterOpensPrefilledAndSearchReturnsToCharts() {
        openMain();
        openMenu("Target detail");
        waitText("Against previous period");
        main.findViewById(R.id.item_chitiet_chitieu_search).performClick();
        waitText(java.time.LocalDate.now().withDayOfMonth(1).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " - ");
        waitText("Chỉ tiêu kinh doanh");
        // the filter's lists are filled by a background task: search once it has filled them
        waitFor(() -> ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.recycler_chi_tieu)).getChildCount() > 0);
        main.findViewById(R.id.btn_filter_tra_cuu).performClick();
        waitText("Against previous period");
    }
}
