/*
 * Declares the view, presenter and interactor roles for a screen that shows a parent CanhBao's
 * child alarm lists in tabs. The presenter builds the pager adapter from the view's fragment
 * manager. The view attaches that adapter and relabels tabs, and each tab's list reaches back
 * through setTitleTab. The interactor declares no operations.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon.ListCanhBaoConFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

public interface CanhBaoConKeHoachContract {
    interface View extends PresentView<Presenter> {
        void bindPager();

        FragmentManager getManager();

        void setTitleTab(int postion, String title);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        ViewPagerAdapter getViewPageAdapter();

        void setTitleTab(int postion, String title);

        /**
         * Returns the presenter so setCanhBaoCha and setLayer can be chained, and both must be
         * called before the adapter is built because each tab's presenter copies the values at
         * that point.
         */
        CanhBaoConKeHoachContract.Presenter setCanhBaoCha(CanhBao canhBaoCha);

        ListCanhBaoConFragment getListFragment(int pos);

        CanhBaoConKeHoachContract.Presenter setLayer(int layer);
    }

    interface Interactor extends IInteractor<Presenter> {}
}
