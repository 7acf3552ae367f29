/*
 * Declares the search screen of the alarm list as three nested roles. View receives province,
 * district and station lists, the current selections, dates and saved search state. Presenter
 * takes user actions such as choosing places, picking dates, choosing target groups, searching and
 * cancelling, and it exposes adapters and state. Interactor fetches stations for an id and hands
 * them back through a BaseCallback. Several Presenter setters return the presenter, so
 * configuration can be chained, e.g. setState(s).setTrangThaiCongViec(t).
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.search;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.NhomChiTieu;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmGroupType;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.NhomCanhBaoModel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.NhomChiTieuAutoCompleteAdapter;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public interface DSCBSearchContract {
	interface View extends PresentView<Presenter> {

		/**
		 * The option lists and the selected entry for each list arrive in one call, so the view
		 * can fill all three fields at once.
		 */
		void updateDateProvinceAndDistrict(List<AutoCompleteModel> provinces, List<AutoCompleteModel> districts, List<AutoCompleteModel> stations,
			AutoCompleteModel province, AutoCompleteModel district, AutoCompleteModel station);

		void updateDistrictList(List<AutoCompleteModel> districts);

		void updateNhomChiTieu(String nhomChiTieu);

		void initStations(List<AutoCompleteModel> broadcastStationDTOs, boolean isFirstInit);

		void initDataSearch(SearchCanhBaoState state);

		void resetSearchForm();

		/**
		 * Carries the formatted date, its Calendar and the same int date_type that
		 * showDatePickerDialog receives.
		 */
		void setSelectionDate(String date, Calendar calendar, int date_type);
	}

	interface Presenter extends IPresenter<View, Interactor> {

		Presenter setState(SearchCanhBaoState state);

		void initProvinceAndDistrict();

		void initStation();

		String getChannelId();

		void showDatePickerDialog(Calendar calendar, int date_type);

		void huytimKiem();

		void selectProvince(AutoCompleteModel autoCompleteModel);

		void selectDistrict(AutoCompleteModel autoCompleteModel);

		void selectStation(AutoCompleteModel autoCompleteModel);

		boolean isChangeDistrict();

		void chonNhomChiTieu();

		/**
		 * Takes target groups keyed by Long id, the spinner's NhomCanhBaoModel, and a start and an
		 * end Calendar.
		 */
		void timKiem(HashMap<Long, TargetGroup> hashMap, NhomCanhBaoModel canhBaoModel, Calendar calendar, Calendar end_day_calendar);

		RecyclerView.Adapter getSearchHistoryAdapter();

		void setOnChiTieuKenhItemClick(ChannelEntity o);

		String getTrangThaiCongViec();

		Presenter setTrangThaiCongViec(String trangThaiCongViec);

		void timKiemKhongCoFilter();

		/**
		 * OnSearchRequest is nested in DSCBSearchPresenter, so this contract depends on that
		 * concrete class.
		 */
		Presenter setOnSearchRequest(DSCBSearchPresenter.OnSearchRequest onSearchRequest);

		HashMap<Long, TargetGroup> getNhomChiTieuArrayList();

		void setNhomChiTieuArrayList(HashMap<Long, TargetGroup> targetGroups);

		ArrayList<NhomChiTieu> getAuToCompleteData();

		NhomChiTieuAutoCompleteAdapter getNhomChiTieuAutoCompleteAdapter();

		/**
		 * Returns DSCBSearchPresenter rather than Presenter, so chaining continues on the concrete
		 * type.
		 */
		DSCBSearchPresenter setAlarmType(AlarmGroupType alarmType);

		AlarmGroupType getAlarmType();

		SearchCanhBaoState getCanhBaoScreenState();
	}

	interface Interactor extends IInteractor<Presenter> {


		/**
		 * Results come back through listBaseCallback rather than as a return value.
		 */
		void getStationList(String id, BaseCallback<List<BroadcastStationDTO>> listBaseCallback);
	}}
