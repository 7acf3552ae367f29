/*
 * Routes menu selections for a MainActivity and keeps its support FragmentManager. showFragment
 * acts only on MenuItem.SETTING, which it opens as a separate SettingActivity instead of as a
 * fragment, and it ignores every other item. getPresenter returns the presenter mapped to an item,
 * or null when there is none.
 */
package com.quaravio.canhbaochitieu.screen;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.Presenter;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.menu.MenuItem;
import com.quaravio.canhbaochitieu.screen.v2.setting.SettingActivity;

import java.util.HashMap;
import java.util.Map;

public class MainNavigator {

    private static final int FRAME_CONTAINER_ID = R.id.container_frame;

    private MainActivity mMainActivity;
    private FragmentManager mFragmentManager;

    /**
     * A HashMap, so lookups depend on MenuItem's equals and hashCode.
     */
    private Map<MenuItem, Presenter> mMap = new HashMap<>();

    public MainNavigator(MainActivity mainActivity) {
        mMainActivity = mainActivity;
        mFragmentManager = mMainActivity.getSupportFragmentManager();
    }

    public void showFragment(MenuItem menuItem) {
        // Calls equals on the argument, so a null menuItem throws NullPointerException.
        if (menuItem.equals(MenuItem.SETTING)) {
            Intent i = new Intent(mMainActivity, SettingActivity.class);
            mMainActivity.startActivity(i);
        }
    }

    private Fragment createFragment(MenuItem menuItem) {

        return null;
    }

    public Presenter getPresenter(MenuItem menuItem) {
        return mMap.get(menuItem);
    }
}
