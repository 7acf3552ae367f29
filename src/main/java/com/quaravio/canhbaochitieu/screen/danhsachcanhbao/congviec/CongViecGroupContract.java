/*
 * Defines the three roles of the job-group screen and the calls between them. The presenter asks
 * the interactor for groups by id and builds a pager adapter from the result. It hands that
 * adapter to the view, then reads the selected tab and that tab's screen state back from it. The
 * view also supplies the fragment manager the pager's pages are created under.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec;

import android.support.v4.app.FragmentManager;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViecGroup;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.adapter.CongViecPagerAdapter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec.CongViecListFragment;

import java.util.List;

interface CongViecGroupContract {

    interface View extends PresentView<Presenter> {

        void updatePager(CongViecPagerAdapter viewPagerAdapter);

        void bindPager();

        /**
         * The presenter passes this manager into the pager adapter, so the list pages are created
         * under the view that hosts the pager.
         */
        FragmentManager getManager();

        int getCurrentTabPosition();

        void updateSortAndSearch();
    }

    interface Presenter extends IPresenter<View, Interactor> {

        void loadData();

        CongViecPagerAdapter getViewPageAdapter();

        ScreenState getScreenState();

        void removeScreenState();

        void searchJob(String keyword);

        void updateSortAndSearchUI();

        void upDateScreenState(ScreenState ScreenState);

        void requestSearch();

        CongViecListFragment getCongViecDaGiao();
    }

    interface Interactor extends IInteractor<Presenter> {

        /**
         * Nothing is returned; the result or failure arrives later through the callback. The shown
         * presenter passes its alarm id here.
         */
        void getData(long id, CommonCallback<List<CongViecGroup>> callback);
    }
}
