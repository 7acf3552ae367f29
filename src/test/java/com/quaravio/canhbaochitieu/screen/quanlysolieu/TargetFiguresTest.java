package com.quaravio.canhbaochitieu.screen.quanlysolieu;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TargetFiguresTest extends TargetsTestBase {

    @Test
    public void job59_open() {
        openMain();
        openMenu("Target figures");
        try { waitText("@@@"); } catch (AssertionError e) { System.out.println("SHOWN " + texts(root())); throw e; }
    }
}
