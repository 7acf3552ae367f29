package com.quaravio.canhbaochitieu.screen.v2.dashboard.corp;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointD;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardTestBase;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.reports.GroupReportsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The drill-down dashboard of a group report, and a drill-down opened from inside it. */
public class DashboardCorpTest extends DashboardTestBase {

    /** As admin at the whole country: opens "Network health" and taps its group report. */
    private DashboardCorpFragment openGroupReport() {
        DashboardFragment dashboard = openDashboard("admin", "Admin@123", 0);
        RecyclerView groups = rv(openGroups(dashboard, GroupReportsFragment.class), R.id.report_rv);
        waitForRow(groups, "Network health").performClick();
        DashboardFragment shown = top(DashboardFragment.class);
        waitForRow(rv(shown, R.id.dashboard_rv), "Network group report").performClick();
        return shownCorp(null);
    }

    /** The drill-down on top, once it shows its sections (and is not the one given). */
    private DashboardCorpFragment shownCorp(DashboardCorpFragment not) {
        Object[] found = new Object[1];
        waitFor(() -> {
            DashboardCorpFragment f = top(DashboardCorpFragment.class);
            found[0] = f;
            return f != not && rv(f, R.id.section_rv).getAdapter().getItemCount() > 0;
        });
        return (DashboardCorpFragment) found[0];
    }

    private static String title(DashboardCorpFragment f) {
        return ((TextView) f.getView().findViewById(R.id.txt_toolbar_title)).getText().toString();
    }

    @Test
    public void groupReportOpensTheAspectsOfItsTargets() {
        DashboardCorpFragment corp = openGroupReport();
        assertEquals("Aspects of Whole country", title(corp));
        // the group's targets 3, 4 and 5 lie in two aspects; each shows its targets and a chart by unit per unit of measure
        RecyclerView sections = rv(corp, R.id.section_rv);
        assertEquals(2, sections.getAdapter().getItemCount());
        cards(row(sections, 0), "Subscribers", "Active subscribers", "Subscribers by unit");
        cards(row(sections, 1), "Network", "Data traffic", "Churn rate", "Network by unit | TB", "Network by unit | %");
    }

    @Test
    public void aBarOfTheChartByUnitOpensThatUnitsDrillDown() {
        DashboardCorpFragment corp = openGroupReport();
        View network = row(rv(corp, R.id.section_rv), 1);
        RecyclerView cards = network.findViewById(R.id.data_rv);
        BarLineChartBase<?> chart = chartIn(row(cards, 2));
        // the first unit under the whole country is Ha Noi
        tapEntry(chart, chart.getData().getDataSetByIndex(0).getEntryForIndex(0));

        DashboardCorpFragment hanoi = shownCorp(corp);
        assertEquals("Aspects of Ha Noi", title(hanoi));
        // the bar was Ha Noi's data traffic: its aspect alone, for that target alone
        RecyclerView sections = rv(hanoi, R.id.section_rv);
        assertEquals(1, sections.getAdapter().getItemCount());
        cards(row(sections, 0), "Network", "Data traffic", "Network by unit");

        // and a district's bar there opens that district's drill-down
        BarLineChartBase<?> districts = chartIn(row((RecyclerView) row(sections, 0).findViewById(R.id.data_rv), 1));
        // a single series: each district's label sits under its bar, not half a bar further on
        assertFalse(districts.getXAxis().isCenterAxisLabelsEnabled());
        tapEntry(districts, districts.getData().getDataSetByIndex(0).getEntryForIndex(0));
        assertEquals("Aspects of Ba Dinh", title(shownCorp(hanoi)));
    }

    /** Checks the section's title and that its cards show these names, in this order. */
    private static void cards(View section, String title, String... names) {
        assertEquals(title, ((TextView) section.findViewById(R.id.section_tv)).getText().toString());
        List<String> cards = rows((RecyclerView) section.findViewById(R.id.data_rv));
        assertEquals(cards.toString(), names.length, cards.size());
        for (int k = 0; k < names.length; k++) assertTrue(cards.get(k), cards.get(k).contains(names[k]));
    }

    private static BarLineChartBase<?> chartIn(View v) {
        if (v instanceof BarLineChartBase) return (BarLineChartBase<?>) v;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                BarLineChartBase<?> c = chartIn(((ViewGroup) v).getChildAt(k));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** A finger's tap on the chart where the entry is drawn. */
    private static void tapEntry(BarLineChartBase<?> chart, Entry e) {
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        MPPointD p = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(e.getX(), e.getY() / 2);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) p.x, (float) p.y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, (float) p.x, (float) p.y, 0));
        ShadowLooper.idleMainLooper();
    }
}
