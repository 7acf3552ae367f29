/*
 * Checks the ranking's two bar charts and its fallback when no target is saved. The top chart's x
 * axis formats shortened labels and still gives each unit's full name. Its first data set holds
 * each unit's % of plan, best first. The bottom chart is titled by the number of units it shows
 * and starts with the lowest.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class RankingTest extends TargetsTestBase {

    @Test
    public void unitRanking() {
        openMain();
        openMenu("Ranking");
        waitText("Best: Ben Nghe (112.7%)");
        // the top chart's two stations keep names told apart once shortened
        HorizontalBarChart top = main.findViewById(R.id.xephang_top_5_cao_nhat_hbc);
        // The formatter shortens labels for the axis but returns the whole name through
        // getFullValue. The two shortened labels at x 0 and 1 must still differ.
        XAxis x = top.getXAxis();
        assertNotEquals(x.getValueFormatter().getFormattedValue(0f, x), x.getValueFormatter().getFormattedValue(1f, x));
        // each station has its own % of plan, the best first
        assertEquals("Da Kao", x.getValueFormatter().getFullValue(1f, x));
        // Bars hold stacked values, and the first value of each entry is the unit's % of plan:
        // 112.73 at index 0, 97.16 at index 1, within 0.01.
        assertEquals(112.73f, top.getData().getDataSetByIndex(0).getEntryForIndex(0).getYVals()[0], 0.01f);
        assertEquals(97.16f, top.getData().getDataSetByIndex(0).getEntryForIndex(1).getYVals()[0], 0.01f);
    }

    @Test
    public void bottomChartShowsTheLowestUnitsFirst() {
        openMain();
        openMenu("Ranking");
        waitText("Best: Ben Nghe (112.7%)");
        // With two units ranked the title reads "Bottom 2". Its first bar is Da Kao at 97.16%, the
        // lower of the two.
        assertEquals("Bottom 2", ((TextView) main.findViewById(R.id.xephang_bottom_5_name_tv)).getText().toString());
        HorizontalBarChart bottom = main.findViewById(R.id.xephang_bottom_5_cao_nhat_hbc);
        assertEquals(97.16f, bottom.getData().getDataSetByIndex(0).getEntryForIndex(0).getYVals()[0], 0.01f);
    }

    @Test
    public void withoutSavedRankingTargetsTheScreenStillLoads() {
        openMain();
        // no ranking target saved: the default search has no target
        App.dashboardDatabase.targetTreeDao().deleteAllByType(2);
        openMenu("Ranking");
        waitText("Unknown target");
    }
}
