/*
 * Tests, as staff.hcm, the cards of a dashboard group the user owns: a chart card's layout, adding
 * a card through the advanced lookup, replacing a card's query, deleting a card and reordering by
 * drag. The shared "Business overview" takes no new card, so ownCopy clones it under a fresh name
 * through pick, and each test acts on that copy. pick also reopens a group without cloning. That
 * makes the cards be read again, so a change is checked as stored and not just as shown. card,
 * tapText and find locate views by their text through a depth-first walk of the view tree.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.reports.GroupReportsFragment;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.TCNCChonChiTieuFragment;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search.SearchTargetFragment;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TraCuuNangCaoFilterFragment;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult.TCNCResultFragment;
import com.quaravio.canhbaochitieu.utils.ui.ActivityUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The card actions of a group of one's own: add, edit, delete and drag. */
public class DashboardCardsTest extends DashboardTestBase {

    /** As staff.hcm: clones the shared "Business overview" under the name and shows the copy. */
    private DashboardFragment ownCopy(String name) {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        return pick(dashboard, name, true);
    }

    /** Opens the group screen and taps the group (cloning "Business overview" to it first if asked). */
    private DashboardFragment pick(DashboardFragment dashboard, String name, boolean clone) {
        // The groups list is the group screen's report_rv. The clone starts from the source row's
        // menu, and a dialog then asks for the new name.
        RecyclerView groups = rv(openGroups(dashboard, GroupReportsFragment.class), R.id.report_rv);
        if (clone) {
            waitForRow(groups, "Business overview").findViewById(R.id.more_option_img).performClick();
            dialog().findViewById(R.id.popover_dashboard_group_clone).performClick();
            Dialog d = dialog();
            ((EditText) d.findViewById(R.id.edit_name_group_tv)).setText(name);
            d.findViewById(R.id.btn_create).performClick();
        }
        // Rows are found by name, so each test's copy needs a name no other test uses.
        waitForRow(groups, name).performClick();
        DashboardFragment shown = top(DashboardFragment.class);
        // The toolbar title must match and the list must be non-empty with loading over. Only then
        // are the counted cards this group's.
        waitFor(() -> !loading() && name.equals(((TextView) shown.getView().findViewById(R.id.txt_toolbar_title)).getText().toString())
                && rv(shown, R.id.dashboard_rv).getAdapter().getItemCount() > 0);
        return shown;
    }

    /** The card that shows the title. */
    private static View card(RecyclerView cards, String title) {
        List<String> t = rows(cards);
        // Each row's text is matched by substring, so the first card whose text contains the title
        // is returned.
        for (int i = 0; i < t.size(); i++) if (t.get(i).contains(title)) return row(cards, i);
        // On failure the message lists every card's text, so a missing title shows what was there
        // instead.
        throw new AssertionError("no card " + title + " in " + t);
    }

