/*
 * Draws on a chart picture and checks the results. A line chart detail's annotate icon starts the
 * annotate screen with the path of a saved picture, and the test builds that screen itself. It
 * draws a stroke, adds a text box and saves to the pictures folder, then decodes the file to check
 * a stroke pixel. Last it shares and reads the chooser's send intent. Storage permissions are
 * granted before the screen is built, and the main looper is idled between tool clicks.
 */
package com.quaravio.canhbaochitieu.screen.v2.anotate;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart.LineChartDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make the drawing produce real pixels, which the colour check after saving reads.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnotateActivityTest extends ChartDetailTestBase {

    /** The annotate icon of a chart detail opens its picture; a stroke and a text are drawn on it, saved to the gallery and shared. */
    @Test
    public void chartPictureIsAnnotatedSavedAndShared() {
        openDashboard("Business overview");
        LineChartDetailFragment detail = tapCard(ServiceType.LINE_CHART, LineChartDetailFragment.class);
        detail.getView().findViewById(R.id.ic_anotate).performClick();
        Intent open = waitForStart(main);
        assertEquals(AnotateActivity.class.getName(), open.getComponent().getClassName());
        // The "anotate" extra holds a file path; a non-empty file shows the picture was written
        // before the start.
        assertTrue(new File(open.getStringExtra("anotate")).length() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AnotateActivity screen = Robolectric.buildActivity(AnotateActivity.class, open).setup().get();
        View picture = screen.findViewById(R.id.parent_image_rl);
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.ic_type_draw).performClick();
        View brush = screen.findViewById(R.id.drawing_view);
        // A horizontal stroke along y 400 from x 100 to 500; its middle, x 300, is the pixel
        // checked after saving.
        touch(brush, MotionEvent.ACTION_DOWN, 100, 400);
        touch(brush, MotionEvent.ACTION_MOVE, 300, 400);
        touch(brush, MotionEvent.ACTION_UP, 500, 400);

        ShadowLooper.idleMainLooper(); // the buttons ignore a second click within the same frame
        screen.findViewById(R.id.ic_type_text).performClick();
        // In text mode a tap on the picture adds a text box, found by a depth-first search of the
        // picture's children.
        touch(picture, MotionEvent.ACTION_DOWN, 50, 50);
        touch(picture, MotionEvent.ACTION_UP, 50, 50);
        EditText text = findEditText((ViewGroup) picture);
        assertNotNull("text box added", text);
        text.setText("Peak here");

        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.save_iv).performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), screen.getString(R.string.app_name));
        // Only files with that prefix and a png suffix count, and exactly one must exist after the
        // save.
        File[] saved = folder.listFiles((d, n) -> n.startsWith("mBI") && n.endsWith(".png"));
        assertEquals(1, saved.length);
        byte[] bytes;
        try {
            bytes = java.nio.file.Files.readAllBytes(saved[0].toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The saved file must carry the stroke, in the expected colour, at the middle of the line.
        assertEquals(Color.parseColor("#FF4A47"), png.getPixel(300, 400));

        // The gallery takes the shared picture as its row 1.
        shadowOf(screen.getContentResolver()).setNextDatabaseIdForInserts(1);
        // A stream is registered for the content URI of row 1, so writing the shared picture to
        // that row has a target.
        shadowOf(screen.getContentResolver()).registerOutputStream(android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new java.io.ByteArrayOutputStream());
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.share_tv).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share goes through a chooser, which wraps the send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Returns the first EditText in a depth-first walk, or null when the tree has none.
     */
    private static EditText findEditText(ViewGroup g) {
        for (int k = 0; k < g.getChildCount(); k++) {
            View c = g.getChildAt(k);
            if (c instanceof EditText) return (EditText) c;
            if (c instanceof ViewGroup) {
                EditText e = findEditText((ViewGroup) c);
                if (e != null) return e;
            }
        }
        return null;
    }
}
