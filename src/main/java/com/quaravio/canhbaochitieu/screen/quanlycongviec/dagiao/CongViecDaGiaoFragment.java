/*
 * Shows a pager of job-status tabs with sort and search icons and passes almost every decision to
 * the presenter. bindPager attaches the presenter's adapter, links the tab bar to it, keeps every
 * page loaded, and reports page changes. The sort icon opens a popup seeded with the current
 * page's ScreenState and sends the chosen state back to the presenter. setFirstLoadFragment and
 * checkReload reach into the first page, which they cast to TrangThaiCongViecFragment.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec.TrangThaiCongViecFragment;
import com.quaravio.canhbaochitieu.widget.popup.SortJobsPopup;

public class CongViecDaGiaoFragment extends ViewFragment<CongViecDaGiaoContract.Presenter> implements CongViecDaGiaoContract.View {

    @Bind(R.id.congviecdagiao_viewpager)
    ViewPager workViewPager;
    @Bind(R.id.congviecdagiao_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.sort_job_iv)
    ImageView mSortIv;
    @Bind(R.id.search_job_iv)
    ImageView mSearchIv;
    @Bind(R.id.conviecdagiao_fragment_rlOverlay)
    RelativeLayout rlOverlay;

    /**
     * Returns a new fragment on each call.
     */
    public static CongViecDaGiaoFragment getInstance() {
        return new CongViecDaGiaoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cong_viec_da_giao;
    }

    @Override
    public void bindPager() {
        ViewPagerAdapter pageAdapter = mPresenter.getViewPageAdapter();
        workViewPager.setAdapter(pageAdapter);
        // The tab bar takes its tabs and titles from the adapter just attached.
        mTabLayout.setupWithViewPager(workViewPager);

        int tabCount = pageAdapter.getCount();
        // The offscreen limit equals the page count, so with 3 tabs none of the pages is destroyed
        // while swiping.
        workViewPager.setOffscreenPageLimit(tabCount);

        workViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the local UI first, then tells the presenter which page is now shown.
                updateUI(position);
                mPresenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener does not fire for the page already showing, so the UI is refreshed once
        // here.
        updateUI(workViewPager.getCurrentItem());
    }

    @Override
    public FragmentManager getManager() {
        // Child manager, so the page fragments are nested inside this fragment.
        return getChildFragmentManager();
    }

    @Override
    public void updateUI(int currentPage) {
        mPresenter.updateUI();
    }

    @Override
    public int getCurrentPage() {
        return workViewPager.getCurrentItem();
    }

    @OnClick(R.id.sort_job_iv)
    void openSortJobPopup() {
        int currentViewPagePosition = workViewPager.getCurrentItem();
        // Reads the state that belongs to the tab currently visible.
        ScreenState state = mPresenter.getScreenState(currentViewPagePosition);
        showSortPopup(state);
    }

    @OnClick(R.id.search_job_iv)
    void openSearchActivity() {
        mPresenter.requestSearch();
    }

    private void showSortPopup(final ScreenState screenState) {
        mSortIv.setImageResource(R.drawable.ic_sort_yellow);
        SortJobsPopup popup = new SortJobsPopup(getViewContext(), screenState);
        popup.showAsDropDown(mTabLayout);
        popup.setRlOverLay(rlOverlay);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the popup closes, the UI is refreshed for whichever page is current.
                updateUI(workViewPager.getCurrentItem());
            }
        });
        popup.setOnItemSelected(new SortJobsPopup.OnDismissDialog() {

            public void onDismissDialog(ScreenState screenState) {
                // The state chosen in the popup goes to the presenter, which keeps it per page.
                mPresenter.upDateScreenState(screenState);
            }
        });
    }

    @Override
    public void goToCurrentTabStatus(final int index) {
        // ViewPager calls onPageSelected when this changes the page, so updateUI and the presenter
        // still run.
        workViewPager.setCurrentItem(index);
    }

    @Override
    public ScreenState getScreenState() {
        int currentViewPagePosition = workViewPager.getCurrentItem();
        return mPresenter.getScreenState(currentViewPagePosition);
    }

    @Override
    public void updateScreenState(ScreenState screenState) {
        mPresenter.upDateScreenState(screenState);
    }

    @Override
    public void updateMenuUi() {
        mPresenter.updateUI();
    }

    @Override
    public void requestSearch() {
        mPresenter.requestSearch();

    }

    public void setSearchText(String search) {
        mPresenter.setSearchText(search);
    }

    public void setFirstLoadFragment() {
        // Does nothing without an adapter or pages; page 0 must be a TrangThaiCongViecFragment, or
        // the cast throws.
        if (mPresenter.getViewApdater() != null && !mPresenter.getViewApdater().getmFragmentList().isEmpty()) {
            ((TrangThaiCongViecFragment) mPresenter.getViewApdater().getItem(0)).setFirstLoad(false);
        }
    }

    public void checkReload() {
        // Same guard and cast as setFirstLoadFragment, but asks the first page to check whether it
        // must reload.
        if (mPresenter.getViewApdater() != null && !mPresenter.getViewApdater().getmFragmentList().isEmpty()) {
            ((TrangThaiCongViecFragment) mPresenter.getViewApdater().getItem(0)).checkLoadData();
        }
    }
}
