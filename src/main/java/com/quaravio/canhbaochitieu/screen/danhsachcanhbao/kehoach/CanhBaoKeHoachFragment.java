/*
 * Shows four alarm lists as pages under a tab strip, taking the adapter from its presenter once
 * the presenter's start has finished. Each page change goes first to the presenter, which hands it
 * to the chosen list, and then to the home presenter, which redraws its status icon from that
 * list's sort and search state. The selected tab position is the index used to find the current
 * list and its state key.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CanhBaoKeHoachFragment extends ViewFragment<CanhBaoKeHoachContract.Presenter>
        implements CanhBaoKeHoachContract.View {
    /**
     * Package-visible so the binder in this package can assign it.
     */
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;

    public static CanhBaoKeHoachFragment getInstance() {
        return new CanhBaoKeHoachFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_canh_bao_ke_hoach;
    }

    @Override
    public void bindPager() {
        ViewPagerAdapter adapter = mPresenter.getViewPageAdapter();
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeping as many offscreen pages as the adapter holds, four here, means no list page is
        // torn down while swiping between tabs.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPresenter.onPageSelected(position);
                // Runs after the presenter's callback; the current fragment is read from the tab
                // strip, which setupWithViewPager keeps in step with the pager.
                mPresenter.getHomePresenter().updateStatusIcon(getCurentFragment()
                        .getPresenter().getSort(), getCurentFragment().getPresenter().getmSearchCbState());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public FragmentManager getManager() {
        return getChildFragmentManager();
    }

    public String getState() {
        // Maps the selected tab to a key, for example tab 2 gives the COMPLETE key; any other
        // position, including -1 when no tab is selected, gives an empty string.
        switch (mTabLayout.getSelectedTabPosition()) {
            case 0:
                return "KEY_PLANNING_BUSSINES_NEW";
            case 1:
                return "KEY_PLANNING_BUSSINES_INPROGESS";
            case 2:
                return "KEY_PLANNING_BUSSINES_COMPLETE";
            case 3:
                return "KEY_PLANNING_BUSSINES_ALL";
        }
        return "";
    }

    @Override
    public CanhBaoListFragment getCurentFragment() {
        int pos = mTabLayout.getSelectedTabPosition();
        // Indexes the presenter's stored adapter, so bindPager must have run first.
        return (CanhBaoListFragment) mPresenter.getViewPager().getItem(pos);
    }

    @Override
    public void setTitleTab(int postion, String title) {
        mTabLayout.getTabAt(postion).setText(title);
    }

    public void onClickSearch() {
        mPresenter.onClickSearch();
    }

    public List<CanhBaoListPresenter> getChildPresenters() {
        List<CanhBaoListPresenter> list = new ArrayList<>();
        for (Fragment f :
                ((ViewPagerAdapter) mViewPager.getAdapter()).getmFragmentList()) {
            list.add(((CanhBaoListFragment) f).getPresenter());
        }
        return list;
    }
}
