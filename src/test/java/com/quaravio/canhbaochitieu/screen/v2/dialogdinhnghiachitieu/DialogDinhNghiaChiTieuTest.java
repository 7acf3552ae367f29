/*
 * Tests the popup that shows KPI definitions. One test follows the info icon of a line-chart
 * detail to the intent it starts. It reads the ids and type from the extras and looks the
 * definition up in the Room store filled at login. It then builds the popup from that same intent
 * and compares the popup's first row with the stored definition. The other test builds the popup
 * for an id with no stored definition and expects the not-found view. blankLine walks a row's view
 * tree looking for a visible text view with no text.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart.LineChartDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DialogDinhNghiaChiTieuTest extends ChartDetailTestBase {

    /** The info icon of a chart detail opens the definition of its KPI stored at login. */
    @Test
    public void infoIconShowsTheKpiDefinition() {
        openDashboard("Business overview");
        LineChartDetailFragment detail = tapCard(ServiceType.LINE_CHART, LineChartDetailFragment.class);
        detail.getView().findViewById(R.id.item_info_service_definition).performClick();
        Intent open = waitForStart(main);
        assertEquals(DialogDinhNghiaChiTieuActivity.class.getName(), open.getComponent().getClassName());
        ArrayList<String> ids = open.getStringArrayListExtra("service_id");
        // findById takes only the first id plus the type extra; the assertion fails here, before
        // any UI is checked, if login stored no definition for them.
        ServiceDefineModel stored = App.dashboardDatabase.daoAccess().findById(ids.get(0), open.getStringExtra("service_type"));
        assertNotNull(stored);

        // The popup is built from the very intent the detail sent, so it receives the same extras.
        DialogDinhNghiaChiTieuActivity popup = Robolectric.buildActivity(DialogDinhNghiaChiTieuActivity.class, open).setup().get();
        RecyclerView rows = popup.findViewById(R.id.recycler_service_defines);
        TextView name = rowAt(rows, 0).findViewById(R.id.txt_service_name);
        // startsWith lets the row add text after the stored name, and contains on the next check
        // lets the description sit inside longer text.
        assertTrue(name.getText().toString().startsWith(stored.getServiceName()));
        TextView content = rowAt(rows, 0).findViewById(R.id.txt_dnct_content);
        assertTrue(content.getText().toString().contains(stored.getServiceDesc()));
        // no blank line pushes the thresholds under the popup's fold: each line that shows has its text
        assertFalse(blankLine(rowAt(rows, 0)));
    }

    /** Whether a text view under v shows without text: a blank line. */
    private static boolean blankLine(View v) {
        // A hidden view (GONE or INVISIBLE) counts as not blank, together with everything under
        // it, since none of it shows.
        if (v.getVisibility() != View.VISIBLE) return false;
        // A TextView, an EditText included, is a leaf here: if it is visible with length 0, such
        // as an empty threshold label, it is a blank line.
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0;
        // A view group is searched depth first and the first blank child ends the search; a plain
        // View that is not a group falls through to false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (blankLine(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Without a stored definition for the ids the popup says so. */
    @Test
    public void unknownKpiShowsNotFound() {
        openDashboard("Business overview");
        // Only service_id is set on this intent; no service_type extra is given.
        Intent open = new Intent(main, DialogDinhNghiaChiTieuActivity.class);
        ArrayList<String> ids = new ArrayList<>();
        ids.add("99999");
        open.putStringArrayListExtra("service_id", ids);
        DialogDinhNghiaChiTieuActivity popup = Robolectric.buildActivity(DialogDinhNghiaChiTieuActivity.class, open).setup().get();
        assertEquals(android.view.View.VISIBLE, popup.findViewById(R.id.txt_not_found).getVisibility());
    }
}
