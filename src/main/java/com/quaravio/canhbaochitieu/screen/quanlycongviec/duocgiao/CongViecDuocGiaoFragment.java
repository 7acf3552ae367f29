/*
 * Fragment view for a tabbed job list, with a pager, tab layout, search and sort icons and an
 * overlay. Each user action is forwarded to the presenter, and bindPager gets the adapter from the
 * presenter and wires the tabs to the pager. Page changes refresh the sort and search UI, then let
 * the presenter react to the new page. The sort popup writes a selection back as the current tab's
 * screen state only when it carries a sort type.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao;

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
import com.quaravio.canhbaochitieu.widget.popup.SortJobsPopup;

public class CongViecDuocGiaoFragment extends ViewFragment<CongViecDuocGiaoContract.Presenter> implements
        CongViecDuocGiaoContract.View {
    @Bind(R.id.congviecduocgiao_viewpager)
    ViewPager mQuanlyCongViecViewPager;

    @Bind(R.id.congviecduocgiao_tablayout)
    TabLayout mTabLayout;


    @Bind(R.id.search_job_iv)
    ImageView mSearchJobIv;

    @Bind(R.id.sort_job_iv)
    ImageView mSortJobIv;


    @Bind(R.id.conviecduocgiao_fragment_rlOverlay)
    RelativeLayout rlOverlay;

    public static CongViecDuocGiaoFragment getInstance() {
        return new CongViecDuocGiaoFragment();
    }

    @Override
    public void bindPager() {
        ViewPagerAdapter adapter = mPresenter.getViewPageAdapter();
        mQuanlyCongViecViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mQuanlyCongViecViewPager);
        // The limit equals the tab count, so every tab fragment stays alive and keeps its own
        // state while other tabs are shown.
        mQuanlyCongViecViewPager.setOffscreenPageLimit(adapter.getCount());
        mQuanlyCongViecViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The menu UI is refreshed before the presenter handles the newly selected page.
                updateSortAndSearchUI(position);
                mPresenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener gets no callback for the page already shown, so the first page is synced by
        // hand here.
        updateSortAndSearchUI(mQuanlyCongViecViewPager.getCurrentItem());
    }

    @Override
    public void updateSortAndSearchUI(int currentPage) {
        mPresenter.updateSortAndSearchUI();
    }

    @Override
    public FragmentManager getManager() {
        // The tab fragments are nested in this one, so they use its child manager and follow its
        // lifecycle.
        return getChildFragmentManager();
    }

    @OnClick(R.id.sort_job_iv)
    void openSortJobPopup() {
        int currentPage = mQuanlyCongViecViewPager.getCurrentItem();
        ScreenState screenState = mPresenter.getScreenState(currentPage);
        showSortJobPopup(screenState);
    }

    @Override
    public int getCurrentPage() {
        return mQuanlyCongViecViewPager.getCurrentItem();
    }

    @OnClick(R.id.search_job_iv)
    void openSearchActivity() {
        mPresenter.requestSearch();
    }

    private void showSortJobPopup(ScreenState screenState) {
        // The icon switches to the highlighted drawable while the popup is open; on dismiss the
        // sort and search UI is refreshed through the presenter.
        mSortJobIv.setImageResource(R.drawable.ic_sort_yellow);
        SortJobsPopup popup = new SortJobsPopup(getViewContext(), screenState);
        popup.showAsDropDown(mTabLayout);
        popup.setRlOverLay(rlOverlay);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateSortAndSearchUI(mQuanlyCongViecViewPager.getCurrentItem());
            }
        });
        popup.setOnItemSelected(new SortJobsPopup.OnDismissDialog() {
            @Override
            public void onDismissDialog(ScreenState out) {
                // Only a result with a sort type updates the current tab's state; a result without
                // one leaves it unchanged.
                if(out.getSortType()!=null){
                    mPresenter.upDateScreenState(out);
                }
            }
        });
    }

    @Override
    public void goToCurrentTabStatus(int position) {
        mQuanlyCongViecViewPager.setCurrentItem(position);
    }

    @Override
    public void updateScreenState(ScreenState out) {
       mPresenter.upDateScreenState(out);
    }

    @Override
    public void updateMenuUi() {
        mPresenter.updateSortAndSearchUI();

    }

    @Override
    public ScreenState getScreenState() {
        // State is kept per tab, so the current page decides which one is returned.
        int currentPage = mQuanlyCongViecViewPager.getCurrentItem();
        return mPresenter.getScreenState(currentPage);
    }

    @Override
    public void requestSearch() {
        mPresenter.requestSearch();
    }

    /**
     * Not part of the View contract, so callers need this concrete type to pass search text on to
     * the presenter.
     */
    public void setSearchText(String text) {
        mPresenter.setSearchText(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cong_viec_duoc_giao;
    }
}
