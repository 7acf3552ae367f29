/*
 * Checks the API tracking screen that admin reaches from Utilities. Its rows list timed calls with
 * today's date, and a search for staff.hcm ends on the empty view. A threshold typed with a unit
 * suffix is refused with a toast.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TrackingKPIPresenterTest extends UtilityTestBase {

    @Test
    public void listsTheTimedCallsOfAUser() {
        // API tracking is offered to head office: admin at its first position
        MainActivity main = utilities(MainScreen.open("admin", "Admin@123", 0));
        tap(main, "API tracking");
        RecyclerView rows = main.findViewById(R.id.rcv_result);
        waitFor(() -> rows.getChildCount() > 0);
        // The toolbar title sits two parents above the result list, so it is looked up through the
        // list's grandparent.
        assertEquals(main.getString(R.string.theo_doi_kpi), ((TextView) ((View) rows.getParent().getParent()).findViewById(R.id.txt_toolbar_title)).getText().toString());
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // Each row must show two durations in seconds, the user in brackets, a path under vbi/,
        // and a time with today's dd/MM/yyyy date; (?s) lets .* run across line breaks.
        assertTrue(texts(rows), texts(rows).matches("(?s)\\ds - \\ds\n\\[admin\\] .*\\[vbi/[^\\]]+\\] .*\\[\\d\\d:\\d\\d - " + today + "\\].*"));

        ((EditText) main.findViewById(R.id.et_username)).setText("staff.hcm");
        main.findViewById(R.id.ll_search).performClick();
        // The search runs again with the typed user, and the test passes once the empty-list view
        // is shown.
        waitFor(() -> main.findViewById(R.id.tv_empty).isShown());
    }

    @Test
    public void aThresholdThatIsNoNumberIsRefused() {
        MainActivity main = utilities(MainScreen.open("admin", "Admin@123", 0));
        tap(main, "API tracking");
        RecyclerView rows = main.findViewById(R.id.rcv_result);
        waitFor(() -> rows.getChildCount() > 0);

        ((EditText) main.findViewById(R.id.et_client_duration)).setText("2s");
        main.findViewById(R.id.ll_search).performClick();
        // The toast text is compared with the app's own message string, not with a literal.
        assertEquals(main.getString(R.string.message_invalid_threshold), ShadowToast.getTextOfLatestToast());
    }
}
