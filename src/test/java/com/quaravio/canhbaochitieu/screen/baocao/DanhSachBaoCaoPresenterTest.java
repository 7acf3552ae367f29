/*
 * Drives the Reports list, reached from the utilities hub, through a download that succeeds and
 * one that fails. The reports helper waits for rows, grants storage permissions and points
 * Robolectric's external storage at the parent of the public Download folder, so a saved file
 * lands where the test looks for it. The first test taps the first row, waits for the CSV under
 * the KPI Dashboard folder, taps again to open it and checks the view intent and the file's
 * content. The second makes the server unreachable first, then checks the error toast and that no
 * file was written.
 */
package com.quaravio.canhbaochitieu.screen.baocao;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DanhSachBaoCaoPresenterTest extends UtilityTestBase {

    /**
     * Read from the device clock once, when the class loads, in the MM-yyyy form that report
     * titles end with.
     */
    private static final String MONTH = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-yyyy"));

    /** Opens Reports from the utilities hub and returns the list once it shows this month's reports. */
    private static RecyclerView reports(MainActivity main) {
        tap(main, "Reports");
        RecyclerView list = main.findViewById(R.id.baocao_rv);
        // The list fills from a server call, so row 0 can be read only after at least one child is
        // laid out.
        waitFor(() -> list.getChildCount() > 0);
        // Granted before any row is tapped, so the download may write to external storage.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // as on a device, the public Download folder lies in the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        return list;
    }

    private static String title(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.file_name_tv)).getText().toString();
    }

    @Test
    public void downloadsAReportOfTheMonthAndOpensIt() throws Exception {
        MainActivity main = utilities();
        RecyclerView list = reports(main);
        String title = title(list);
        // The pattern wants two two-digit fields, separated by a space, before this month and the
        // .csv ending.
        assertTrue(title, title.matches("Daily business report \\d\\d \\d\\d-" + MONTH + "\\.csv"));

        list.getChildAt(0).performClick();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "KPI Dashboard/" + title);
        // once downloaded, a tap on the row opens it
        waitFor(() -> {
            // Each poll after the file exists taps row 0 again; peekNextStartedActivity leaves the
            // intent in place, so the wait can end and getNextStartedActivity below then takes it.
            if (file.isFile()) list.findViewHolderForAdapterPosition(0).itemView.performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent view = shadowOf(main).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(main.getPackageName() + ".fileprovider", uri.getAuthority());
        // The content URI path names the folder and file under /reports, matching the file in the
        // Download folder.
        assertEquals("/reports/KPI Dashboard/" + title, uri.getPath());
        String csv = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // "Daily business report " is 22 characters, so substring(0, 24) adds the first two-digit
        // field; the CSV must start with that and a comma.
        assertTrue(csv, csv.startsWith(title.substring(0, 24) + ",") && csv.contains("District 1"));
    }

    @Test
    public void aDownloadThatFailsLeavesTheReportToTryAgain() throws Exception {
        MainActivity main = utilities();
        RecyclerView list = reports(main);
        // Cut off only after the list has loaded, so the rows show but the download call fails.
        serverUnreachable();
        list.getChildAt(0).performClick();
        // Waiting for the retry toast also means the failed attempt has finished before the file
        // is checked.
        waitFor(() -> main.getString(R.string.have_error_please_try_again).equals(ShadowToast.getTextOfLatestToast()));
        // No file may remain for the row, so the report can be downloaded again.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "KPI Dashboard/" + title(list)).exists());
    }
}