    /** Taps the text view that shows the text, under the root. */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        // On failure the message includes what the root shows, through the base class's shown.
        if (v == null) throw new AssertionError("no " + text + " in " + shown(root));
        v.performClick();
    }

    private static View find(View v, String text) {
        // contentEquals compares the characters of the shown text, which may be a spanned
        // CharSequence. Only a whole-text match counts, not a substring.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Opens the card's menu and taps the action. */
    private void cardAction(RecyclerView cards, String title, int action) {
        card(cards, title).findViewById(R.id.item_service_menu_img).performClick();
        // The action is looked up by its string resource's text inside the menu dialog's window.
        tapText(dialog().getWindow().getDecorView(), main.getString(action));
    }

    /** A chart card shows its period then its unit: no empty lines between them, no menu icon without an action. */
    @Test
    public void chartCardShowsNoEmptyLinesNorIdleIcon() {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        RecyclerView cards = rv(dashboard, R.id.dashboard_rv);
        View card = card(cards, "Revenue per day");
        // The filter lines, unit title and more-menu text must be GONE, not merely INVISIBLE, so
        // the card leaves no blank rows and no idle icon.
        for (int id : new int[]{R.id.item_services_chart_filter_tv, R.id.item_services_chart_filter_tv_nenep, R.id.mtitle_don_vi, R.id.item_info_more_menu_tv}) {
            assertEquals(View.GONE, card.findViewById(id).getVisibility());
        }
        // the ranking and gauge cards always show their subtitle line: it names the unit, it is not blank
        TextView ranking = card(cards, "Plan completion ranking").findViewById(R.id.item_services_chart_subtitle_tv);
        // The subtitle itself is the assertion message, so a failure shows what was displayed.
        assertTrue(ranking.getText().toString(), ranking.getText().toString().startsWith("District 1, "));
        // Network health is another board. Its Churn rate gauge card must carry the same non-blank
        // unit subtitle.
        RecyclerView network = rv(openBoard(dashboard, "Network health"), R.id.dashboard_rv);
        TextView gauge = waitForRow(network, "Churn rate").findViewById(R.id.item_services_chart_subtitle_tv);
        assertTrue(gauge.getText().toString(), gauge.getText().toString().startsWith("District 1, "));
    }

    @Test
    public void addsACardThroughTheLookup() {
        DashboardFragment board = ownCopy("Grown overview");
        // The add button is picked out of the float menu by its label, not by position.
        for (int i = 0; i < main.getmFloatingActionMenu().getChildCount(); i++) {
            View b = main.getmFloatingActionMenu().getChildAt(i);
            if (b instanceof FloatingActionButton
                    && ActivityUtils.ADD_DASHBOARD_FLOAT_BUTTON.equals(((FloatingActionButton) b).getLabelText())) b.performClick();
        }
        TraCuuNangCaoFilterFragment filter = top(TraCuuNangCaoFilterFragment.class);
        // The filter's target list must be bound before its add button is tapped.
        waitFor(() -> rv(top(TraCuuNangCaoFilterFragment.class), R.id.recycler_chi_tieu).getAdapter() != null);
        click(filter, R.id.img_add_chi_tieu);
        Fragment picker = top(TCNCChonChiTieuFragment.class);
        // The targets page is fetched before the pager moves to it, and its list is read once it
        // is shown.
        SearchTargetFragment targets = page(picker, SearchTargetFragment.class);
        // the page of the dashboard's targets
        ((ViewPager) picker.getView().findViewById(R.id.chitiet_chitieu_container_vp)).setCurrentItem(1);
        // SuperRecyclerView wraps the list, so rows are reached through its inner RecyclerView.
        waitForRow(((SuperRecyclerView) targets.getView().findViewById(R.id.chon_chi_tieu_rv)).getRecyclerView(), "New subscribers").performClick();
        // the picker's own "done" (each page has one too)
        picker.getView().findViewById(R.id.tvDone).performClick();
        filter = top(TraCuuNangCaoFilterFragment.class);
        // drawn as columns, the chart is pinned as a column chart
        click(filter, R.id.select_drawtype_rl);
        View form = filter.getView();
        // The draw-type options appear after the selector is tapped, so the label is awaited
        // first.
        waitFor(() -> find(form, "Columns") != null);
        View columns = find(form, "Columns");
        while (!columns.hasOnClickListeners()) columns = (View) columns.getParent();
        columns.performClick();
        // Running the lookup opens the result list. Its first result is pinned.
        click(filter, R.id.btn_filter_tra_cuu);
        TCNCResultFragment result = top(TCNCResultFragment.class);
        RecyclerView found = rv(result, R.id.list_result_rv);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        row(found, 0).findViewById(R.id.item_pin_dashboard).performClick();
        GroupReportsFragment groups = top(GroupReportsFragment.class);
        // Pinning asks which group to add to. The copy is picked and then added.
        waitForRow(rv(groups, R.id.report_rv), "Grown overview").performClick();
        click(groups, R.id.add_dashboard_btn);
        // The success toast is the sign that the card was saved.
        waitFor(() -> main.getString(R.string.add_to_dashboard_success).equals(ShadowToast.getTextOfLatestToast()));
        click(top(TCNCResultFragment.class), R.id.close_iv);

        DashboardFragment again = top(DashboardFragment.class);
        RecyclerView reread = rv(again, R.id.dashboard_rv);
        // The copy starts with Business overview's nine cards, so the new card makes ten and lands
        // last, at index 9.
        waitFor(() -> !loading() && reread.getAdapter().getItemCount() == 10);
        assertTrue(rows(reread).get(9), shown(row(reread, 9)).contains("New subscribers"));
    }

    @Test
    public void editsACardsQuery() {
        DashboardFragment board = ownCopy("Edited overview");
        RecyclerView cards = rv(board, R.id.dashboard_rv);
        // Edit opens the lookup filter, and its query is run as it stands.
        cardAction(cards, "Revenue per day", R.string.edit);
        TraCuuNangCaoFilterFragment filter = top(TraCuuNangCaoFilterFragment.class);
        click(filter, R.id.btn_filter_tra_cuu);
        TCNCResultFragment result = top(TCNCResultFragment.class);
        RecyclerView found = rv(result, R.id.list_result_rv);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        row(found, 0).findViewById(R.id.item_pin_dashboard).performClick();
        // Pinning from a card's edit offers to replace that card. Button1, the positive button,
        // confirms.
        dialog().findViewById(R.id.popover_dashboard_block_edit).performClick();
        dialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> main.getString(R.string.replace_card_success).equals(ShadowToast.getTextOfLatestToast()));
        click(result, R.id.close_iv);

        // back on the dashboard, the group is read again and shows the card as the lookup named it
        DashboardFragment again = top(DashboardFragment.class);
        RecyclerView reread = rv(again, R.id.dashboard_rv);
        // The old title disappearing marks the reload. The count stays nine because the card is
        // replaced, not added, and the third card now bears the lookup's name.
        waitFor(() -> !loading() && !rows(reread).toString().contains("Revenue per day"));
        assertEquals(9, reread.getAdapter().getItemCount());
        assertTrue(rows(reread).get(2), shown(row(reread, 2)).contains("Revenue, Top-up sales"));
    }

    @Test
    public void deletesACard() {
        DashboardFragment board = ownCopy("Trimmed overview");
        RecyclerView cards = rv(board, R.id.dashboard_rv);
        cardAction(cards, "Revenue per day", R.string.delete);
        // Delete asks for confirmation, and button1 is the positive answer.
        dialog().findViewById(android.R.id.button1).performClick();
        // Nine cards less the deleted one leaves eight.
        waitFor(() -> cards.getAdapter().getItemCount() == 8);

        // Reopening without cloning reads the group again. The deletion is then checked as stored,
        // not only as removed from the shown list.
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
        // the order is sent in the background; give it a moment before the next read
        long sent = System.currentTimeMillis() + 1000;
        // The condition turns true once a second of wall-clock time has passed since the order was
        // sent.
        waitFor(() -> System.currentTimeMillis() > sent);

        DashboardFragment again = pick(top(DashboardFragment.class), "Sorted overview", false);
        RecyclerView reread = rv(again, R.id.dashboard_rv);
        // After the reload the old second card is first and the old first card is second, with the
        // count unchanged.
        waitFor(() -> rows(reread).get(0).equals(before.get(1)));
        List<String> after = rows(reread);
        assertEquals(before.get(0), after.get(1));
        assertEquals(before.size(), after.size());
    }
}
