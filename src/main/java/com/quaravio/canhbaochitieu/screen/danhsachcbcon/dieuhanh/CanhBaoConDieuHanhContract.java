/*
 * Contract for the nested screen whose pager holds the child lists of a parent CanhBao. Its
 * presenter builds the adapter, looks up list pages by position and forwards tab title changes to
 * the view.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.dieuhanh;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon.ListCanhBaoConFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

public interface CanhBaoConDieuHanhContract {
    interface View extends PresentView<Presenter> {

        void setPager();

        FragmentManager getFragmentManagers();

        /**
         * position indexes the tab strip and matches the pager page at the same index.
         */
        void setTitle(int position, String title);
    }

    interface Interactor extends IInteractor<Presenter> {

    }

    interface Presenter extends IPresenter<View, Interactor> {

        ViewPagerAdapter getViewPageAdapter();


        Presenter setCanhBaoCha(CanhBao canhBao);

        /**
         * position is the page index in the pager adapter.
         */
        ListCanhBaoConFragment getListFragment(int position);

        void setTitleTab(int postion, String title);

        Presenter setLayer(int layerer);
    }
}
