package com.quaravio.canhbaochitieu.screen.quanlysolieu;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TargetSearchTest extends TargetsTestBase {

    @Test
    public void job57_open() {
        openMain();
        openMenu("Target search");
        try { waitText("@@@"); } catch (AssertionError e) { System.out.println("SHOWN " + texts(root())); throw e; }
    }
}
