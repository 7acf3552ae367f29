package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

public class RankingTest extends TargetsTestBase {

    @Test
    public void job53_unitRanking() {
        openMain();
        openMenu("Ranking");
        waitText("Best: Station District 1 1");
    }
}
