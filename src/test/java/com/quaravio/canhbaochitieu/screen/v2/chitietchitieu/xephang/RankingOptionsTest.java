package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class RankingOptionsTest extends TargetsTestBase {

    @Test
    public void job54_typePickerAndFilterPopoverReloadTheRankingByTheChosenType() {
        openMain();
        openMenu("Ranking");
        waitText("% plan");
        main.findViewById(R.id.xephang_group_chon_loai_xep_hang).performClick();
        tapIn(dialogRoot(), "By growth");
        waitText("Growth");
        assertEquals("By growth", ((android.widget.TextView) main.findViewById(R.id.xephang_chon_loai_xep_hang_tv)).getText().toString());

        main.findViewById(R.id.change_target_layout).performClick();
        tapIn(dialogRoot(), "By plan completion");
        waitText("% plan");
    }

    @Test
    public void job54_columnPickerListsEachTableColumnOnce() {
        openMain();
        openMenu("Ranking");
        waitText("% plan");
        main.findViewById(R.id.xephang_table_chon_cot_tv).performClick();
        waitShown("columns", () -> texts(dialogRoot()).size() >= 4);
        assertEquals(Arrays.asList("Rank", "Unit", "Revenue (bn VND)", "% plan"), texts(dialogRoot()));
        // unticking a column takes it out of the table
        tapIn(dialogRoot(), "% plan");
        android.view.View header = main.findViewById(R.id.right_header);
        waitShown("% plan hidden", () -> find(header, "% plan").getWidth() == 0 && find(header, "Unit").getWidth() > 0);
    }
}
