package com.quaravio.canhbaochitieu.screen.v2.phantichsp;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;


public class ProductAnalysisTest extends TargetsTestBase {

    @Test
    public void job68_open() {
        openMain();
        openMenu("Product analysis");
        waitText("Ben Nghe");
    }
}
