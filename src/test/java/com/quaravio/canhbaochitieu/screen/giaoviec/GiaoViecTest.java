/*
 * Checks assigning an alert from a work order: opens the work screen as admin, opens an order's
 * alert, taps the assign icon, picks a receiver from the person list, fills in the content and end
 * date, and saves. The alert's job list must then grow to three entries, with the new one naming
 * the receiver.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.giaoviec.canhan.CaNhanFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static com.quaravio.canhbaochitieu.screen.quanlycongviec.WorkTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GiaoViecTest extends StandInTestBase {

    /** From a work order's alert, assign the alert to a person of its area (not the user's); the alert then lists the new order. */
    @Test
    public void assignAnAlertShowsTheNewWorkOrderOnTheNextRead() {
        MainActivity main = openWork("admin", "Admin@123");
        View alert = openAlertOfOrder(main, row(toMe(main), "Report on promotion stock at Ba Dinh stores"), "WO-0005", "Revenue below plan in Ba Dinh");
        alert.findViewById(R.id.giao_viec_img).performClick();
        waitUntil(() -> find(main, GiaoVIecFragment.class) != null);
        View form = find(main, GiaoVIecFragment.class).getView();
        form.findViewById(R.id_2.giao_viec_nguoi_nhan_rl).performClick();
        waitUntil(() -> find(main, CaNhanFragment.class) != null);
        View people = find(main, CaNhanFragment.class).getView();
        row(people, "Dung Pham");
        // the screen loads its list twice (on creation and on start): the second reply lands before it closes
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertFalse(texts(people).contains("Chi Le"));
        row(people, "Dung Pham").performClick();
        people.findViewById(R.id.ca_nhan_xong_tv).performClick();
        waitForText(form, "Dung Pham");
        ((EditText) form.findViewById(R.id_2.giao_viec_noi_dung_tv)).setText("Visit the Ba Dinh stores");
        form.findViewById(R.id_2.giao_viec_end_time_rl).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's positive handler is called directly to accept its preset date, then the
        // dialog is dismissed and the looper run so the form takes the date.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        picker.dismiss();
        tick(100);
        form.findViewById(R.id_2.giao_viec_luu_tv).performClick();
        // The form no longer being shown marks a save that went through.
        waitUntil(() -> !form.isShown());
        RecyclerView jobs = alert.findViewById(R.id.list_cong_viec_rcv);
        waitUntil(() -> jobs.getAdapter().getItemCount() == 3);
        // Scrolling to position 2 gives the newest job a laid-out row, since a RecyclerView only
        // creates views for rows in view.
        jobs.scrollToPosition(2);
        String shown = texts(row(alert, "Visit the Ba Dinh stores"));
        assertTrue(shown, shown.contains("Dung Pham"));
    }
}
