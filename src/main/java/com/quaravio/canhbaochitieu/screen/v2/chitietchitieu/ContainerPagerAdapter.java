/*
 * Pager adapter over two parallel lists. addFragment appends a fragment and its title at the same
 * index, and getItem and getPageTitle read both lists by that index.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContainerPagerAdapter extends FragmentPagerAdapter {
    protected final List<Fragment> listFragment = new ArrayList<>();
    protected List<String> listTitleFragment = new ArrayList<>();

    public ContainerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    public void addFragment(Fragment fragment, String title) {
        // A null title is stored as "", so getPageTitle never returns null for an added page.
        if (title == null) title = "";
        listFragment.add(fragment);
        listTitleFragment.add(title);
    }

    public void setTitle(String title, int position) {
        // Here the position is one-based, unlike getPageTitle: setTitle("X", 1) replaces the title
        // of page 0.
        listTitleFragment.set(position - 1, title);
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitleFragment.get(position);
    }
}
