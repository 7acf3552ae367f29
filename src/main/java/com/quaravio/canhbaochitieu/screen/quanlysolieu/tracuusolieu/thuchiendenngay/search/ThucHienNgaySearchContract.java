/*
 * Declares the three roles of the search screen. The View reports clicks and validated province
 * and district choices to the Presenter. The Presenter supplies the THDNSearchData and drives the
 * View back through its bind, init, prepare, clear and date methods. The Interactor declares
 * nothing beyond its base interface.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;

import java.util.Calendar;
import java.util.List;

interface ThucHienNgaySearchContract {

	interface Presenter extends IPresenter<View, Interactor> {

		THDNSearchData getDenNgaySearchData();

		void searchTargetClicked();

		List<UnitCorpRoomModel> getProvinces();

		void back();

		void showDateToPicker();

		void showDateFromPicker();

		void onSearchClicked();

		void clearSearch();

		/**
		 * The fragment calls setProvince and setDistrict just before onSearchClicked, passing null
		 * for a field left empty.
		 */
		void setProvince(UnitCorpRoomModel area);

		void setDistrict(UnitCorpRoomModel district);
	}

	interface View extends PresentView<Presenter> {

		void bindTargetView(TargetInTreeRoomModel target);

		void initProvinceView(UnitCorpRoomModel selectedProvince);

		void initDistrictView(UnitCorpRoomModel selectedDistrict);

		void clearProvince();

		void clearDistrict();

		void prepareProvinceView(List<UnitCorpRoomModel> provinces);

		void prepareDistrict(List<UnitCorpRoomModel> districts);

		void setToDate(Calendar date);

		void setFromDate(Calendar date);

		void disableDistrict();
	}

	interface Interactor extends IInteractor<Presenter> {

	}
}
