/*
 * Drives the ranking screen through its option controls in Robolectric tests built on
 * TargetsTestBase. Each test opens the main screen, goes to the Ranking menu and waits for the "%
 * plan" header before touching anything, because the table loads after the screen appears. The
 * type picker and the filter popover each reload the ranking under another type, which shows as
 * the header switching between "% plan" and "Growth". The column picker lists the table's header
 * texts. Unticking a column collapses its header cell to zero width while the view stays in the
 * tree.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class RankingOptionsTest extends TargetsTestBase {

    @Test
    public void typePickerAndFilterPopoverReloadTheRankingByTheChosenType() {
        openMain();
        openMenu("Ranking");
        waitText("% plan");
        // The type choices open in a dialog, so the choice is looked up under the dialog's root,
        // not the screen behind it.
        main.findViewById(R.id.xephang_group_chon_loai_xep_hang).performClick();
        tapIn(dialogRoot(), "By growth");
        waitText("Growth");
        // The chosen type's label is copied into the picker's own text view, so the screen keeps
        // naming the ranking that is loaded.
        assertEquals("By growth", ((android.widget.TextView) main.findViewById(R.id.xephang_chon_loai_xep_hang_tv)).getText().toString());

        // The filter popover offers the same types. Picking plan completion brings "% plan" back,
        // which shows both controls reload the same table.
        main.findViewById(R.id.change_target_layout).performClick();
        tapIn(dialogRoot(), "By plan completion");
        waitText("% plan");
    }

    @Test
    public void columnPickerListsEachTableColumnOnce() {
        openMain();
        openMenu("Ranking");
        waitText("% plan");
        main.findViewById(R.id.xephang_table_chon_cot_tv).performClick();
        // The dialog fills its list after it opens. Waiting for at least four texts keeps the
        // comparison below off a half-built list.
        waitShown("columns", () -> texts(dialogRoot()).size() >= 4);
        assertEquals(Arrays.asList("Rank", "Unit", "Revenue (bn VND)", "% plan"), texts(dialogRoot()));
        // unticking a column takes it out of the table
        tapIn(dialogRoot(), "% plan");
        // picked columns show the tick, the unticked one none
        waitShown("ticks", () -> ((android.widget.TextView) find(dialogRoot(), "Rank")).getCompoundDrawables()[2] != null
                && ((android.widget.TextView) find(dialogRoot(), "% plan")).getCompoundDrawables()[2] == null);
        android.view.View header = main.findViewById(R.id.right_header);
        // A hidden column keeps its header view at zero width, so find still returns it. Unit
        // keeping a positive width shows that only the unticked column collapsed.
        waitShown("% plan hidden", () -> find(header, "% plan").getWidth() == 0 && find(header, "Unit").getWidth() > 0);

        // the picker opened at once after a change of ranking type follows the table shown once it reloads
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // The type is changed with the column picker already dismissed, so the picker opened next
        // must pick up the reloaded table.
        main.findViewById(R.id.xephang_group_chon_loai_xep_hang).performClick();
        waitShown("types", () -> find(dialogRoot(), "By growth") != null);
        ((android.view.View) find(dialogRoot(), "By growth").getParent()).performClick();
        main.findViewById(R.id.xephang_table_chon_cot_tv).performClick();
        // The picker's root is captured before the Growth header appears. The checks below then
        // prove that an already-open picker follows the reload.
        android.view.View picker = dialogRoot();
        waitShown("Growth", () -> find(header, "Growth") != null);
        tapIn(picker, "Unit");
        waitShown("Unit hidden", () -> find(header, "Unit").getWidth() == 0 && find(header, "Growth").getWidth() > 0);
        // After the reload the picker lists Growth where "% plan" was, in the same order as the
        // new header.
        assertEquals(Arrays.asList("Rank", "Unit", "Revenue (bn VND)", "Growth"), texts(picker));
    }
}
