package com.quaravio.canhbaochitieu.screen.v2.chartdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardFragment;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointD;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * Chart detail screens begin at a chart card of the dashboard: logs in as staff.hcm, opens a
 * dashboard group from the list the server gives, as the group list screen does, and taps a card
 * to reach its detail screen.
 */
public abstract class ChartDetailTestBase extends StandInTestBase {
    protected MainActivity main;
    protected DashboardFragment dashboard;

    /** Opens the dashboard group of that name and waits until its cards are bound. */
    protected DashboardFragment openDashboard(String groupName) {
        return openDashboard(MainScreen.open("staff.hcm", "Staff@123"), groupName);
    }

    /** The same in the main screen a login opened. */
    protected DashboardFragment openDashboard(MainActivity opened, String groupName) {
        main = opened;
        waitFor(() -> (dashboard = find(main.getSupportFragmentManager(), DashboardFragment.class)) != null
                && cards().getAdapter() != null && cards().getAdapter().getItemCount() > 0);
        if (!groupName.equals(((android.widget.TextView) dashboard.getView().findViewById(R.id.search_report_tv)).getText().toString())) {
            List<Report> groups;
            try {
                groups = ServiceBuilder.getApiService(false).getListDashboardGroup().execute().body().getContent();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            Report group = null;
            for (Report r : groups) if (groupName.equals(r.getGroupName())) group = r;
            assertNotNull(groupName, group);
            int firstType = cards().getAdapter().getItemViewType(0);
            dashboard.getPresenter().onClickItemReport(group);
            waitFor(() -> cards().getAdapter().getItemCount() > 0 && cards().getAdapter().getItemViewType(0) != firstType);
        }
        return dashboard;
    }

    protected RecyclerView cards() {
        return dashboard.getView().findViewById(R.id.dashboard_rv);
    }

    /** Scrolls the list to the card at that position, taps it and waits for the screen it opens. */
    protected <T extends Fragment> T tapCard(int position, Class<T> screen) {
        rowAt(cards(), position).performClick();
        return waitForScreen(screen);
    }

    /** Taps the first card of that chart type. */
    protected <T extends Fragment> T tapCard(ServiceType type, Class<T> screen) {
        RecyclerView.Adapter<?> adapter = cards().getAdapter();
        for (int k = 0; k < adapter.getItemCount(); k++) {
            if (adapter.getItemViewType(k) == type.ordinal()) return tapCard(k, screen);
        }
        throw new AssertionError("no card of type " + type);
    }

    /** A finger's tap on the chart where that entry is drawn (the chart drawn at its size in the window). */
    protected static void tapEntry(BarLineChartBase<?> chart, Entry e) {
        ShadowLooper.idleMainLooper();
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        MPPointD p = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(e.getX(), e.getY());
        tap(chart, (float) p.x, (float) p.y);
    }

    protected static void tap(View v, float x, float y) {
        // Some time after any earlier tap, so two taps are not taken for a double tap.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    protected <T extends Fragment> T waitForScreen(Class<T> screen) {
        Object[] found = new Object[1];
        waitFor(() -> (found[0] = find(main.getSupportFragmentManager(), screen)) != null && ((Fragment) found[0]).getView() != null);
        return screen.cast(found[0]);
    }

    /** The added fragment of that class in the manager or any child manager, last added first. */
    protected static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        List<Fragment> list = fm.getFragments();
        for (int k = list.size() - 1; k >= 0; k--) {
            Fragment f = list.get(k);
            if (f == null || !f.isAdded()) continue;
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
