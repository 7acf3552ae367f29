/*
 * Checks that the ranking table lists its ranked units, re-sorts when a header is tapped and
 * filters by a typed unit name. rows() reads the texts of each child the RecyclerView has laid
 * out, top to bottom. Each test compares that snapshot after waiting for the expected state.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RankingTableTest extends TargetsTestBase {

    /** The table's rows as the texts of each row, top to bottom. */
    private List<List<String>> rows() {
        // Only laid-out children are read, so the result is what is on screen, not the adapter's
        // full list.
        RecyclerView rv = main.findViewById(R.id_2.right_table_content_rv);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(texts(rv.getChildAt(i)));
        return out;
    }

    @Test
    public void tableShowsTheRankedRowsAndSortsByTheTappedColumn() {
        openMain();
        openMenu("Ranking");
        waitText("Da Kao");
        // Each row reads rank, unit, revenue in billions and % of plan. Ben Nghe leads at 112.73%,
        // Da Kao follows at 97.16%.
        List<String> first = Arrays.asList("1", "Ben Nghe", "35.54", "112.73%");
        List<String> second = Arrays.asList("2", "Da Kao", "25.06", "97.16%");
        assertEquals(Arrays.asList(first, second), rows());
        View row = main.findViewById(R.id_2.right_table_content_rv);
        assertEquals(View.VISIBLE, row.getVisibility());

        // The first tap sorts revenue ascending, so Da Kao's 25.06 goes above Ben Nghe's 35.54. A
        // second tap restores the descending order.
        tap("Revenue (bn VND)");
        waitShown("ascending", () -> rows().equals(Arrays.asList(second, first)));
        tap("Revenue (bn VND)");
        waitShown("descending", () -> rows().equals(Arrays.asList(first, second)));
    }

    @Test
    public void tableSearchKeepsMatchingUnitsAndShowsNotFoundForNone() {
        openMain();
        openMenu("Ranking");
        waitText("Da Kao");
        EditText search = main.findViewById(R.id.search_xh_table_et);
        // The search matches part of a unit name: "Kao" keeps only Da Kao.
        search.setText("Kao");
        waitShown("one row", () -> rows().size() == 1 && rows().get(0).contains("Da Kao"));
        search.setText("Hanoi");
        // A query that matches no unit empties the list and shows the not-found layout in its
        // place.
        waitShown("not found", () -> main.findViewById(R.id.data_not_found_ln).getVisibility() == View.VISIBLE && rows().isEmpty());
    }
}
