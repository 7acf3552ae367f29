package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import org.junit.Test;

public class TargetDetailTest extends TargetsTestBase {

    @Test
    public void job50_chartListThenRankingTab() {
        openMain();
        openMenu("Target detail");
        waitText("Revenue over time");
        tap("Xếp hạng");
        waitText("District 3");
    }
}
