/*
 * Checks the work-order screen for a staff login: the status tabs, the text filter and the contact
 * actions on the "assigned to me" page, the "assigned by me" page with its link to an order's
 * alert, and that reloading a status tab keeps a single set of list decorations. Each step reaches
 * views through helpers that wait for a fragment or for text, so the asserts run only after the
 * asynchronous loads have filled the lists.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec.TrangThaiCongViecFragment;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static com.quaravio.canhbaochitieu.screen.quanlycongviec.WorkTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuanLyCongViecTest extends StandInTestBase {

    /**
     * Presses OK on the latest alert dialog; each contact icon click is followed by this before
     * the test waits for the started intent.
     */
    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Orders given to the user by status tab, the text filter, call/SMS, and the orders the user gave (and the alert of one of them). */
    @Test
    public void myWorkOrdersByStatusTabFilterAndContact() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        View toMe = toMe(main);
        // The tab titles are read once the all-orders title shows a count of 2, so the later
        // counts are checked against a finished load.
        String titles = waitForText(toMe, title(JobStatus.ALL, 2));
        assertTrue(titles, titles.contains(title(JobStatus.IN_PROGRESS, 1)) && titles.contains(title(JobStatus.COMPLETED, 1)));
        View inProgress = row(tab(toMe, R.id.congviecduocgiao_viewpager, 1), "Call agents about activation backlog");
        assertFalse(texts(toMe).contains("Retention campaign"));
        tab(toMe, R.id.congviecduocgiao_viewpager, 4);
        row(toMe, "Call agents about activation backlog");
        // The filter field belongs to the enclosing fragment, above both pages, not to the page
        // itself.
        EditText filter = find(main, QuanLyCongViecFragment.class).getView().findViewById(R.id.search_work_tv);
        filter.setText("Retention");
        row(toMe, "Retention campaign for District 1");
        // Filtering shows up later, so the test waits for the non-matching row to leave.
        waitUntil(() -> !texts(toMe).contains("Call agents"));
        // Emptying the filter restores the rows before the in-progress row found earlier is used
        // again.
        filter.setText("");
        // the one who gave the order (Binh Tran) can be called or sent an SMS
        inProgress.findViewById(R.id.contact_action_phone_iv).performClick();
        ok();
        Intent dial = waitForStart(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0901000102", dial.getDataString());
        inProgress.findViewById(R.id.contact_action_message_iv).performClick();
        ok();
        assertEquals("smsto:0901000102", waitForStart(main).getDataString());
        View mine = byMe(main);
        View own = row(tab(mine, R.id.congviecdagiao_viewpager, 3), "Inspect cell sites in District 3");
        assertFalse(texts(mine).contains("Call agents"));
        // the alert of the user's own order opens, though it is of another district
        openAlertOfOrder(main, own, "WO-0004", "Traffic dropped against last week in District 3");
    }

    /** Reloading a status tab keeps one divider and one spacing between rows. */
    @Test
    public void reloadingAStatusTabKeepsOneDivider() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        waitForText(toMe(main), title(JobStatus.ALL, 2));
        TrangThaiCongViecFragment tab = find(main, TrangThaiCongViecFragment.class);
        SuperRecyclerView list = tab.getView().findViewById(R.id.recycler);
        // Two reloads, each awaited until the spinner stops; a decoration added on every load
        // would raise the count above the expected two.
        for (int i = 0; i < 2; i++) {
            tab.refresh();
            waitUntil(() -> !list.getSwipeToRefresh().isRefreshing());
        }
        RecyclerView rows = list.getRecyclerView();
        assertEquals(2, rows.getItemDecorationCount());
    }
}
