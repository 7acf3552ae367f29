/*
 * Declares the contract of the screen's three roles: the view owns the pager, toolbar and status
 * icons, the presenter supplies the title, button choice, pager adapter and the three tab
 * fragments, and the interactor adds nothing to its base. The view asks the presenter for the
 * fragment of the selected tab, while the presenter drives the view through bindViewPager and
 * updateStatusIcon.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.CBBTFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.dieuhanh.CanhBaoDieuHanhFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach.CanhBaoKeHoachFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

import java.util.List;

interface DanhSachCanhBaoContract {
    /**
     * updateStatusIcon takes the current sort key and search state; getCurrentListFragment and
     * getChildsPresenter resolve against whichever tab is selected.
     */
    interface View extends PresentView<Presenter> {

        void bindViewPager();

        FragmentManager getManager();

        Fragment getCurrentFragment();

        void updateStatusIcon(String sort, SearchCanhBaoState state);

        CanhBaoListFragment getCurrentListFragment();

        List<CanhBaoListPresenter> getChildsPresenter();

    }

    interface Presenter
            extends IPresenter<View, Interactor> {

        String getToolbarText();

        boolean isShowBackButton();

        boolean isShowCloseButton();

        ViewPagerAdapter getViewPageAdapter();

        void updateStatusIcon(String sort, SearchCanhBaoState cState);

        CanhBaoDieuHanhFragment getCanhBaoDieuHanh();

        CanhBaoKeHoachFragment getCanhBaoKeHoach();

        CBBTFragment getCanhBaoBatThuong();

        void onClickSearch();

        void onMenuClicked();

        int getFirstPage();

    }

    /**
     * Empty: the interactor only carries its presenter through IInteractor.
     */
    interface Interactor extends IInteractor<Presenter> {

    }
}
