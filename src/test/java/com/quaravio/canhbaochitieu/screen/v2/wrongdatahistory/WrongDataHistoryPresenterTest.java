/*
 * Opens Wrong data history from Utilities and checks that the corrections come newest first, with
 * the newest one opened to show its items.
 */
package com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory;

import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class WrongDataHistoryPresenterTest extends UtilityTestBase {

    @Test
    public void listsTheCorrectionsNewestFirst() {
        MainActivity main = utilities();
        tap(main, "Wrong data history");
        // Churn recalculated comes last in the expected text, so its appearance marks the list as
        // loaded before the texts are read.
        waitFor(() -> texts(main).contains("Churn recalculated"));
        String shown = texts(main);
        // the newest is open with its items
        assertTrue(shown, shown.contains("Revenue of Thu Duc reloaded\nRevenue\nTwo days of Thu Duc revenue were loaded twice and corrected\nTraffic source late\nChurn recalculated\n"));
    }
}
