/*
 * Declares the VIPER contract for the three-tab data lookup screen. The view switches tabs and
 * hosts the pager, the presenter carries targets and search data between tabs, and the interactor
 * declares no methods.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.THLKSearchData;

interface TraCuuSoLieuContract {

    interface View extends PresentView<Presenter> {
        void openThucHienLuyKeTab();

        void openThucHienNgayTab();

        void setupViewPager(ViewPagerAdapter viewPagerAdapter);

        /**
         * Index of the page currently shown, counted in the order the pager adapter holds its
         * tabs.
         */
        int getCurrentPage();

        /**
         * Lets the presenter build the pager adapter on the fragment's own child fragment manager.
         */
        FragmentManager getChildFragmentManager();
    }

    interface Presenter extends IPresenter<View, Interactor> {
        void onMenuClicked();

        void onLoadTargetChartTab(Target target, ChiTieuSearchData searchData);

        void onUpdate2Tabs(Target target, ChiTieuSearchData searchData);

        void openThucHienNgayTab(THLKSearchData data);

        void updateThucHienNgayTab(THLKSearchData data);

        void updateLuyKeTab(THLKSearchData data);

        void onPageSelected(int position);
    }

    interface Interactor extends IInteractor<Presenter> {

    }
}
