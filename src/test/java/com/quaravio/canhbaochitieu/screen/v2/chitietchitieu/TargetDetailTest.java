package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaravio.canhbaochitieu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TargetDetailTest extends TargetsTestBase {

    @Test
    public void chartListThenRankingTab() {
        openMain();
        openMenu("Target detail");
        waitText("Against previous period");
        RecyclerView charts = main.findViewById(R.id.chitiet_chitieu_list_charts_rv);
        // the report card has no trend line to draw: no empty chart box
        assertEquals(View.GONE, rowAt(charts, 0).findViewById(R.id.trend_line).getVisibility());
        charts.scrollToPosition(1);
        waitText("Revenue over time");
        // the last card is a group of the target's: it lists the group's three targets
        View group = rowAt(charts, charts.getAdapter().getItemCount() - 1);
        assertEquals(3, ((RecyclerView) group.findViewById(R.id.child_cards_rv)).getChildCount());
        // no "Xem" link that leads nowhere
        assertEquals(View.GONE, group.findViewById(R.id.view_more_tv).getVisibility());
        tap("Xếp hạng");
        waitText("Da Kao");
    }

    @Test
    public void filterOpensPrefilledAndSearchReturnsToCharts() {
        main = com.quaravio.canhbaochitieu.screen.MainScreen.open("admin", "Admin@123", 0);
        openMenu("Target detail");
        waitText("Against previous period");
        main.findViewById(R.id.item_chitiet_chitieu_search).performClick();
        waitText(java.time.LocalDate.now().withDayOfMonth(1).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " - ");
        waitText("Chỉ tiêu kinh doanh");
        // the filter's lists are filled by a background task: search once it has filled them
        waitFor(() -> ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.recycler_chi_tieu)).getChildCount() > 0);
        // a district picked through the unit search is still picked when the filter opens again
        main.findViewById(R.id.img_add_don_vi).performClick();
        waitText("Ha Noi");
        ((android.widget.EditText) main.findViewById(R.id_2.search_units_et)).setText("giay");
        tap(waitText("Cau Giay - HNICG"));
        main.findViewById(R.id.chon_don_vi_xong).performClick();
        waitText("Ha Noi - Cau Giay");
        main.findViewById(R.id.btn_filter_tra_cuu).performClick();
        waitText("Cau Giay - ");
        main.findViewById(R.id.item_chitiet_chitieu_search).performClick();
        waitText("Ha Noi - Cau Giay");
    }

    @Test
    public void chartListOpenedAgainShowsItsCharts() {
        openMain();
        openMenu("Target detail");
        waitText("Against previous period");
        int shown = ((RecyclerView) main.findViewById(R.id.chitiet_chitieu_list_charts_rv)).getAdapter().getItemCount();
        main.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // opened again, the server answers with the data version that the first visit cached
        openMenu("Target detail");
        waitShown(shown + " charts", () -> {
            RecyclerView charts = main.findViewById(R.id.chitiet_chitieu_list_charts_rv);
            return charts != null && charts.getAdapter().getItemCount() == shown;
        });
    }
}
