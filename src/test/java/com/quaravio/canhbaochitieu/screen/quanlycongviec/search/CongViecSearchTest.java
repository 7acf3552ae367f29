/*
 * Searches the "assigned to me" orders by a deadline from-date of tomorrow, set through the search
 * form and its date picker. The tab counts are then expected to drop to one order in all, none in
 * progress and one completed.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.search;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static com.quaravio.canhbaochitieu.screen.quanlycongviec.WorkTestSupport.*;
import static org.junit.Assert.assertTrue;

public class CongViecSearchTest extends StandInTestBase {

    /** A deadline from tomorrow on keeps only the order due later; the tab counts follow. */
    @Test
    public void searchByDeadlineKeepsTheOrdersDueLater() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        View toMe = toMe(main);
        // Waiting for the full count of 2 first ensures the later count of 1 comes from the
        // search, not from the first load.
        waitForText(toMe, title(JobStatus.ALL, 2));
        toMe.findViewById(R.id.search_job_iv).performClick();
        waitUntil(() -> find(main, CongViecSearchFragment.class) != null);
        View form = find(main, CongViecSearchFragment.class).getView();
        form.findViewById(R.id.search_ngaykethuc_tungay_rl).performClick();
        // Tomorrow is taken from the device clock; Calendar.MONTH is zero-based, as updateDate
        // expects, so it is passed unchanged.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tick(50); // Butterknife takes clicks again after a post
        // The search is pressed only after the picked date is confirmed and the posted work has
        // run.
        form.findViewById(R.id.search_timkiem_bt).performClick();
        String titles = waitForText(toMe, title(JobStatus.ALL, 1));
        assertTrue(titles, titles.contains(title(JobStatus.IN_PROGRESS, 0)) && titles.contains(title(JobStatus.COMPLETED, 1)));
    }
}
