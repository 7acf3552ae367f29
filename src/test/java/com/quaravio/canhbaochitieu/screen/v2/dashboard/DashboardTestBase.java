package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.MenuFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.reports.GroupReportsFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the DASHBOARD tab of the main screen as a user does, and reads what its screens show.
 */
public abstract class DashboardTestBase extends MainScreen {
    protected MainActivity main;

    /** Logs in, opens the main screen on its default DASHBOARD tab and waits for the first cards. */
    protected DashboardFragment openDashboard(String user, String password) {
        main = MainScreen.open(user, password);
        DashboardFragment dashboard = top(DashboardFragment.class);
        waitFor(() -> rv(dashboard, R.id.dashboard_rv).getAdapter().getItemCount() > 0);
        return dashboard;
    }

    /** As openDashboard, for a user with several positions, at the position of the index. */
    protected DashboardFragment openDashboard(String user, String password, int position) {
        main = MainScreen.open(user, password, position);
        DashboardFragment dashboard = top(DashboardFragment.class);
        waitFor(() -> rv(dashboard, R.id.dashboard_rv).getAdapter().getItemCount() > 0);
        return dashboard;
    }

    /** The tab that shows now. */
    protected MenuFragment tab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MenuFragment && f.isVisible() && f.getUserVisibleHint()) return (MenuFragment) f;
        }
        throw new AssertionError("no tab shows");
    }

    /** Waits until the screen on top of the tab is of the given class and returns it. */
    protected <T extends Fragment> T top(Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> {
            List<Fragment> list = tab().getChildFragmentManager().getFragments();
            Fragment last = list.isEmpty() ? null : list.get(list.size() - 1);
            found[0] = last;
            return type.isInstance(last) && last.getView() != null;
        });
        return type.cast(found[0]);
    }

    protected static RecyclerView rv(Fragment f, int id) {
        return (RecyclerView) f.getView().findViewById(id);
    }

    protected static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Texts of the shown text views under root, depth first. */
    protected static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Scrolls the list to the row and returns the row's view. */
    protected static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        View row = rowNow(list, position);
        if (row == null) throw new AssertionError("no row " + position);
        return row;
    }

    /**
     * Scrolls to the row (again, if a reload put the list back at its top) and waits for the
     * window to lay it out; null when the list has no such row (any more).
     */
    private static View rowNow(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor(() -> {
            if (position >= list.getAdapter().getItemCount()) return true;
            if ((holder[0] = list.findViewHolderForAdapterPosition(position)) == null) list.scrollToPosition(position);
            return holder[0] != null;
        });
        return holder[0] == null ? null : holder[0].itemView;
    }

    /** The texts of every row of the list, one string per row. */
    protected static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowNow(list, i);
            if (row != null) out.add(String.join(" | ", shown(row)));
        }
        return out;
    }

    /** The row whose texts contain the text. */
    protected static View rowWith(RecyclerView list, String text) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowNow(list, i);
            if (row != null && shown(row).contains(text)) return row;
        }
        throw new AssertionError("no row with " + text + " in " + rows(list));
    }

    /** Taps the dashboard's title and returns the group screen's page of the given class. */
    protected <T extends Fragment> T openGroups(DashboardFragment dashboard, Class<T> page) {
        click(dashboard, R.id.txt_toolbar_title);
        Fragment groupType = top(com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype.GroupTypeFragment.class);
        return page(groupType, page);
    }

    /** From the dashboard, opens the group board of the given name and returns it. */
    protected DashboardFragment openBoard(DashboardFragment dashboard, String name) {
        waitForRow(rv(openGroups(dashboard, GroupReportsFragment.class), R.id.report_rv), name).performClick();
        return top(DashboardFragment.class);
    }

    /** The page of the given class inside the screen, once its view exists. */
    protected static <T extends Fragment> T page(Fragment screen, Class<T> page) {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : screen.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return page.cast(found[0]);
    }

    /** Waits until the list shows a row with the text. */
    protected static View waitForRow(RecyclerView list, String text) {
        waitFor(() -> {
            return rows(list).toString().contains(text);
        });
        return rowWith(list, text);
    }

    /** The dialog or popover that shows now. */
    protected static Dialog dialog() {
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing());
        return d[0];
    }

    /** Whether the loading dialog shows (the group's cards are on their way). */
    protected static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) return true;
        }
        return false;
    }
}
