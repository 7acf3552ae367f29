/*
 * Shows one tab per CongViecGroup, each tab a job-list fragment built by a CongViecListPresenter
 * from that group's jobs and the shared update listener. mItems drives the tab count and titles,
 * while the fragments list holds the pages in the same order, so fragment index equals tab
 * position. notifyDataSetChanged(list) reuses existing fragments by index and only builds new ones
 * for extra groups. Fragments past the end of a shorter list stay in the list, but getCount never
 * reaches them.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.CongViecGroup;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec.CongViecListFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec.CongViecListPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.CapNhatCongViecPresenter;

import java.util.ArrayList;
import java.util.List;

public class CongViecPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<Fragment> fragments;
    private ContainerView mContainerView;
    private List<CongViecGroup> mItems;
    private CapNhatCongViecPresenter.OnCapNhatCongViecListener onCapNhatCongViecListener;

    /**
     * Returns this for chaining; only fragments built later by notifyDataSetChanged(list) get the
     * new listener, since existing presenters already hold the old one.
     */
    public CongViecPagerAdapter setOnCapNhatCongViecListener(CapNhatCongViecPresenter.OnCapNhatCongViecListener onCapNhatCongViecListener) {
        this.onCapNhatCongViecListener = onCapNhatCongViecListener;
        return this;
    }

    public CongViecPagerAdapter(FragmentManager fm, Context context, ContainerView containerView, List<CongViecGroup> congViecArrayList, CapNhatCongViecPresenter.OnCapNhatCongViecListener onCapNhatCongViecListener) {
        super(fm);
        mContext = context;
        mContainerView = containerView;
        mItems = congViecArrayList;
        this.onCapNhatCongViecListener = onCapNhatCongViecListener;
        fragments = new ArrayList<>();
        // Builds one page per group in list order; a null list throws here because the loop
        // dereferences it.
        for (CongViecGroup congViecGroup : congViecArrayList) {
            fragments.add(new CongViecListPresenter(mContainerView)
                    .setCongViecArrayList(congViecGroup.getListJob())
                    .setOnCapNhatCongViecListener(onCapNhatCongViecListener)
                    .getFragment());
        }
    }

    /**
     * Pushes new data into the existing fragments by index, and builds a fragment for each group
     * beyond the existing ones. The tab count follows the new list.
     */
    public void notifyDataSetChanged(List<CongViecGroup> congViecArrayList) {
        mItems = congViecArrayList;
        for (int i = 0; i < congViecArrayList.size(); i++) {
            if (i < fragments.size()) {
                // The cast assumes every stored page is a CongViecListFragment; the group is
                // handed to it so its presenter can replace and re-filter its jobs.
                CongViecListFragment congViecListFragment = (CongViecListFragment) fragments.get(i);
                congViecListFragment.notifyData(congViecArrayList.get(i));
            } else {
                fragments.add(new CongViecListPresenter(mContainerView)
                        .setCongViecArrayList(congViecArrayList.get(i).getListJob())
                        .setOnCapNhatCongViecListener(onCapNhatCongViecListener)
                        .getFragment());
            }
        }
        // Base notify so the pager re-reads getCount and the page titles after mItems changes.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Counts groups rather than built fragments, so a shorter new list hides surplus pages.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mItems == null || mItems.isEmpty()) return "";
        CongViecGroup congViecGroup = mItems.get(position);
        if (congViecGroup == null || congViecGroup.getListJob() == null) return "";
        // Title is the group name followed by the job count in brackets, e.g. "Open" with 3 jobs
        // gives "Open(3)".
        return congViecGroup.getGroupName() + "(" + congViecGroup.getListJob().size() + ")";
    }

    public void setTitle(int position, String title) {
        // Ignores positions past the last index: with 3 groups, position 3 gives 2 < 3 and
        // returns.
        if (mItems == null || mItems.size() - 1 < position) return;
        // Renames the group object itself, which is shared with the list the caller passed in.
        mItems.get(position).setGroupName(title);
        notifyDataSetChanged();
    }
}
