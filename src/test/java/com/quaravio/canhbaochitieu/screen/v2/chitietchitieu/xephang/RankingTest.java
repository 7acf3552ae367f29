package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertNotEquals;

public class RankingTest extends TargetsTestBase {

    @Test
    public void job53_unitRanking() {
        openMain();
        openMenu("Ranking");
        waitText("Best: Ben Nghe");
        // the top chart's two stations keep names told apart once shortened
        XAxis x = ((HorizontalBarChart) main.findViewById(R.id.xephang_top_5_cao_nhat_hbc)).getXAxis();
        assertNotEquals(x.getValueFormatter().getFormattedValue(0f, x), x.getValueFormatter().getFormattedValue(1f, x));
    }
}
