/*
 * Fragment that hosts the nested pager of child lists. setPager pulls the adapter from the
 * presenter, ties the tab strip to the pager and keeps all pages loaded. setTitle renames a tab
 * afterwards.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.dieuhanh;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

public class CanhBaoConDieuHanhFragment extends ViewFragment<CanhBaoConDieuHanhContract.Presenter>
        implements CanhBaoConDieuHanhContract.View {

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;

    public static CanhBaoConDieuHanhFragment getInstance() {
        return new CanhBaoConDieuHanhFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_canh_bao_con_dieu_hanh;
    }

    @Override
    public void setPager() {
        ViewPagerAdapter viewPager = mPresenter.getViewPageAdapter();
        mViewPager.setAdapter(viewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        // The presenter adds four list pages, so the limit is 4 and each list stays alive while
        // the user swipes.
        mViewPager.setOffscreenPageLimit(viewPager.getCount());
    }

    @Override
    public FragmentManager getFragmentManagers() {
        return getChildFragmentManager();
    }


    @Override
    public void setTitle(int position, String title) {
        // Valid only after setPager has created the tabs. getTabAt returns null for an
        // out-of-range position, and setText then throws.
        mTabLayout.getTabAt(position).setText(title);
    }
}
