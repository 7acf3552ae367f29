/*
 * Hosts a tabbed pager screen whose back, home and done actions all defer to the presenter.
 * initLayout restarts a Timer that OfflineManager uses to change the toolbar's colour, then asks
 * the presenter to build the pager adapter. It links the tab strip to the pager and opens the page
 * the presenter names. The presenter reads the live page back through getCurrentPage and may hide
 * the tabs. onDestroy stops the timer.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;

import java.util.Timer;

public class TCNCChonChiTieuFragment extends ViewFragment<TCNCChonChiTieuContract.Presenter>
        implements TCNCChonChiTieuContract.View {

    @Bind(R.id.chitiet_chitieu_tab)
    TabLayout mTabLayout;
    @Bind(R.id.chitiet_chitieu_container_vp)
    ViewPager mContainerVp;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.home_img)
    ImageView mHomeImg;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Owned by this fragment and passed to OfflineManager; replaced on each initLayout and
     * cancelled in onDestroy.
     */
    private Timer timerChooseTarget;

    public static TCNCChonChiTieuFragment getInstance() {
        return new TCNCChonChiTieuFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tcnc_search_chi_tieu;
    }

    @OnClick(R.id.back_img)
    void back() {
        mPresenter.back();
    }

    @OnClick(R.id.home_img)
    void goHome() {
        mPresenter.goHome();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // A repeated initLayout cancels the earlier timer first, so it does not keep running
        // alongside the new one.
        if (timerChooseTarget != null) {
            timerChooseTarget.cancel();
        }
        timerChooseTarget = new Timer();
        OfflineManager.timerToChangeColor(timerChooseTarget, toolbar, getViewContext());
        // Order matters: the adapter must be built before getContainerAdapter is read, and the
        // pager needs it before setupWithViewPager creates tabs from its pages and before
        // setCurrentItem can select one.
        mPresenter.setupContainerAdapter();
        mContainerVp.setAdapter(mPresenter.getContainerAdapter());
        mTabLayout.setupWithViewPager(mContainerVp);
        // All three callbacks are empty, so page changes trigger nothing here.
        mContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // For example, if the presenter returns 1 the second tab opens; ViewPager clamps a value
        // past the last page to the last page.
        mContainerVp.setCurrentItem(mPresenter.getCurrentPage());
    }

    @OnClick(R.id.tvDone)
    void onClickSave() {
        mPresenter.saveTargets();
    }

    @Override
    public int getCurrentPage() {
        // Reads the pager itself, so the result reflects swipes as well as setCurrentItem.
        return mContainerVp.getCurrentItem();
    }

    @Override
    public void hideTabLayout() {
        mTabLayout.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null timer means initLayout never ran; purge drops cancelled tasks from the queue, and
        // cancel ends the timer and its thread.
        if (timerChooseTarget != null) {
            timerChooseTarget.purge();
            timerChooseTarget.cancel();
        }
    }
}
