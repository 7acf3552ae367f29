/*
 * Tests the full ranking table that a dashboard table card's "Detail" menu entry opens.
 * openTableDetail scans the dashboard adapter for the first item of the table view type, opens
 * that card's menu, taps Detail and waits for RankingDetailFragment. One test turns the device to
 * landscape after the screen asks for it, then taps a row to reach that row's
 * TargetDetailFragment. The other starts in landscape, so the request turns nothing, and checks
 * the rows still bind. firstText walks a row depth-first and returns its first TextView text,
 * which checks that the row shows content.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephangdetail;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class RankingDetailTest extends ChartDetailTestBase {

    /** "Detail" in a dashboard table's menu opens the full table; a row opens that row's target detail. */
    @Test
    public void tableDetailRowOpensTargetDetail() {
        RankingDetailFragment detail = openTableDetail();
        // The screen asks for landscape; the device turns and the activity (configChanges) is told.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        // Robolectric does not rotate on request, so the landscape qualifier is set and the
        // activity is told of the new configuration by hand.
        RuntimeEnvironment.setQualifiers("+land");
        main.onConfigurationChanged(main.getResources().getConfiguration());
        RecyclerView rows = detail.getView().findViewById(com.quaravio.sticktable.R.id_2.right_table_content_rv);
        // More than one item is needed because the row at index 1 is read next.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        View second = rowAt(rows, 1);
        String unit = firstText(second);
        assertNotNull(unit);
        // The click goes to the row's layout_row, the view inside the row that takes the tap.
        second.findViewById(com.quaravio.sticktable.R.id.layout_row).performClick();

        TargetDetailFragment target = waitForScreen(TargetDetailFragment.class);
        assertNotNull(target);
    }

    /** With the device already in landscape: the screen's landscape request turns nothing, and the table still shows. */
    @Test
    public void tableDetailOpenedInLandscapeShowsRows() {
        RuntimeEnvironment.setQualifiers("+land");
        RankingDetailFragment detail = openTableDetail();
        RecyclerView rows = detail.getView().findViewById(com.quaravio.sticktable.R.id_2.right_table_content_rv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        assertNotNull(firstText(rowAt(rows, 1)));
    }

    /** Opens "Detail" from the menu of the dashboard's first table card. */
    private RankingDetailFragment openTableDetail() {
        openDashboard("Business overview");
        RecyclerView.Adapter<?> adapter = cards().getAdapter();
        int table = -1;
        // The loop stops at the first card whose view type is the table type's ordinal. If no card
        // has that type, table stays -1.
        for (int k = 0; k < adapter.getItemCount() && table < 0; k++) if (adapter.getItemViewType(k) == ServiceType.TABLE_VIEW.ordinal()) table = k;
        rowAt(cards(), table).findViewById(R.id.more_option_img).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.popover_dashboard_info_chi_tiet_tv).performClick();

        return waitForScreen(RankingDetailFragment.class);
    }

    private static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        // Children are tried in order and the first non-null text wins. A ViewGroup with no
        // TextView under it yields null.
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
            String t = firstText(((ViewGroup) v).getChildAt(k));
            if (t != null) return t;
        }
        return null;
    }
}
