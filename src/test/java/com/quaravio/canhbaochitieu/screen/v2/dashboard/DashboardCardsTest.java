package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.reports.GroupReportsFragment;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TraCuuNangCaoFilterFragment;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult.TCNCResultFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The card actions of a group of one's own: edit, delete and drag. */
public class DashboardCardsTest extends DashboardTestBase {

    /** As staff.hcm: clones the shared "Business overview" under the name and shows the copy. */
    private DashboardFragment ownCopy(String name) {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        return pick(dashboard, name, true);
    }

    /** Opens the group screen and taps the group (cloning "Business overview" to it first if asked). */
    private DashboardFragment pick(DashboardFragment dashboard, String name, boolean clone) {
        RecyclerView groups = rv(openGroups(dashboard, GroupReportsFragment.class), R.id.report_rv);
        if (clone) {
            waitForRow(groups, "Business overview").findViewById(R.id.more_option_img).performClick();
            dialog().findViewById(R.id.popover_dashboard_group_clone).performClick();
            Dialog d = dialog();
            ((EditText) d.findViewById(R.id.edit_name_group_tv)).setText(name);
            d.findViewById(R.id.btn_create).performClick();
        }
        waitForRow(groups, name).performClick();
        DashboardFragment shown = top(DashboardFragment.class);
        waitFor(() -> name.equals(((TextView) shown.getView().findViewById(R.id.txt_toolbar_title)).getText().toString())
                && rv(shown, R.id.dashboard_rv).getAdapter().getItemCount() > 0);
        return shown;
    }

    /** The card that shows the title. */
    private static View card(RecyclerView cards, String title) {
        List<String> t = rows(cards);
        for (int i = 0; i < t.size(); i++) if (t.get(i).contains(title)) return row(cards, i);
        throw new AssertionError("no card " + title + " in " + t);
    }

    /** Taps the text view that shows the text, under the root. */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + shown(root));
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Opens the card's menu and taps the action. */
    private void cardAction(RecyclerView cards, String title, int action) {
        card(cards, title).findViewById(R.id.item_service_menu_img).performClick();
        tapText(dialog().getWindow().getDecorView(), main.getString(action));
    }

    @Test
    public void editsACardsQuery() {
        DashboardFragment board = ownCopy("Edited overview");
        RecyclerView cards = rv(board, R.id.dashboard_rv);
        cardAction(cards, "Revenue per day", R.string.edit);
        TraCuuNangCaoFilterFragment filter = top(TraCuuNangCaoFilterFragment.class);
        click(filter, R.id.btn_filter_tra_cuu);
        TCNCResultFragment result = top(TCNCResultFragment.class);
        RecyclerView found = rv(result, R.id.list_result_rv);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        row(found, 0).findViewById(R.id.item_pin_dashboard).performClick();
        dialog().findViewById(R.id.popover_dashboard_block_edit).performClick();
        dialog().findViewById(android.R.id.button1).performClick();

        // the next read of the group shows the card as the lookup named it, in its place
        DashboardFragment again = pick(top(DashboardFragment.class), "Edited overview", false);
        List<String> after = rows(rv(again, R.id.dashboard_rv));
        assertEquals(after.toString(), 9, after.size());
        assertFalse(after.toString(), after.toString().contains("Revenue per day"));
    }

    @Test
    public void deletesACard() {
        DashboardFragment board = ownCopy("Trimmed overview");
        RecyclerView cards = rv(board, R.id.dashboard_rv);
        cardAction(cards, "Revenue per day", R.string.delete);
        dialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> cards.getAdapter().getItemCount() == 8);

        DashboardFragment again = pick(top(DashboardFragment.class), "Trimmed overview", false);
        List<String> after = rows(rv(again, R.id.dashboard_rv));
        assertEquals(8, after.size());
        assertFalse(after.toString(), after.toString().contains("Revenue per day"));
    }

    @Test
    public void reordersCardsByDrag() {
        DashboardFragment board = ownCopy("Sorted overview");
        RecyclerView cards = rv(board, R.id.dashboard_rv);
        List<String> before = rows(cards);
        DashboardAdapter adapter = (DashboardAdapter) cards.getAdapter();
        // what the list's touch helper does when the second card is dragged to the top
        adapter.onItemMove(1, 0);
        adapter.onItemReallyMoved();
        long t = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > t);
        try { java.lang.reflect.Field f = server.getClass().getDeclaredField("store"); f.setAccessible(true); Object st = f.get(server);
            java.lang.reflect.Field g = st.getClass().getDeclaredField("groups"); g.setAccessible(true); System.err.println("DBG groups " + g.get(st));
            java.lang.reflect.Field o = DashboardPresenter.class.getDeclaredField("mOldListSortedId"); o.setAccessible(true);
            java.lang.reflect.Field pr = DashboardFragment.class.getSuperclass().getDeclaredField("mPresenter"); pr.setAccessible(true);
            System.err.println("DBG old " + o.get(pr.get(board)));
        } catch (Exception e) { System.err.println("DBG " + e); }

        System.err.println("DBG beforepick " + (top(DashboardFragment.class) == board) + rows(cards));
        DashboardFragment again = pick(top(DashboardFragment.class), "Sorted overview", false);
        System.err.println("DBG afterpick " + (again == board) + rows(rv(again, R.id.dashboard_rv)));
        long t2 = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > t2);
        List<String> after = rows(rv(again, R.id.dashboard_rv));
        System.err.println("DBG later " + after);
        try { java.lang.reflect.Field f = com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter.class.getDeclaredField("itemServices"); f.setAccessible(true);
            RecyclerView l = rv(again, R.id.dashboard_rv);
            for (Object o : (List<?>) f.get(l.getAdapter())) System.err.println("DBG item " + ((com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService) o).getBlockId());
            for (int i = 0; i < 3; i++) { RecyclerView.ViewHolder h = l.findViewHolderForAdapterPosition(i); System.err.println("DBG holder " + i + " " + h + " " + (h == null ? "" : shown(h.itemView))); }
        } catch (Exception e) { System.err.println("DBG " + e); }
        assertEquals(before.get(1), after.get(0));
        assertEquals(before.get(0), after.get(1));
        assertTrue(after.size() == before.size());
    }
}
