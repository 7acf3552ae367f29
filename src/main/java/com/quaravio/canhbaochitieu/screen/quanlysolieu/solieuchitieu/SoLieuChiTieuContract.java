/*
 * Declares the contract for a screen that shows figures chosen by a SoLieuChiTieuSearchData. The
 * view receives adapters, a line chart and chart target choices to show, along with title, search
 * text and province updates. The presenter handles province, nationwide and area searches and
 * tracks which TargetGroup the line chart shows. The interactor enqueues the network requests and
 * reports through callbacks: a BaseCallback for day values, and CommonCallback for month values
 * and chart data.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AccValuePlanDay;
import com.quaravio.canhbaochitieu.datasource.dto.AccValuePlanMonth;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.SoLieuChiTieuSearchData;

import java.util.List;

interface SoLieuChiTieuContract {
    interface View extends PresentView<Presenter> {

        void initAdapter(TinhHuyenAdapter adapter);
        void bindAccDayChart(LChart lChart);
        void bindAccValuePlanDay(THKHNgayAdapter thkhNgayAdapter);
        void bindAccValuePlanMonth(THKHThangAdapter thkhThangAdapter);
        /**
         * selected is the entry to mark as chosen among listTargetGroup.
         */
        void bindChartSelection(List<TargetGroup> listTargetGroup, TargetGroup selected);
        void searchProvince();
        void setTitle(String title);
        void setSearchText(SoLieuChiTieuSearchData searchData, boolean isAllData);
        void updateCurrentTinh(String tinh);
        void updateChuThicSoLieu(boolean isChuThich);
        void resetChartLine();
        void clearSearch();
    }
    interface Presenter extends IPresenter<View, Interactor> {
        void getCurrentProvinceData();
        void getChartLineData(TargetGroup targetGroup);
        void searchToanQuoc();
        void onSearchClicked();
        void onBackClicked();
        void setCurrentTargetChartLine(TargetGroup targetGroup);
        void updateCurrentLineChartTarget(TargetGroup targetGroup);
        long getCurrentTargetChartLine();
        void filterArea(String text);
    }
    interface Interactor extends IInteractor<Presenter> {
        /**
         * isMonth picks the callback that gets the result. The implementation enqueues exactly one
         * request per call, so the other callback is not used for that call.
         */
        void getAccValueAccPlan(SoLieuChiTieuSearchData searchData, boolean isMonth, BaseCallback<List<AccValuePlanDay>> getAccValueAccPlanDayCallback, CommonCallback<List<AccValuePlanMonth>> getAccValuePlanMonthCallback);
        void getChartAccValue(TargetGroup targetGroup, SoLieuChiTieuSearchData searchData, CommonCallback<LChart> getChartAccCallback);
    }
}
