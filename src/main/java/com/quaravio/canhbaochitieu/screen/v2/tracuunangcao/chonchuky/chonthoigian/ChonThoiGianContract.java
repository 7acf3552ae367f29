/*
 * Declares the view, presenter and interactor roles of the period picker screen, which holds an
 * absolute and a relative time tab. The view passes the pager's current page to submit, and the
 * presenter can hide the tab strip through disableTimeRelative.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;

interface ChonThoiGianContract {
    interface View extends PresentView<Presenter> {

        void disableTimeRelative();

        FragmentManager getChildFragmentManager();

        void setupViewPager(ViewPagerAdapter viewPagerAdapter);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        AdvanceSearchData getAdvanceSearchData();

        void resetTimeRelativeSelection();

        /**
         * currentItem is the pager page index: 1 means relative, any other value means absolute.
         */
        void submit(int currentItem);

        void back();
    }

    interface Interactor extends IInteractor<Presenter> {
    }
}
