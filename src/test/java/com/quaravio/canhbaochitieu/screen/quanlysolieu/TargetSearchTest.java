package com.quaravio.canhbaochitieu.screen.quanlysolieu;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;


public class TargetSearchTest extends TargetsTestBase {

    @Test
    public void job57_open() {
        openMain();
        openMenu("Target search");
        waitText("Revenue");
    }
}
