package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class RankingFilterTest extends TargetsTestBase {

    @Test
    public void job55_filterShowsTheRankingsTargetDateAndUnit() {
        openMain();
        openMenu("Ranking");
        waitText("Best: Station District 1 1");
        main.findViewById(R.id.item_chitiet_chitieu_search).performClick();
        waitText("Ho Chi Minh City - District 1");
        waitText(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
    }
}
