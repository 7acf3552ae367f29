/*
 * Coordinates the three-tab lookup screen. start() builds the pager adapter with ChiTieu,
 * ThucHienLuyKe and ThucHienDenNgay tabs, each created by its own presenter with this one set as
 * parent. Child tabs call back here to push a chosen target or search data into the other tabs,
 * which are reached by casting adapter items at indices 1 and 2. Those indices, and the fragment's
 * tab switches, depend on the order start() adds the tabs. Every method that uses
 * mViewPagerAdapter requires start() to have run.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.ChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.ThucHienDenNgayFragment;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.ThucHienDenNgayPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.ThucHienLuyKeFragment;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.ThucHienLuyKePresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.THLKSearchData;

public class TraCuuSoLieuPresenter
        extends Presenter<TraCuuSoLieuContract.View, TraCuuSoLieuContract.Interactor>
        implements TraCuuSoLieuContract.Presenter {

    private DrawerToggleListener mDrawerToggleListener;
    private ViewPagerAdapter mViewPagerAdapter;
    private TargetGroup mTargetGroup;

    public TraCuuSoLieuPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public TraCuuSoLieuContract.View onCreateView() {
        return TraCuuSoLieuFragment.getInstance();
    }

    @Override
    public void start() {
        // Using the view's child fragment manager makes the tab fragments belong to the lookup
        // fragment.
        mViewPagerAdapter = new ViewPagerAdapter(mView.getChildFragmentManager());
        // Fixes the tab order as 0 ChiTieu, 1 ThucHienLuyKe, 2 ThucHienDenNgay; every cast to a
        // tab fragment below assumes this order.
        mViewPagerAdapter.addFragment(
                new ChiTieuPresenter(mContainerView).setParentPresenter(this).getFragment(),
                getViewContext().getString(R.string.tab_chi_tieu));
        mViewPagerAdapter.addFragment(
                new ThucHienLuyKePresenter(mContainerView).setParentPresenter(this).getFragment(),
                getViewContext().getString(R.string.tab_th_luy_ke));
        mViewPagerAdapter.addFragment(
                new ThucHienDenNgayPresenter(mContainerView).setTraCuuSoLieuPresenter(this).getFragment(),
                getViewContext().getString(R.string.tab_th_ngay));

        mView.setupViewPager(mViewPagerAdapter);
    }

    @Override
    public TraCuuSoLieuContract.Interactor onCreateInteractor() {
        return new TraCuuSoLieuInteractor(this);
    }

    @Override
    public void onMenuClicked() {
        // Without a listener set, a menu tap does nothing.
        if (mDrawerToggleListener != null) {
            mDrawerToggleListener.onToggleDrawer();
        }
    }

    public TraCuuSoLieuPresenter setDrawerToggleListener(DrawerToggleListener drawerToggleListener) {
        mDrawerToggleListener = drawerToggleListener;
        return this;
    }

    public TraCuuSoLieuPresenter setTargetGroup(TargetGroup targetGroup) {
        mTargetGroup = targetGroup;
        return this;
    }

    /**
     * Loads the target and its search data into both chart tabs, then switches to tab 1.
     */
    @Override
    public void onLoadTargetChartTab(Target target, ChiTieuSearchData chiTieuSearchData) {
        ((ThucHienLuyKeFragment) mViewPagerAdapter.getItem(1)).loadData(target, chiTieuSearchData);
        ((ThucHienDenNgayFragment) mViewPagerAdapter.getItem(2)).loadData(target, chiTieuSearchData);

        mView.openThucHienLuyKeTab();
    }

    /**
     * Loads both chart tabs as onLoadTargetChartTab does and also makes the target their default,
     * but stays on the current page.
     */
    @Override
    public void onUpdate2Tabs(Target target, ChiTieuSearchData chiTieuSearchData) {
        ((ThucHienLuyKeFragment) mViewPagerAdapter.getItem(1)).loadData(target, chiTieuSearchData);
        ((ThucHienDenNgayFragment) mViewPagerAdapter.getItem(2)).loadData(target, chiTieuSearchData);

        ((ThucHienLuyKeFragment) mViewPagerAdapter.getItem(1)).updateDefaultTarget(target);
        ((ThucHienDenNgayFragment) mViewPagerAdapter.getItem(2)).updateDefaultTarget(target);
    }

    /**
     * Switches to tab 2 first, then loads it with the search data coming from tab 1.
     */
    @Override
    public void openThucHienNgayTab(THLKSearchData data) {
        mView.openThucHienNgayTab();
        ((ThucHienDenNgayFragment) mViewPagerAdapter.getItem(2)).loadDataFromTHLK(data);
    }

    @Override
    public void updateThucHienNgayTab(THLKSearchData data) {
        ((ThucHienDenNgayFragment) mViewPagerAdapter.getItem(2)).loadDataFromTHLK(data);
    }

    /**
     * Reloads tab 1 from its own kind of search data.
     */
    @Override
    public void updateLuyKeTab(THLKSearchData data) {
        ((ThucHienLuyKeFragment) mViewPagerAdapter.getItem(1)).loadData(data);
    }

    /**
     * Selecting tab 0 does nothing here. Tabs 1 and 2 are asked to show their data each time they
     * are selected.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 1:
                ((ThucHienLuyKeFragment) mViewPagerAdapter.getItem(1)).showData();
                break;
            case 2:
                ((ThucHienDenNgayFragment) mViewPagerAdapter.getItem(2)).showData();
                break;
        }
    }
}
