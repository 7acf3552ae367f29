/*
 * Shows a tab strip over a pager holding two presenter-supplied pages, absolute time at position 0
 * and relative time at 1. The starting page follows the search data's mode, and selecting the
 * absolute tab resets the relative selection. Submit passes the visible page index to the
 * presenter, which uses it to choose whose data to return.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

public class ChonThoiGianFragment extends ViewFragment<ChonThoiGianContract.Presenter> implements ChonThoiGianContract.View {

    @Bind(R.id.time_tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.time_viewpager)
    ViewPager mViewPager;

    @OnClick(R.id.back_img)
    public void back(){
        mPresenter.back();
    }

    @OnClick(R.id.submit_tv)
    public void submit(){
        mPresenter.submit(mViewPager.getCurrentItem());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chon_thoi_gian;
    }

    public static ChonThoiGianFragment getInstance() {
        return new ChonThoiGianFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Unselected tabs get the fixed parsed text color and the selected tab gets white; the
        // indicator is made transparent rather than removed.
        mTabLayout.setTabTextColors(Color.parseColor("#636363"), Color.WHITE);
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    @Override
    public void setupViewPager(ViewPagerAdapter viewPagerAdapter) {
        mViewPager.setAdapter(viewPagerAdapter);
        // Page 0 is the absolute page because the presenter adds it to the adapter first.
        if (mPresenter.getAdvanceSearchData().isAbsolute()){
            mViewPager.setCurrentItem(0);
        }else {
            mViewPager.setCurrentItem(1);
        }

        mTabLayout.setupWithViewPager(mViewPager);
        // The listener is added after setupWithViewPager, so the tab selected while syncing with
        // the starting page doesn't trigger a reset; only later moves onto tab 0 do.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0){
                    mPresenter.resetTimeRelativeSelection();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void disableTimeRelative() {
        // Hides the whole tab strip; the pager itself stays visible.
        mTabLayout.setVisibility(android.view.View.GONE);
    }
}
