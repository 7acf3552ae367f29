/*
 * Shows the alarm list pages in a view pager linked to a tab layout, both bound from the layout.
 * The adapter and its pages come from the presenter through bindPager, which must run before
 * getCurentFragment or getChildPresenters, since both read the adapter the presenter stored during
 * that call. Page changes are passed to the presenter and then to its parent presenter.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.dieuhanh;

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

public class CanhBaoDieuHanhFragment extends ViewFragment<CanhBaoDieuHanhContract.Presenter>
        implements CanhBaoDieuHanhContract.View {

    @Bind(R.id.viewpager)
    ViewPager viewPager;

    @Bind(R.id.tablayout)
    TabLayout mTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_canh_bao_dieu_hanh;
    }

    public static CanhBaoDieuHanhFragment getInstance() {
        return new CanhBaoDieuHanhFragment();
    }

    @Override
    public void bindPager() {
        //init view
        ViewPagerAdapter mViewPagerAdapter = mPresenter.getViewPageAdapter();//danh sach Tab
        viewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setupWithViewPager(viewPager);
        // Retains one page on each side of the selected page in the idle state.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The presenter first lets the new page load its data if needed; then the parent's
                // icon status is refreshed from the sort and search state of the page now shown.
                mPresenter.onPageSelectedControl(position);
                mPresenter.getHomePresenterControl()
                        .updateStatusIcon(getCurentFragment().getPresenter().getSort(),
                                getCurentFragment().getPresenter().getmSearchCbState());
            }

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public CanhBaoListFragment getCurentFragment() {
        // The tab layout's selected index doubles as the adapter index, which holds because
        // setupWithViewPager keeps tabs and pages in the same order.
        int pos = mTabLayout.getSelectedTabPosition();
        return (CanhBaoListFragment) mPresenter.getViewApdater().getItem(pos);
    }

    @Override
    public void setTitleTab(int pos, String title) {
        TabLayout.Tab tabView = mTabLayout.getTabAt(pos);
        tabView.setText(title);
    }

    public void onClickSearch() {
        mPresenter.onClickSearch();
    }

    @Override
    public FragmentManager getManager() {
        // The child manager scopes the pager's pages to this fragment.
        return getChildFragmentManager();
    }

    public List<CanhBaoListPresenter> getChildPresenters() {
        List<CanhBaoListPresenter> mPresenters = new ArrayList<>();
        // Every page is cast to CanhBaoListFragment, so the list holds one presenter per page, in
        // tab order.
        for (Fragment f : mPresenter.getViewApdater().getmFragmentList()) {
            CanhBaoListPresenter p = ((CanhBaoListFragment) f).getPresenter();
            mPresenters.add(p);
        }
        return mPresenters;
    }
}
