/*
 * Opens Target search, which lists targets, and searches a from-date one year back. With no data
 * for that day, the screen offers targets at the latest day with data, and tapping New subscribers
 * searches that target alone.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import static org.robolectric.Shadows.shadowOf;


public class TargetSearchTest extends TargetsTestBase {

    @Test
    public void opensListingTheTargets() {
        openMain();
        openMenu("Target search");
        waitText("Revenue");
    }

    /** A search of a day without data offers each target at the latest day; a suggestion names its own target and searches it. */
    @Test
    public void noDataSuggestionNamesItsTargetAndSearchesIt() {
        openMain();
        openMenu("Target search");
        waitText("Revenue");
        main.findViewById(R.id.search_iv).performClick();
        waitText("Ho Chi Minh City");
        main.findViewById(R.id.layoutFromDate).performClick();
        LocalDate old = LocalDate.now().minusYears(1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run 0 to 11 while getMonthValue runs 1 to 12, so one is taken off.
        picker.updateDate(old.getYear(), old.getMonthValue() - 1, old.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper for 100 ms so the picked date is applied before the search button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.search_ct_timkiem_bt).performClick();
        waitText("Latest day with data");
        tap("New subscribers");
        // Revenue leaving while New subscribers stays shows that the result holds the suggested
        // target only.
        waitShown("the search of New subscribers alone", () -> find(root(), "Revenue") == null && find(root(), "New subscribers") != null);
    }
}
