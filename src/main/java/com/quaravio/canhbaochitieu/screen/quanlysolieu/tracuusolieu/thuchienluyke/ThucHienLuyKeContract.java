/*
 * Declares the contract for the cumulative performance screen. The View shows charts, a loading
 * dialog and a search summary, and switches between empty and data states. The Presenter keeps a
 * THLKSearchData, is linked to a parent TraCuuSoLieuPresenter and handles top-province item
 * clicks. The Interactor loads AccMonth data and returns it through a CommonCallback.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AccMonth;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.TraCuuSoLieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.adapter.TopProvinceAdapter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.THLKSearchData;

interface ThucHienLuyKeContract {
    interface View extends PresentView<Presenter> {
        void empty();

        void clearChartData();

        void loadData(Target target, ChiTieuSearchData searchData);

        /**
         * The flag passed to getData is handed on here to decide how the search summary is shown.
         */
        void setSearchText(THLKSearchData searchData, boolean isShowDatePickerOnParent);

        void showDialog();

        void hideDialog();

        /**
         * Draws the charts from one AccMonth result returned by the interactor.
         */
        void loadCharts(AccMonth month);

        void hasData();

    }

    interface Presenter extends IPresenter<View, Interactor>, TopProvinceAdapter.OnItemClicked {
        ThucHienLuyKePresenter setParentPresenter(TraCuuSoLieuPresenter presenter);

        void updateDefaultTarget(Target target);

        THLKSearchData getSearchData();

        void setSearchData(THLKSearchData searchData);

        void getData(boolean isShowDatePickerOnParent);

        void loadData(Target target, ChiTieuSearchData searchData);

        void onSearchClicked();

        /**
         * Switches the parent screen to the daily performance tab.
         */
        void openThucHienNgayTab();
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * Loads asynchronously and delivers the result through the callback, not a return value.
         */
        void getData(THLKSearchData searchData, CommonCallback<AccMonth> callback);
    }
}
