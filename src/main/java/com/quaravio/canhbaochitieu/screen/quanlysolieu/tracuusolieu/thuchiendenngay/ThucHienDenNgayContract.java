/*
 * Declares the three roles of the to-date results screen. The presenter drives the view through
 * its loading, empty, content and chart calls, and receives search criteria from outside through
 * loadData and loadDataFromTHLK. It asks the interactor to fetch charts for a THDNSearchData, and
 * the results come back through a CommonCallback rather than as a return value.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search.THDNSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.THLKSearchData;

import java.util.List;

interface ThucHienDenNgayContract {

    interface View extends PresentView<Presenter> {

        void loadCharts(LChart data);

        void setSearchText(THDNSearchData data, boolean isDefaultData);

        void loadData(Target target, ChiTieuSearchData data);

        void loadDataFromTHLK(THLKSearchData data);

        void empty();

        void hasData();

        void hideLoadingDialog();

        void showLoadingDialog();

        void clearData();
    }

    interface Presenter extends IPresenter<View, Interactor> {

        void getData();

        void onSearchClicked();

        void loadData(Target target, ChiTieuSearchData data);

        void loadDataFromTHLK(THLKSearchData data);

        void updateDefautTarget(Target target);
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * Asynchronous: the callback gets a list of charts, of which the presenter in this package
         * displays only the first, and treats a null or empty list as an error.
         */
        void getData(THDNSearchData data, CommonCallback<List<LChart>> callback);
    }
}
