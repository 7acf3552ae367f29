/*
 * Coordinates the job-management screen. It creates the fragment view and lazily builds a two-page
 * adapter holding the CongViecDuocGiao and CongViecDaGiao child screens. It then forwards sort
 * state, search requests and search text to them. Tab index 0 maps to CongViecDuocGiao and index 1
 * to CongViecDaGiao everywhere, matching the order in which pages are added. The toolbar title and
 * back/close flags are set through chained setters before the fragment reads them in initLayout.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import android.os.Handler;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao.CongViecDaGiaoFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao.CongViecDaGiaoPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao.CongViecDuocGiaoFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao.CongViecDuocGiaoPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec.TrangThaiCongViecPresenter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;

public class QuanLyCongViecPresenter
        extends Presenter<QuanLyCongViecContract.View, QuanLyCongViecContract.Interactor>
        implements QuanLyCongViecContract.Presenter, TrangThaiCongViecPresenter.UpdateCongViecGiaoListener {

    private ViewPagerAdapter viewPagerAdapter;
    private DrawerToggleListener mDrawerToggleListener;
    private CongViecDaGiaoFragment mCongViecDaGiaoFragment;
    private CongViecDuocGiaoFragment mCongViecDuocGiaoFragment;
    /**
     * Bound to the thread that constructs the presenter; searchCongViec uses it to delay and
     * collapse search requests.
     */
    private Handler handler = new Handler();
    private String title;
    private boolean showClose;
    private boolean showBack;

    /**
     * Passed to both child presenters when the adapter is built, then reassigned by getScreenState
     * to the selected tab's own state.
     */
    ScreenState mScreenState = new ScreenState();

    public QuanLyCongViecPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public QuanLyCongViecContract.View onCreateView() {
        return QuanLyCongViecFragment.getInstance();
    }

    @Override
    public void start() {
        mView.bindPager();
    }

    @Override
    public QuanLyCongViecContract.Interactor onCreateInteractor() {
        return new QuanLyCongViecInteractor(this);
    }

    @Override
    public ViewPagerAdapter getViewPageAdapter() {
        // Built once, so the child presenters and fragments are created only on the first call.
        // That call needs mView attached, because it supplies the child FragmentManager.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new ViewPagerAdapter(mView.getManager());
            // Only the CongViecDuocGiao presenter gets this object as its update listener, so
            // updateCongViecListener is triggered from that tab.
            mCongViecDuocGiaoFragment = (CongViecDuocGiaoFragment) new CongViecDuocGiaoPresenter(mContainerView)
                    .setHomePresenter(this)
                    .setScreenState(mScreenState)
                    .setUpdateCongViecGiaoListener(this)
                    .getFragment();

            mCongViecDaGiaoFragment = (CongViecDaGiaoFragment) new CongViecDaGiaoPresenter(mContainerView)
                    .setHomePresenter(this)
                    .setScreenState(mScreenState)
                    .getFragment();

            // The order of addFragment fixes the tab positions, DuocGiao at 0 and DaGiao at 1. The
            // casts in getScreenState, upDateScreenState, requestSearch and the fragment's page
            // listener rely on this order.
            viewPagerAdapter.addFragment(mCongViecDuocGiaoFragment,
                    getViewContext().getString(R.string.cong_viec_duoc_giao));
            viewPagerAdapter.addFragment(mCongViecDaGiaoFragment,
                    getViewContext().getString(R.string.cong_viec_da_giao));
        }
        return viewPagerAdapter;
    }

    @Override
    public void onMenuClicked() {
        if (mDrawerToggleListener != null) {
            mDrawerToggleListener.onToggleDrawer();
        }
    }

    public QuanLyCongViecPresenter setDrawerToggleListener(DrawerToggleListener toggleListener) {
        mDrawerToggleListener = toggleListener;
        return this;
    }

    @Override
    public ScreenState getScreenState() {
        // Any position other than 0 is treated as the second tab.
        if (mView.getCurrentTabPosition() == 0) {
            mScreenState = ((CongViecDuocGiaoFragment) getViewPageAdapter()
                    .getItem(0)).getScreenState();

        } else {
            mScreenState = ((CongViecDaGiaoFragment) getViewPageAdapter()
                    .getItem(1)).getScreenState();

        }
        return mScreenState;
    }

    @Override
    public void upDateScreenState(ScreenState screenState) {
        if (mView.getCurrentTabPosition() == 0) {
            ((CongViecDuocGiaoFragment) getViewPageAdapter()
                    .getItem(mView.getCurrentTabPosition())).updateScreenState(screenState);
        } else {
            ((CongViecDaGiaoFragment) getViewPageAdapter()
                    .getItem(mView.getCurrentTabPosition())).updateScreenState(screenState);
        }
    }

    @Override
    public void updateSortAndSearchUI() {
        mView.updateSortAndSearchUI();
    }

    @Override
    public void requestSearch() {
        if (mView.getCurrentTabPosition() == 0) {
            ((CongViecDuocGiaoFragment) getViewPageAdapter()
                    .getItem(0)).requestSearch();
        } else {
            ((CongViecDaGiaoFragment) getViewPageAdapter()
                    .getItem(1)).requestSearch();
        }
    }

    @Override
    public void removeScreenState() {

    }

    @Override
    public void searchCongViec(final String s) {
        // Removing all pending callbacks restarts the 300 ms wait on each keystroke. Typing "ab"
        // quickly posts twice, but only the run carrying "ab" executes, 300 ms after the last
        // change.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both tabs receive the same text, so the filter stays the same when the user
                // switches tabs.
                mCongViecDaGiaoFragment.setSearchText(s);
                mCongViecDuocGiaoFragment.setSearchText(s);
            }
        }, 300);
    }

    @Override
    public CongViecDaGiaoFragment getCongViecDaGiao() {
        return null;
    }

    @Override
    public void updateCongViecListener() {
        // After a job update reported by the CongViecDuocGiao tab, dismisses the progress dialog
        // and calls setFirstLoadFragment on the CongViecDaGiao tab.
        DialogUtils.dismissProgressDialog();
        mCongViecDaGiaoFragment.setFirstLoadFragment();
    }

    /**
     * These setters return this for chaining while the presenter is being configured. They must
     * run before initLayout, which reads the values when it runs.
     */
    public QuanLyCongViecPresenter setToolbarTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String getToolbarTitle() {
        return title;
    }

    @Override
    public boolean isShowBackButton() {
        return showBack;
    }

    @Override
    public boolean isShowCloseButton() {
        return showClose;
    }

    public QuanLyCongViecPresenter setShowBackButton(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    public QuanLyCongViecPresenter setShowCloseButton(boolean showClose) {
        this.showClose = showClose;
        return this;
    }
}
