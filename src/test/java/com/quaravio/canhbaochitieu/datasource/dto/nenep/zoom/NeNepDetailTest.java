package com.quaravio.canhbaochitieu.datasource.dto.nenep.zoom;

import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The "App usage" group: uses and active users of the units under District 1 over the last six months (three in the top tables). */
public class NeNepDetailTest extends ChartDetailTestBase {

    /** The uses card opens its chart, one stack per month of the six it draws, with a part per unit. */
    @Test
    public void usesCardOpensItsChart() {
        openDashboard("App usage");
        NeNepDetailFragment detail = tapCard(ServiceType.NUM_OF_USE, NeNepDetailFragment.class);
        assertEquals("Uses per month", detail.mTitleNameTv.getText().toString());
        assertEquals(main.getString(R.string.time_unit), detail.mtitle_don_vi.getText().toString());
        assertStacks(detail, new float[]{45, 14}, new float[]{38, 20}, new float[]{40, 12}, new float[]{52, 34}, new float[]{61, 16}, new float[]{18, 11});
    }

    /** Each usage type picks its view: active users as a chart, top units and top users as tables in landscape. */
    @Test
    public void eachUsageTypeShowsItsView() {
        openDashboard("App usage");
        NeNepDetailFragment detail = tapCard(ServiceType.NUM_OF_ACTIVE_USER, NeNepDetailFragment.class);
        assertEquals(View.GONE, detail.container.getVisibility());
        assertEquals(main.getString(R.string.user_unit), detail.mtitle_don_vi.getText().toString());
        assertStacks(detail, new float[]{1, 1}, new float[]{1, 2}, new float[]{1, 1}, new float[]{1, 2}, new float[]{1, 1}, new float[]{1, 2});
        back(detail);

        detail = tapCard(ServiceType.TOP_NUM_OF_USE_AREA, NeNepDetailFragment.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals(View.GONE, detail.combinedChart.getVisibility());
        assertEquals("District 1 52 61 18 131", row(detail, 0));
        assertEquals("Ben Nghe 34 16 11 61", row(detail, 1));
        back(detail);

        detail = tapCard(ServiceType.TOP_NUM_OF_USE_EMPLOYEE, NeNepDetailFragment.class);
        assertEquals("chi.le@corp.example 52 61 18 131", row(detail, 0));
        assertEquals("nga.ly@corp.example 9 16 4 29", row(detail, 2));
    }

    /** A station where nobody used the app: the table gives way to the empty view. */
    @Test
    public void unitWithoutUsesShowsNoData() {
        openDashboard("App usage");
        NeNepDetailFragment detail = tapCard(4, NeNepDetailFragment.class);
        assertEquals("Top users at Da Kao", detail.mTitleNameTv.getText().toString());
        View only = detail.container.getChildAt(0);
        assertNull(only.findViewById(R.id.recycler));
        assertEquals(main.getString(R.string.no_data), ((TextView) only).getText().toString());
    }

    private static void assertStacks(NeNepDetailFragment detail, float[]... months) {
        IBarDataSet units = detail.combinedChart.getBarData().getDataSetByIndex(1);
        assertEquals(months.length, units.getEntryCount());
        for (int k = 0; k < months.length; k++) assertArrayEquals(months[k], units.getEntryForIndex(k).getYVals(), 0f);
    }

    private void back(NeNepDetailFragment detail) {
        detail.back();
        waitFor(() -> find(main.getSupportFragmentManager(), NeNepDetailFragment.class) == null);
    }

    /** A table row as its cells read: name, the three months, total. */
    private static String row(NeNepDetailFragment detail, int position) {
        RecyclerView rv = detail.container.getChildAt(0).findViewById(R.id.recycler);
        View v = rowAt(rv, position);
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.txtName, R.id.txtMonth1, R.id.txtMonth2, R.id.txtMonth3, R.id.txtTotal}) {
            b.append(b.length() == 0 ? "" : " ").append(((TextView) v.findViewById(id)).getText());
        }
        return b.toString();
    }
}
