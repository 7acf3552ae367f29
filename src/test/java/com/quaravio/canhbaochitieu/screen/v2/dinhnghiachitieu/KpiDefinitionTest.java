package com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;


public class KpiDefinitionTest extends TargetsTestBase {

    @Test
    public void job62_open() {
        openMain();
        openMenu("KPI definitions");
        waitText("Revenue");
    }
}
