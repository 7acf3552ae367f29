/*
 * A pager adapter that adds nothing to ContainerStatePager and only passes the FragmentManager on.
 */
package com.quaravio.canhbaochitieu.screen;

import android.support.v4.app.FragmentManager;

import com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.ContainerStatePager;

public class MenuPagerAdapter extends ContainerStatePager {

    public MenuPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
