/*
 * Declares the contract between the unusual-warning search screen and its presenter. Through the
 * View methods the presenter sets the date text and district choices, and controls which of the
 * province and district fields are enabled or cleared. Through the Presenter methods the fragment
 * gets its search data, area lists and history adapter, and reports its selections back. The
 * Interactor side declares no methods.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.search;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

import java.util.List;

interface SearchCanhBaoBatThuongContract {
    interface View extends PresentView<Presenter> {
        void districtLevel();

        void setSelectedDate(String dateValue);

        void updateDistrictList(List<AutoCompleteModel> districts);

        void clearProvince();

        void clearDistrict();

        void initControl();

        void provinceLevel();
    }

    interface Interactor extends IInteractor<Presenter> {

    }

    interface Presenter extends IPresenter<View, Interactor> {
        CommonSearch getSearchData();

        void initData();

        void showDatePicker();

        RecyclerView.Adapter getSearchHistoryAdapter();

        void clearSearch();

        void onSearchClicked();

        boolean isChangeDistrict();

        List<AutoCompleteModel> getProvinces();

        void selectProvinceWarning(AutoCompleteModel model);

        void selectDistrictWarning(AutoCompleteModel model);

        List<AutoCompleteModel> getDistricts();

        List<UnitCorpRoomModel> getAllProvinces();
    }
}
