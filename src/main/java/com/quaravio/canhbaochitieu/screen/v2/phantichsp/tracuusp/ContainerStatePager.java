package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp;

import android.support.v4.app.FragmentManager;

import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

/**
 * State pager of container fragments (the main menu's tabs).
 */
public class ContainerStatePager extends ViewPagerAdapter {

    public ContainerStatePager(FragmentManager fm) {
        super(fm);
    }
}
