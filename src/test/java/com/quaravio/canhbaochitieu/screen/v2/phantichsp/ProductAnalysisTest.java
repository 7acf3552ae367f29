package com.quaravio.canhbaochitieu.screen.v2.phantichsp;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ProductAnalysisTest extends TargetsTestBase {

    @Test
    public void job68_open() {
        openMain();
        openMenu("Product analysis");
        try { waitText("@@@"); } catch (AssertionError e) { System.out.println("SHOWN " + texts(root())); throw e; }
    }
}
