/*
 * Declares the three roles of the tabbed alarm screen: the presenter builds and owns the pager
 * adapter, the view attaches it to its pager and tabs, and the interactor adds nothing to its base
 * contract. Clicks and page changes go from view to presenter, and binding and tab titles go from
 * presenter to view.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

interface CanhBaoKeHoachContract {
    interface Interactor extends IInteractor<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {
        ViewPagerAdapter getViewPageAdapter();
        ViewPagerAdapter getViewPager();
        void onClickSearch();
        /**
         * Returns the concrete presenter so the setter can be chained right after construction.
         */
        CanhBaoKeHoachPresenter setHomePresenter(DanhSachCanhBaoPresenter homePresenter);
        DanhSachCanhBaoPresenter getHomePresenter();
        void setTitleTab(int position, String title);
        CanhBaoListFragment getListFragment(int position);
        void onPageSelected(int position);
    }

    interface View extends PresentView<Presenter> {
        void bindPager();
        FragmentManager getManager();
        void setTitleTab(int postion, String title);
        CanhBaoListFragment getCurentFragment();
    }
}
