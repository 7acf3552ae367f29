/*
 * Hosts a tab strip and a ViewPager whose pages come from the presenter, and forwards the done
 * button, the back button and page selections to it. The presenter calls bindPager once its
 * adapter is built, and then calls enableOrDisableTabTram to choose between showing the tab strip
 * and showing the plain toolbar title. initLayout makes the first such choice from the target-type
 * state. The view only shows and hides widgets; the selection itself lives in the presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.widget.CustomTabLayout;

public class TabDonViTapDoanFragment extends ViewFragment<TabDonViTapDoanContract.Presenter> implements TabDonViTapDoanContract.View {
    @Bind(R.id.donvi_tab)
    CustomTabLayout mDonViTab;
    @Bind(R.id.donvi_vp)
    ViewPager mDonViVp;
    @Bind(R.id.txt_toolbar_title)
    TextView mToolbarTitle;

    @OnClick(R.id.chon_don_vi_xong)
    public void done() {
        mPresenter.selectDone();
    }
    @OnClick(R.id.back_img)
    public void back(){
        // Back leaves without calling selectDone, so the presenter's result listener gets nothing.
        getViewContext().onBackPressed();
    }

    public static TabDonViTapDoanFragment getInstance() {
        return new TabDonViTapDoanFragment();
    }

    @Override
    public FragmentManager getManager() {
        // This is the child manager because the pages are fragments nested inside this one.
        return getChildFragmentManager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_don_vi_tap_doan;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Only these two states get a second page from the presenter, so every other state has a
        // single page and shows just the title.
        if(mPresenter.getTargetTypeSelectState() == TabDonViTapDoanPresenter.NO_TARGET_SELECT || mPresenter.getTargetTypeSelectState() == TabDonViTapDoanPresenter.STATION_TARGET_SELECT){
            mToolbarTitle.setVisibility(View.GONE);
            mDonViTab.setVisibility(View.VISIBLE);
        }else{
            mToolbarTitle.setVisibility(View.VISIBLE);
            mDonViTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindPager() {
        mDonViVp.setAdapter(mPresenter.getPagerAdapter());
        mDonViTab.setupWithViewPager(mDonViVp);
        mDonViVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Only selection is forwarded; when position 1 is selected, the presenter asks the
                // second page to load its list.
                mPresenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void enableOrDisableTabTram(boolean isEnable) {
        // The tab at index 1 is touched only when the layout reports two children, so a one-page
        // setup is left alone.
        if (mDonViTab.getChildCount() == 2) {
            mDonViTab.getTab(1).setEnabled(isEnable);
        }
        // check nếu chỉ có tab đơn vị thì ẩn tabLayout đi
        if (isEnable && mDonViTab.getChildCount() == 2) {
            mToolbarTitle.setVisibility(View.GONE);
            mDonViTab.setVisibility(View.VISIBLE);
        } else {
            mDonViTab.setVisibility(View.GONE);
            mToolbarTitle.setVisibility(View.VISIBLE);
        }
    }
}
