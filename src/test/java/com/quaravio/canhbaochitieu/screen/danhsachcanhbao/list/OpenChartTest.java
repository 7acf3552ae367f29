/*
 * Follows a path from the Settings data sync to the figures screen: confirms the sync dialog,
 * waits for the success message, opens the WORK menu, opens an order's alert through
 * WorkTestSupport, then taps the chart icon and waits for the figures of the target group. Last,
 * it binds an empty LChart straight on the fragment to check the line chart ends with no data
 * sets.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao.CongViecDuocGiaoFragment;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.SoLieuChiTieuFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static com.quaravio.canhbaochitieu.screen.quanlycongviec.WorkTestSupport.tab;
import static com.quaravio.canhbaochitieu.screen.quanlycongviec.WorkTestSupport.openAlertOfOrder;
import static com.quaravio.canhbaochitieu.screen.quanlycongviec.WorkTestSupport.toMe;

public class OpenChartTest extends StandInTestBase {

    /** After a data sync in Settings, the chart action of a work order's alert opens the figures of its target group. */
    @Test
    public void chartOfAnAlertOpensItsTargetGroupsFigures() {
        MainActivity main = openMain(logIn("staff.hcm", "Staff@123"));
        openMenu(main, "SETTING");
        main.findViewById(R.id.view_sync_data).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // lastAlert returns a message only for a dialog that is showing, so this waits until the
        // sync's success dialog is up.
        waitUntil(() -> main.getString(R.string.msg_sync_metadata_success).equals(lastAlert()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        openMenu(main, "WORK");
        waitUntil(() -> find(main, CongViecDuocGiaoFragment.class) != null);
        // The order row is looked up on page 2 of the assigned-work pager, and openAlertOfOrder
        // then opens the named alert of that order.
        View alert = openAlertOfOrder(main, row(tab(toMe(main), R.id.congviecduocgiao_viewpager, 2), "Retention campaign for District 1"),
                "WO-0003", "Churn above threshold in District 1");
        alert.findViewById(R.id.so_lieu_img).performClick();
        waitUntil(() -> find(main, SoLieuChiTieuFragment.class) != null && find(main, SoLieuChiTieuFragment.class).getView() != null);
        waitForText(find(main, SoLieuChiTieuFragment.class).getView(), "Network targets");
        // a chart that comes without a lines array leaves the line chart empty
        find(main, SoLieuChiTieuFragment.class).bindAccDayChart(new com.quaravio.canhbaochitieu.datasource.dto.LChart());
        // getData must be non-null here for the call to pass, and its data set count must be zero.
        org.junit.Assert.assertEquals(0, ((com.github.mikephil.charting.charts.LineChart) main.findViewById(R.id.line_chart)).getData().getDataSetCount());
    }
}
