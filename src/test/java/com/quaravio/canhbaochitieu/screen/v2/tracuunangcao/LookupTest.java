package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class LookupTest extends TargetsTestBase {

    @Test
    public void job63_open() {
        openMain();
        openMenu("Lookup");
        try { waitText("@@@"); } catch (AssertionError e) { System.out.println("SHOWN " + texts(root())); throw e; }
    }
}
