/*
 * Checks the Utilities hub as staff.hcm. Its entries follow the metadata order and leave out the
 * head-office-only API tracking. While offline, tapping Reports shows the offline dialog and no
 * report list.
 */
package com.quaravio.canhbaochitieu.screen.v2.utility;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UtilityPresenterTest extends UtilityTestBase {

    @Test
    public void listsTheUtilitiesOfTheMetadata() {
        String shown = texts(utilities());
        // The expected text joins the entries in order, one per line, as texts builds it.
        assertTrue(shown, shown.contains("Utilities\nReports\nWrong data history\nGuidelines\nFeedback\nAnnotate\nAssistant\nSettings\n"));
        // API tracking is for head office only
        assertFalse(shown, shown.contains("API tracking"));
    }

    @Test
    public void offlineKeepsReportsClosed() throws Exception {
        MainActivity main = utilities();
        offline();
        tap(main, "Reports");
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.txt_offline)));
        assertFalse(texts(main).contains("Daily business report"));
    }
}
