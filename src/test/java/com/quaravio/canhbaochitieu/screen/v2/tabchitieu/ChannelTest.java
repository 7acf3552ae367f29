package com.quaravio.canhbaochitieu.screen.v2.tabchitieu;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ChannelTest extends TargetsTestBase {

    @Test
    public void job61_open() {
        openMain();
        openMenu("Channels");
        try { waitText("@@@"); } catch (AssertionError e) { System.out.println("SHOWN " + texts(root())); throw e; }
    }
}
