package com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class KpiDefinitionTest extends TargetsTestBase {

    @Test
    public void job62_open() {
        openMain();
        openMenu("KPI definitions");
        try { waitText("@@@"); } catch (AssertionError e) { System.out.println("SHOWN " + texts(root())); throw e; }
    }
}
