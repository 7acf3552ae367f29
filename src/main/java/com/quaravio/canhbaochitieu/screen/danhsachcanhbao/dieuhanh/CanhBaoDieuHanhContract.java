package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.dieuhanh;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

/**
 * Ties together the view, presenter and interactor of the tabbed alarm screen. The presenter
 * builds the tabs and the view hosts them.
 */
interface CanhBaoDieuHanhContract {

    /**
     * Implemented by the fragment that holds the tab strip and the pager.
     */
    interface View extends PresentView<Presenter> {
        /**
         * khoi tao du lieu
         */
        void bindPager();

        /**
         * Lay ra Fragment hien thoi
         *
         * @return
         */
        CanhBaoListFragment getCurentFragment();

        /**
         * Dat lai ten Tab
         *
         * @param pos
         * @param title
         */
        void setTitleTab(int pos, String title);

        /**
         * lay ve Manager
         */
        FragmentManager getManager();
    }

    /**
     * Implemented by CanhBaoDieuHanhPresenter. setHomePresenter returns the presenter itself, so
     * the call can be chained after construction.
     */
    interface Presenter extends IPresenter<View, Interactor> {
        /**
         * khoi tao view pager
         *
         * @return
         */
        ViewPagerAdapter getViewPageAdapter();

        /**
         * lay ve Fragment theo vi tri
         *
         * @param position
         * @return
         */
        CanhBaoListFragment getListFragment(int position);

        /**
         * thiet lap Tran view parent
         *
         * @param presenter
         */
        CanhBaoDieuHanhPresenter setHomePresenter(DanhSachCanhBaoPresenter presenter);

        /**
         * Lay ve Presenter tran View parent
         *
         * @return
         */
        DanhSachCanhBaoPresenter getHomePresenterControl();

        /**
         * Dat lai Ten Tab
         *
         * @param position
         * @param title
         */
        void setTitleTab(int position, String title);

        /**
         * thuc hien khi bam vao icon tim kiem
         */
        void onClickSearch();

        /**
         * Lay ve adapter hien thoi cua view pager
         *
         * @return
         */
        ViewPagerAdapter getViewApdater();

        /**
         * Thong bao khi chuyen trang
         *
         * @param pos
         */
        void onPageSelectedControl(int pos);

    }

    /**
     * Declares nothing beyond the base interactor, because this screen loads no data of its own.
     */
    interface Interactor extends IInteractor<Presenter> {

    }
}
