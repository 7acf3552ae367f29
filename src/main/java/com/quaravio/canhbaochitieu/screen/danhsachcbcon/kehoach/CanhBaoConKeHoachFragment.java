/*
 * Fragment view for the tabbed screen. The presenter's start calls bindPager, which fetches a
 * newly built adapter, attaches it and derives the tabs from it. Child list fragments are hosted
 * through the child fragment manager, and their count titles come back later through setTitleTab.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

/**
 *  com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach
 */
public class CanhBaoConKeHoachFragment extends ViewFragment<CanhBaoConKeHoachContract.Presenter> implements CanhBaoConKeHoachContract.View {

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;

    public static CanhBaoConKeHoachFragment getInstance() {
        return new CanhBaoConKeHoachFragment();
    }

    @Override
    public void bindPager() {

        ViewPagerAdapter adapter = mPresenter.getViewPageAdapter();

        // The adapter is set before setupWithViewPager so that the tab strip is built from its
        // pages and titles.
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeping every page alive (four with this adapter) lets each list load and report its
        // count into its tab title before it is swiped to.
        mViewPager.setOffscreenPageLimit(adapter.getCount());

    }

    @Override
    public FragmentManager getManager() {
        return getChildFragmentManager();
    }

    @Override
    public void setTitleTab(int postion, String title) {
        // The position must name an existing tab; the list fragments only pass 0 to 3.
        mTabLayout.getTabAt(postion).setText(title);
    }

    @Override
    protected int getLayoutId() { return R.layout.fragment_canh_bao_con_ke_hoach;    }
}
