package com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of (fragment, title) pairs for the tabbed screens. The adapter must be set before
 * TabLayout.setupWithViewPager, which builds the tabs from getPageTitle.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mTitleList.add(title);
        notifyDataSetChanged();
    }

    /**
     * Renames the tab at position; the TabLayout follows through the data-set change.
     */
    public void setTitle(String title, int position) {
        mTitleList.set(position, title);
        notifyDataSetChanged();
    }

    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
