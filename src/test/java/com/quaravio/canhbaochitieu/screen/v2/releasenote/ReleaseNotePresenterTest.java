/*
 * Opens the release notes from Settings and checks that the Android notes list the newer release
 * above the older one, and that tapping the newer release shows its details.
 */
package com.quaravio.canhbaochitieu.screen.v2.releasenote;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityTestBase;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReleaseNotePresenterTest extends UtilityTestBase {

    @Test
    public void listsTheAndroidReleasesUpToThisVersion() {
        MainActivity main = utilities();
        tap(main, "Settings");
        main.findViewById(R.id.view_release_note).performClick();
        waitFor(() -> texts(main).contains("3.0.27"));
        // indexOf compares positions in the shown text, so the newer release must come before the
        // older one.
        assertTrue(texts(main), texts(main).indexOf("3.0.28") < texts(main).indexOf("3.0.27"));
        tap(main, "3.0.28");
        String shown = texts(main);
        // Once expanded, the current-version label, the update date and the note must sit directly
        // before the next release's header.
        assertTrue(shown, shown.contains("3.0.28\nPhiên bản hiện tại\nNgày cập nhật 20/11/2026\nShare dashboard groups with colleagues; charts load faster.\n3.0.27\n"));
        // the iOS note is not listed
        assertFalse(shown, shown.contains("Share dashboard groups.\n"));
    }
}
