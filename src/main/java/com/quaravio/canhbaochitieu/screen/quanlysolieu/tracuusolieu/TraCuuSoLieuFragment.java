/*
 * Hosts the tab strip and pager for the lookup screen. setupViewPager attaches the presenter's
 * adapter, and page selections and menu taps are passed back to the presenter. Tab switches use
 * fixed indices that match the order in which the presenter adds its tabs.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu;

import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.widget.CustomTabLayout;

public class TraCuuSoLieuFragment extends ViewFragment<TraCuuSoLieuContract.Presenter> implements TraCuuSoLieuContract.View {

    @Bind(R.id.custom_tab_layout)
    CustomTabLayout mCustomTabLayout;

    @Bind(R.id.viewpager)
    ViewPager mViewPagerSearchData;

    public static TraCuuSoLieuFragment getInstance() {
        return new TraCuuSoLieuFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
    }

    @Override
    public void setupViewPager(ViewPagerAdapter viewPagerAdapter) {
        mViewPagerSearchData.setAdapter(viewPagerAdapter);
        // The page limit equals the page count, so with three tabs every page stays created while
        // the user moves between them.
        mViewPagerSearchData.setOffscreenPageLimit(viewPagerAdapter.getCount());
        mCustomTabLayout.setupWithViewPager(mViewPagerSearchData);
        // Only page selection is forwarded to the presenter; scroll events are ignored.
        mViewPagerSearchData.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPresenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getCurrentPage() {
        return mViewPagerSearchData.getCurrentItem();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tra_cuu_so_lieu;
    }

    @OnClick(R.id.menu_iv)
    void onMenuClicked() {
        mPresenter.onMenuClicked();
    }

    @Override
    public void openThucHienLuyKeTab() {
        // Index 1 is the second tab the presenter adds, ThucHienLuyKe.
        mViewPagerSearchData.setCurrentItem(1);
    }

    @Override
    public void openThucHienNgayTab() {
        // Index 2 is the third tab the presenter adds, ThucHienDenNgay.
        mViewPagerSearchData.setCurrentItem(2);
    }
}
