package com.quaravio.canhbaochitieu.screen.v2.tabchitieu;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;


public class ChannelTest extends TargetsTestBase {

    @Test
    public void showsTheTargetsByChannel() {
        openMain();
        openMenu("Channels");
        waitText("Revenue - Retail stores");
        waitText(main.getString(com.quaravio.canhbaochitieu.R.string.dieu_hanh_theo_kenh));
    }
}
