package com.quaravio.canhbaochitieu.screen.v2.phantichsp;

import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;


public class ProductAnalysisTest extends TargetsTestBase {

    /** The table card's zoom opens the table's detail screen, which shows the card's rows. */
    @Test
    public void tableZoomOpensTheTableDetail() {
        openMain();
        openMenu("Product analysis");
        String title = waitText("Products - ");
        rowAt(root().findViewById(R.id.product_class_rv), 0).findViewById(R.id.item_info_zoom_menu_tv).performClick();
        waitShown("table detail", () -> root().findViewById(R.id.xephang_detail_title_tv) != null);
        // The detail asks for landscape; the device turns and the activity (configChanges) is told.
        RuntimeEnvironment.setQualifiers("+land");
        main.onConfigurationChanged(main.getResources().getConfiguration());
        // The card is hidden under the detail, so the rows shown are the detail's.
        waitText("Da Kao");
        assertEquals(title, ((TextView) root().findViewById(R.id.xephang_detail_title_tv)).getText().toString());
    }
}
