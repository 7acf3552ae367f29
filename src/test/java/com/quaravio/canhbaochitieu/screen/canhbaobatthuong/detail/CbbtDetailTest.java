package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.detail;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephangdetail.RankingDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.quaravio.canhbaochitieu.screen.canhbaobatthuong.CanhBaoBatThuongTest.openClasses;
import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertTrue;

public class CbbtDetailTest extends MainScreen {

    /** The card of that type in the detail's list, scrolled to as a user scrolls the list. */
    static View card(View detail, ServiceType type) {
        RecyclerView rv = detail.findViewById(R.id.cbbt_detail_rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        int at = -1;
        for (int k = 0; k < rv.getAdapter().getItemCount() && at < 0; k++) if (rv.getAdapter().getItemViewType(k) == type.ordinal()) at = k;
        return rowAt(rv, at);
    }

    /** A class's detail reports it for the area; its table by unit opens the ranking detail. */
    @Test
    public void classDetailReportsTheClassAndItsTableOpensRankingDetail() {
        MainActivity main = open("admin", "Admin@123", 1);
        row(openClasses(main, "Usage warnings"), "Traffic dropped to zero").performClick();
        waitUntil(() -> find(main, CbbtDetailFragment.class) != null && find(main, CbbtDetailFragment.class).getView() != null);
        View detail = find(main, CbbtDetailFragment.class).getView();
        String report = texts(card(detail, ServiceType.SERVICE_REPORT));
        assertTrue(report, report.contains("Traffic dropped to zero - "));
        card(detail, ServiceType.TABLE_VIEW).findViewById(R.id.more_option_img).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.popover_dashboard_info_chi_tiet_tv).performClick();
        waitUntil(() -> find(main, RankingDetailFragment.class) != null && find(main, RankingDetailFragment.class).getView() != null);
        // the ranking detail asks for landscape; the device turns and the activity is told
        RuntimeEnvironment.setQualifiers("+land");
        main.onConfigurationChanged(main.getResources().getConfiguration());
        RecyclerView units = find(main, RankingDetailFragment.class).getView().findViewById(com.quaravio.sticktable.R.id_2.right_table_content_rv);
        waitUntil(() -> units.getAdapter() != null && units.getAdapter().getItemCount() > 0);
        // a row per target (the app opens a row as its target), a column per unit
        String table = texts(find(main, RankingDetailFragment.class).getView());
        assertTrue(table, table.contains("Ba Dinh") && table.contains("Cau Giay"));
    }

    /** The group as a whole ("View"): its class report counts each of the group's classes. */
    @Test
    public void groupReportCountsItsClasses() {
        MainActivity main = open("staff.hcm", "Staff@123");
        openClasses(main, "Usage warnings").findViewById(R.id.view_group_cbbt_group).performClick();
        waitUntil(() -> find(main, CbbtDetailFragment.class) != null && find(main, CbbtDetailFragment.class).getView() != null);
        String report = texts(card(find(main, CbbtDetailFragment.class).getView(), ServiceType.CLASS_REPORT));
        assertTrue(report, report.contains("Usage warnings in District 1") && report.contains("Traffic dropped to zero") && report.contains("Top-up stopped"));
        assertTrue(report, !report.contains("Bill overdue"));
    }
}
