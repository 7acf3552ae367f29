/*
 * Tests the Settings screen in utilities. One test runs a metadata sync after the server renames a
 * utility menu entry, then flips the legend and unit-view settings saved in PrefWrapper. Another
 * checks that hiding the legend leaves the unit view as it was. The last checks that Settings
 * opens within ten seconds while the store address points at a socket that never answers.
 * UtilityProbe changes the server's menu, and PrefWrapper's metadata for the current position's
 * area code is polled to know when the sync has finished.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.UtilityProbe;

import java.io.IOException;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class SettingPresenterTest extends UtilityTestBase {

    @Test
    public void syncsMetadataAndTogglesTheViewSettings() {
        MainActivity main = utilities();
        tap(main, "Settings");
        String shown = texts(main);
        // Before any sync the screen shows the not-synced text and the app version.
        assertTrue(shown, shown.contains(main.getString(R.string.not_sync_yet)));
        assertTrue(shown, shown.contains("v3.0.28"));

        // the back office renames a utility; a sync brings the new name
        UtilityProbe.renameMenu(server, "DAILY_REPORT_ALL", "UTILITY", "Daily and monthly reports");
        main.findViewById(R.id.view_sync_data).performClick();
        // confirm presses the dialog with this message, and the sync runs only after that.
        confirm(main.getString(R.string.msg_sync_metadata_confirm));
        try {
            // Polls the stored metadata, keyed by the current position's area code, until an entry
            // has the new name.
            waitFor(() -> PrefWrapper.getMetadata(main, PrefWrapper.getCurrentPosition(main).getAreaCode()).getMenu().getMenu().stream()
                    .anyMatch(m -> "Daily and monthly reports".equals(m.getName())));
        } catch (AssertionError e) {
            // If the wait fails, the error lists each dialog shown, with whether it is still
            // showing and its text, plus the cached position, so a stuck confirm or an error
            // dialog is visible.
            StringBuilder shownDialogs = new StringBuilder();
            for (Dialog d : ShadowDialog.getShownDialogs()) shownDialogs.append(d.isShowing()).append(' ').append(texts(d.getWindow().getDecorView())).append(';');
            throw new AssertionError("no sync; saved for " + SharedPrefCache.getCacheUserPosition() + "; dialogs: " + shownDialogs, e);
        }
        // the row of the last sync shows this one
        waitFor(() -> texts(main).contains(main.getString(R.string.txt_nearest_sync)));
        // Two backs leave Settings and then utilities; the wait passes when the utilities text is
        // gone, and reopening utilities must then show the renamed entry.
        main.onBackPressed();
        main.onBackPressed();
        waitFor(() -> !texts(main).contains("Wrong data history"));
        assertTrue(texts(utilities(main)).contains("Daily and monthly reports"));
        tap(main, "Settings");

        // Both values are read before the clicks so each can be shown to flip.
        boolean legend = PrefWrapper.isShowLegendChart(main), unitView = PrefWrapper.getCurrentViewUnitType(main);
        main.findViewById(R.id.show_legend_view).performClick();
        main.findViewById(R.id.view_change).performClick();
        assertNotEquals(legend, PrefWrapper.isShowLegendChart(main));
        assertNotEquals(unitView, PrefWrapper.getCurrentViewUnitType(main));
        assertEquals(legend, ((CompoundButton) main.findViewById(R.id.switchLegendState)).isChecked());
    }

    @Test
    public void hidingTheLegendKeepsTheUnitView() {
        MainActivity main = utilities();
        tap(main, "Settings");
        // The unit view is read from its switch before the single legend click.
        boolean unitView = ((CompoundButton) main.findViewById(R.id.switchViewType)).isChecked();
        main.findViewById(R.id.show_legend_view).performClick();

        // the setting screen opened again shows the unit view as it was
        main.onBackPressed();
        waitFor(() -> texts(main).contains("Wrong data history"));
        tap(main, "Settings");
        assertEquals(unitView, ((CompoundButton) main.findViewById(R.id.switchViewType)).isChecked());
        // Both the switch and the saved value still hold the old unit view, so the legend click
        // did not touch it.
        assertEquals(unitView, PrefWrapper.getCurrentViewUnitType(main));
    }

    @Test
    public void storePageThatDoesNotAnswerDoesNotHoldTheSettings() throws IOException {
        MainActivity main = utilities();
        String store = System.getProperty("vbi.store");
        // Port 0 lets the system pick a free port; the socket is bound but never read from, so a
        // request to it gets no answer.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("vbi.store", "http://127.0.0.1:" + silent.getLocalPort() + "/store");
            long start = System.currentTimeMillis();
            tap(main, "Settings");
            assertTrue(texts(main).contains("v3.0.28"));
            // Settings must show the version in under 10000 ms even though the store page never
            // answers.
            assertTrue(System.currentTimeMillis() - start < 10000);
        } finally {
            // The property is put back so later tests use the earlier store address.
            System.setProperty("vbi.store", store);
        }
    }
}
