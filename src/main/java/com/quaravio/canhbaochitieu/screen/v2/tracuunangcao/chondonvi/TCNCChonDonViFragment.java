/*
 * Hosts the unit-picking screen. initLayout has the presenter build one page per selectable unit
 * level, attaches the pages to a ViewPager and tab strip, and forwards page changes, toolbar
 * clicks and tab-state calls between the pager and the presenter. The tab strip shows only when
 * there are two or more pages and the user and target levels allow it; otherwise the toolbar title
 * takes its place. A Timer handed to OfflineManager.timerToChangeColor with the toolbar lives as
 * long as the fragment and is cancelled in onDestroy.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.widget.CustomTabLayout;

import java.util.Timer;

public class TCNCChonDonViFragment extends ViewFragment<TCNCChonDonViContract.Presenter> implements TCNCChonDonViContract.View {

    @Bind(R.id.toolbar) RelativeLayout toolbar;

    @Bind(R.id.chitiet_chitieu_tab) CustomTabLayout mTabLayout;
    @Bind(R.id.chitiet_chitieu_container_vp) ViewPager mContainerVp;

    @Bind(R.id.back_img)           ImageView mBackImg;
    @Bind(R.id.chi_tiet_chi_tieu_menu_img)  ImageView mMenuImg;
    @Bind(R.id.home_img)     ImageView mHomeImg;

    @Bind(R.id.txt_dong_y) ImageView txtDongY;
    @Bind(R.id.txt_disable_content) TextView txtDisableContent;
    @Bind(R.id.txt_toolbar_title)TextView txtToolbarTitle;

    private Timer timer;
    @OnClick(R.id.back_img)
    void back() {
        mPresenter.back();
        TargetDetailPresenter.setCountScreenWhenBack();
    }

    @OnClick(R.id.home_img)
    void goHome() {
        mPresenter.goHome();
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // Cancelling an existing timer before replacing it keeps a repeated initLayout from
        // leaving two timers running against the same toolbar.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());

        // This must run first, because it creates the adapter and getContainerAdapter returns null
        // before that.
        mPresenter.setupContainerAdapter();
        mContainerVp.setAdapter(mPresenter.getContainerAdapter());
        if(mPresenter.getContainerAdapter().getCount() > 0){
            mTabLayout.setVisibility(View.VISIBLE);
            txtToolbarTitle.setVisibility(View.GONE);
            mTabLayout.setupWithViewPager(mContainerVp);
            // With levelUser 2 or levelTarget 0 the strip is hidden even when pages exist;
            // getLevelTarget returns the raw target level, not the levelReal the presenter
            // derives.
            if (mPresenter.getLevelUser() == 2 || mPresenter.getLevelTarget() ==0)
                mTabLayout.setVisibility(View.GONE);

            if (mPresenter.getContainerAdapter().getCount() <= 1) {
                mTabLayout.setVisibility(View.GONE);
            }
        }else{
            mTabLayout.setVisibility(View.GONE);
        }
        // Whichever branch hid the tabs, the title replaces them. With no adapter or no pages it
        // shows chon_don_vi; otherwise it shows the first page title, so a single-page adapter
        // shows that page's name.
        if (mTabLayout.getVisibility() == View.GONE){
            txtToolbarTitle.setVisibility(View.VISIBLE);
            if (mPresenter.getContainerAdapter() == null || mPresenter.getContainerAdapter().getCount() ==0)
                txtToolbarTitle.setText(getString(R.string.chon_don_vi));
            else
                txtToolbarTitle.setText(mPresenter.getContainerAdapter().getPageTitle(0));
        }
        // Runs after setupWithViewPager so that the tabs whose enabled state it sets already
        // exist.
        mPresenter.setTabLevel();
        mContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // The presenter's currentPage is not assigned anywhere in the presenter, so this selects
        // page 0 and then calls initFirstPage.
        mContainerVp.setCurrentItem(mPresenter.getCurrentPage());
        if (mPresenter.getCurrentPage() == 0)
            mPresenter.initFirstPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tcnc_search_don_vi;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void disablePick(String message) {
        // Hides the pager so the message fills the page area; the tab strip keeps whatever
        // visibility initLayout gave it.
        mContainerVp.setVisibility(View.GONE);
        txtDisableContent.setText(message);
        txtDisableContent.setVisibility(View.VISIBLE);
    }

    public static TCNCChonDonViFragment getInstance() {
        return new TCNCChonDonViFragment();
    }
    @OnClick(R.id.chi_tiet_chi_tieu_menu_img)
    void showMenu() {
        mPresenter.showNavigationMenu();
    }
    @OnClick(R.id.txt_dong_y)
    void openFilterSetting() {
        mPresenter.openFilterSetting();
    }
    @Override
    public int getCurrentPage() {
        return mContainerVp.getCurrentItem();
    }

    @Override
    public void setCurrentPage(int pos) {
        mTabLayout.getTab(pos).setSelected(true);
    }

    @Override
    public void setStateTab(int tab, boolean enable) {
        // Calls for a page that was not created arrive with position -1 and return here without
        // touching the strip.
        if (tab < 0 || tab >= mPresenter.getContainerAdapter().getCount()) return;
        mTabLayout.getTab(tab).setEnabled(enable);
    }

    @Override
    public boolean isTabEnable(int tab) {
        return mTabLayout.getTab(tab).isEnabled();
    }
}
