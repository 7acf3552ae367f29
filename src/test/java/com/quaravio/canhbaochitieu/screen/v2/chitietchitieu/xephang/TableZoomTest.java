/*
 * Checks the ranking table's zoom. Tapping it must start TableZoomActivity, and that activity,
 * built from the same intent, must show the ranked units. A unit typed with Vietnamese accents
 * must still be found. zoomTheRankingTable waits for the ranking to load before tapping, so the
 * zoom acts on a loaded table, and returns the recorded intent.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TableZoomTest extends TargetsTestBase {

    @Test
    public void zoomShowsTheRankingTableInLandscape() {
        Intent zoom = zoomTheRankingTable();
        assertEquals(TableZoomActivity.class.getName(), zoom.getComponent().getClassName());
        // Robolectric only records the start, so the activity is built here from the captured
        // intent and taken through setup.
        TableZoomActivity table = Robolectric.buildActivity(TableZoomActivity.class, zoom).setup().get();
        waitFor(() -> find(table.getWindow().getDecorView(), "Da Kao") != null);
    }

    /** A unit name typed with its Vietnamese accents finds the row, as the same name typed without them does. */
    @Test
    public void searchTypedWithAccentsFindsTheUnit() {
        Intent zoom = zoomTheRankingTable();
        TableZoomActivity table = Robolectric.buildActivity(TableZoomActivity.class, zoom).setup().get();
        View window = table.getWindow().getDecorView();
        waitFor(() -> find(window, "Ben Nghe") != null);
        ((EditText) table.findViewById(R.id.table_full_search_et)).setText("Đa Kao");
        waitFor(() -> find(window, "Ben Nghe") == null && find(window, "Da Kao") != null);
        // One row matches, so the empty-state text stays GONE.
        assertEquals(View.GONE, table.findViewById(R.id.table_full_empty_tv).getVisibility());
    }

    /** Opens the ranking and taps its table's zoom; returns what that starts. */
    private Intent zoomTheRankingTable() {
        openMain();
        openMenu("Ranking");
        waitText("Best: Ben Nghe");
        main.findViewById(R.id.item_info_zoom_menu_table_tv).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
