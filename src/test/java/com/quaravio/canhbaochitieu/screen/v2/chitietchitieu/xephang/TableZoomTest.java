package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.content.Intent;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TableZoomTest extends TargetsTestBase {

    @Test
    public void job56_zoomShowsTheRankingTableInLandscape() {
        openMain();
        openMenu("Ranking");
        waitText("Best: Ben Nghe");
        main.findViewById(R.id.item_info_zoom_menu_table_tv).performClick();
        Intent zoom = shadowOf(main).getNextStartedActivity();
        assertEquals(TableZoomActivity.class.getName(), zoom.getComponent().getClassName());
        TableZoomActivity table = Robolectric.buildActivity(TableZoomActivity.class, zoom).setup().get();
        waitFor(() -> find(table.getWindow().getDecorView(), "Da Kao") != null);
    }
}
