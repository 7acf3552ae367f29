/*
 * Tests the feedback flow started from the main screen's float menu. feedbackWithScreenshot clicks
 * the Feedback button, checks that the started intent names an existing screenshot file, and
 * builds the form from that intent. tapScreenshot opens the annotate screen from the form's first
 * picture. sendsTheSavedPicture hands the annotate result back to the form and sends it. send
 * fills the title and content, clicks send, waits until the probe's list of received feedback
 * grows, and returns the newest entry. The tests check that entry's user, title, content and
 * images.
 */
package com.quaravio.canhbaochitieu.screen.v2.feedback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.v2.anotate.AnotateActivity;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.UtilityProbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackPresenterTest extends UtilityTestBase {

    /** From the main screen's float menu: the feedback button captures the screen and opens the feedback form. */
    private static FeedbackActivity feedbackWithScreenshot() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        // Storage permissions are granted before the click so the screenshot can be written; one
        // test later denies them on the annotate screen.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FloatingActionMenu menu = main.findViewById(R.id.float_menu);
        // Each child that is a FloatingActionButton labelled Feedback is clicked, and other
        // children such as the menu's own button are skipped.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton && "Feedback".equals(((FloatingActionButton) menu.getChildAt(i)).getLabelText())) {
                menu.getChildAt(i).performClick();
            }
        }
        // Advances the main looper by 150 ms so delayed work queued by the click runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Intent open = waitForStart(main);
        String screenshot = open.getStringExtra(FeedbackActivity.FILE_DEFAUL_PATH);
        // The path is the assertion message, so a failure names the file that is not there.
        assertTrue(screenshot, new File(screenshot).isFile());
        return Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
    }

    /** Taps the form's screenshot and returns what that starts (the annotate screen). */
    private static Intent tapScreenshot(FeedbackActivity form) {
        android.support.v7.widget.RecyclerView pictures = form.findViewById(R.id.images_feedback_rv);
        // The picture list fills after setup, so its first child is waited for.
        waitFor(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).findViewById(R.id.image_preview).performClick();
        return waitForStart(form);
    }

    /** Hands the annotate screen's result back to the form, sends it and checks the saved picture is the one sent. */
    private static void sendsTheSavedPicture(FeedbackActivity form, Intent open, AnotateActivity anotate) {
        // This is the intent the annotate activity passed to setResult; null means it finished
        // without one.
        Intent saved = shadowOf(anotate).getResultIntent();
        assertNotNull("the edited picture comes back to the form", saved);
        shadowOf(form).receiveResult(open, shadowOf(anotate).getResultCode(), saved);
        // Idling runs what the result handling posted before the form is sent.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> got = send(form, "Marked figure", "See the circled figure");
        List<Map<String, Object>> images = (List<Map<String, Object>>) got.get("images");
        // The sent file name is the saved one with .png turned into .JPG, so a.png is sent as
        // a.JPG; that shows the form uploads the picture the annotate screen saved.
        assertEquals(new File(saved.getStringExtra("imagePath")).getName().replace(".png", ".JPG"), images.get(0).get("file"));
    }

    private static Map<String, Object> send(FeedbackActivity form, String title, String content) {
        // Counting before the click lets the wait tell the new entry from those of earlier sends.
        int before = UtilityProbe.feedback(server).size();
        ((EditText) form.findViewById(R.id.title_et)).setText(title);
        ((EditText) form.findViewById(R.id.content_feedback_et)).setText(content);
        form.findViewById(R.id.feedback_tv).performClick();
        List<Map<String, Object>> received = UtilityProbe.feedback(server);
        waitFor(() -> received.size() > before);
        // The last entry is the one this send added.
        return received.get(received.size() - 1);
    }

    @Test
    public void sendsFeedbackWithTheScreenshot() {
        FeedbackActivity form = feedbackWithScreenshot();
        Map<String, Object> got = send(form, "Ranking colours", "The ranking of District 1 is hard to read");

        assertEquals("staff.hcm", got.get("user"));
        assertEquals("Ranking colours", got.get("title"));
        // Only the end after a newline is checked, so the form may put its own text before the
        // typed content.
        assertTrue(String.valueOf(got.get("content")), String.valueOf(got.get("content")).endsWith("\nThe ranking of District 1 is hard to read"));
        List<Map<String, Object>> images = (List<Map<String, Object>>) got.get("images");
        assertEquals(1, images.size());
        // A byte count above 0 shows the screenshot was uploaded with content.
        assertTrue(((Number) images.get(0).get("bytes")).intValue() > 0);
        // After a successful send the form finishes itself.
        waitFor(form::isFinishing);
    }

    /** Annotated: tapping the screenshot opens it to annotate, and the saved picture is the one sent. */
    @Test
    public void sendsTheAnnotatedScreenshot() {
        FeedbackActivity form = feedbackWithScreenshot();
        Intent open = tapScreenshot(form);
        AnotateActivity anotate = Robolectric.buildActivity(AnotateActivity.class, open).setup().get();
        // The report button saves the annotated picture and sets it as the result.
        anotate.findViewById(R.id.txt_report).performClick();
        sendsTheSavedPicture(form, open, anotate);
    }

    /** Annotated before storage is granted: done asks for it, and once allowed the edited picture is the one sent. */
    @Test
    public void sendsTheAnnotatedScreenshotOnceStorageIsAllowed() {
        FeedbackActivity form = feedbackWithScreenshot();
        Intent open = tapScreenshot(form);
        AnotateActivity anotate = Robolectric.buildActivity(AnotateActivity.class, open).setup().get();
        // Permissions are denied here so that pressing done has to ask for them.
        shadowOf(anotate.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        anotate.findViewById(R.id.txt_report).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(anotate).getLastRequestedPermission();
        shadowOf(anotate.getApplication()).grantPermissions(asked.requestedPermissions);
        // The callback is called by hand with two grants, one for each of the two storage
        // permissions that were asked for.
        anotate.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        sendsTheSavedPicture(form, open, anotate);
    }

    @Test
    public void feedbackWithAnEmptyTitleIsSent() {
        FeedbackActivity form = feedbackWithScreenshot();
        // An empty title is not blocked: the entry arrives with the title "" and the form still
        // closes.
        Map<String, Object> got = send(form, "", "Please add weekly reports");
        assertEquals("", got.get("title"));
        waitFor(form::isFinishing);
    }
}
