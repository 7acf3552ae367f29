/*
 * Tests the comment thread that opens from a point of the line chart detail in comment mode. The
 * helper lineDetailInCommentMode opens the "Business overview" dashboard, taps its line card and
 * switches comment mode on. The helper openThread waits for the chart data and taps the fourth
 * entry of the first data set. It then catches the intent that the main activity starts and builds
 * DialogCommentChartActivity from it by hand. The tests cover adding a comment and seeing it after
 * a reload, editing, mailing and deleting one's own comment, and how backspace treats the reply
 * tag.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart.LineChartDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.utils.DialogUtils;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialogCommentChartTest extends ChartDetailTestBase {

    /** In comment mode a tap on a point of the line detail opens its thread; a comment sent shows there on reopening. */
    @Test
    public void commentAddedOnAPointShowsOnReopening() {
        LineChartDetailFragment detail = lineDetailInCommentMode();
        DialogCommentChartActivity thread = openThread(detail);
        RecyclerView list = thread.findViewById(R.id.recycler_comment);
        // The count is a baseline, because the thread may already hold comments from the server.
        int before = list.getAdapter().getItemCount();

        ((EditText) thread.findViewById(R.id.edit_comment)).setText("Check the weekend dip");
        thread.findViewById(R.id.imv_send).performClick();
        // Sending is asynchronous, so the test waits until exactly one row more is shown.
        waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        // Closes this instance; openThread builds a fresh one from the next intent.
        thread.finish();

        // Comment mode off and on again reloads the threads from the server.
        detail.getView().findViewById(R.id.rl_comment).performClick();
        // The first click's posted work runs here, so the second click, right after it, is not
        // swallowed.
        ShadowLooper.idleMainLooper();
        detail.getView().findViewById(R.id.rl_comment).performClick();
        // The reload is done once the progress dialog has closed.
        waitFor(() -> !DialogUtils.isShowingProcessDialog());
        RecyclerView again = openThread(detail).findViewById(R.id.recycler_comment);
        // The comment added earlier must still be there after the reload, as the last row at index
        // before.
        assertEquals(before + 1, again.getAdapter().getItemCount());
        TextView last = row(again, before).findViewById(R.id.tvContent);
        assertTrue(last.getText().toString().endsWith("Check the weekend dip"));
    }

    /** The author of a comment edits it, mails its author, then deletes it after confirming. */
    @Test
    public void ownCommentIsEditedMailedAndDeleted() {
        LineChartDetailFragment detail = lineDetailInCommentMode();
        DialogCommentChartActivity thread = openThread(detail);
        RecyclerView list = thread.findViewById(R.id.recycler_comment);
        // Counted before sending, so the new comment's index is before.
        int before = list.getAdapter().getItemCount();
        EditText input = thread.findViewById(R.id.edit_comment);
        input.setText("Draft note");
        thread.findViewById(R.id.imv_send).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == before + 1);

        // The edit control loads the comment's text back into the input, which the next assertion
        // checks.
        row(list, before).findViewById(R.id.lnEdit).performClick();
        assertEquals("Draft note", input.getText().toString());
        input.setText("Final note");
        // Lets the posted click re-enabling run, so the second tap on send is not swallowed.
        ShadowLooper.idleMainLooper();
        thread.findViewById(R.id.imv_send).performClick();
        // An edit keeps the row count, so the end of the progress dialog marks that the update is
        // done.
        waitFor(() -> !DialogUtils.isShowingProcessDialog());
        assertTrue(((TextView) row(list, before).findViewById(R.id.tvContent)).getText().toString().endsWith("Final note"));

        row(list, before).findViewById(R.id.tvName).performClick();
        // Tapping the name starts a chooser at once, without waiting; its EXTRA_INTENT extra holds
        // the ACTION_SEND mail.
        Intent mail = shadowOf(thread).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The first recipient must be the comment's author.
        assertEquals("chi.le@corp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        row(list, before).findViewById(R.id.lnDelete).performClick();
        // The delete control only asks first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete, the list is back to its size from before the comment was sent.
        waitFor(() -> list.getAdapter().getItemCount() == before);
    }

    /** Replying tags the author; one backspace on the empty input keeps the tag, a second drops it. */
    @Test
    public void oneBackspaceOnAnEmptyReplyKeepsTheTag() {
        LineChartDetailFragment detail = lineDetailInCommentMode();
        DialogCommentChartActivity thread = openThread(detail);
        RecyclerView list = thread.findViewById(R.id.recycler_comment);
        // Waits until the thread has loaded at least one comment to reply to.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).findViewById(R.id.lnReply).performClick();
        TextView tag = thread.findViewById(R.id.tagName);
        String tagged = tag.getText().toString();
        assertTrue(tagged, tagged.startsWith("@"));

        EditText input = thread.findViewById(R.id.edit_comment);
        // The input is empty here, so the first backspace only arms the removal and leaves the tag
        // in place.
        pressBackspace(input);
        assertEquals(tagged, tag.getText().toString());
        pressBackspace(input);
        assertEquals("", tag.getText().toString());
    }

    /**
     * Sends a down event and then an up event, as one real key press does.
     */
    private static void pressBackspace(EditText input) {
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * rowAt scrolls to the position until a holder exists, so rows below the fold can be reached.
     */
    private static android.view.View row(RecyclerView list, int position) {
        return rowAt(list, position);
    }

    /** Opens the dashboard's first line card and turns comment mode on. */
    private LineChartDetailFragment lineDetailInCommentMode() {
        openDashboard("Business overview");
        LineChartDetailFragment detail = tapCard(ServiceType.LINE_CHART, LineChartDetailFragment.class);
        detail.getView().findViewById(R.id.rl_comment).performClick();
        return detail;
    }

    private DialogCommentChartActivity openThread(LineChartDetailFragment detail) {
        LineChart chart = detail.getView().findViewById(R.id.line_chart);
        waitFor(() -> chart.getData() != null);
        // Taps the fourth point of the first line; the data set needs at least four entries.
        tapEntry(chart, chart.getData().getDataSetByIndex(0).getEntryForIndex(3));
        // The tap only starts the activity on the main screen; the test catches that intent here.
        Intent open = waitForStart(main);
        assertEquals(DialogCommentChartActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric does not launch the activities that startActivity asks for, so the thread is
        // built from the caught intent.
        return Robolectric.buildActivity(DialogCommentChartActivity.class, open).setup().get();
    }
}
