package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TargetDetailTest extends TargetsTestBase {

    @Test
    public void job50_chartListThenRankingTab() {
        openMain();
        openMenu("Target detail");
        String shown = String.join("|", texts(root()));
        System.out.println("SHOWN " + shown);
        assertTrue(shown, false);
    }
}
