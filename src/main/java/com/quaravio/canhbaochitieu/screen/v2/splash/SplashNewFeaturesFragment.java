/*
 * Splash view that shows feature pages in a pager with a tab indicator. The close image ends the
 * splash through the presenter. initViewPager(), which the presenter calls once pages exist,
 * attaches the presenter's adapter.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash;

import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SplashNewFeaturesFragment extends ViewFragment<SplashNewFeaturesContract.Presenter> implements SplashNewFeaturesContract.View {

    @Bind(R.id.view_pager_splash)
    ViewPager viewPager;

    @Bind(R.id.tab_splash)
    SmartTabLayout tabSplash;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_new_features;
    }

    @OnClick(R.id.img_close)
    public void skipSplash() {
        mPresenter.skipSplash();
    }

    public static SplashNewFeaturesFragment getInstance() {
        return new SplashNewFeaturesFragment();
    }

    @Override
    public void initViewPager() {
        // The presenter must already have built the adapter, and it is set before the tab strip is
        // bound to the pager.
        viewPager.setAdapter(mPresenter.getmContainerAdapter());
        tabSplash.setViewPager(viewPager);
        // With a single page the indicator tells the user nothing, so it is hidden.
        if(mPresenter.getmContainerAdapter().getCount() == 1)
            tabSplash.setVisibility(android.view.View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The current position reaches the presenter through scroll callbacks, not through
                // selection.
                mPresenter.onPageSelected(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
