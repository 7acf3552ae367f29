/*
 * Fragment that shows a tab strip over a pager. When told to bind, it gets the adapter from its
 * presenter, attaches it to the pager, links the tabs to that pager and keeps every page loaded
 * offscreen. It hands out its child fragment manager so the pages nest inside it.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

public class DanhSachCanhBaoConFragment extends ViewFragment<DanhSachCanhBaoConContract.Presenter>
        implements DanhSachCanhBaoConContract.View {

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;

    public static DanhSachCanhBaoConFragment getInstance() {
        return new DanhSachCanhBaoConFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_danh_sach_canh_bao_con;
    }

    @Override
    public void bindPager() {
        ViewPagerAdapter viewPager=mPresenter.getViewPageAdapter();
        mViewPager.setAdapter(viewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        // The limit equals the page count, so no page is torn down while swiping. The parent
        // presenter adds a single tab, so the limit is 1.
        mViewPager.setOffscreenPageLimit(viewPager.getCount());
    }

    @Override
    public FragmentManager getManager() {
        return getChildFragmentManager();
    }
}
