/*
 * Defines the three roles of the target search screen. The Presenter owns the CommonSearch being
 * edited, supplies province, district and station lists as AutoCompleteModel items and takes the
 * user's selections. The View redraws the pickers, lists and date. The Interactor fetches the
 * stations of a district. The enclosing interface is package-private, so only classes in this
 * package can use it.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.searchwithstation;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

import java.util.List;

interface SearchChiTieuContract {
  interface Presenter extends IPresenter<View, Interactor> {
    void onSearchClicked();

    void showDatePicker();

    void initData();

    void clearSearch();

    CommonSearch getSearchData();

    RecyclerView.Adapter getSearchHistoryAdapter();

    void setOnChiTieuKenhItemClick(ChannelEntity channel);

    void selectTargets();

    List<UnitCorpRoomModel> getAllProvinces();

    List<AutoCompleteModel> getProvinces();

    void selectProvince(AutoCompleteModel selectedItem);

    List<AutoCompleteModel> getDistricts();

    void selectDistrict(AutoCompleteModel selectedItem);

    void selectStation(AutoCompleteModel selectedItem);

    boolean isChangeDistrict();

    List<AutoCompleteModel> getStations();

    void initStation();

    int getTargetType();
  }

  interface View extends PresentView<Presenter> {

    void initControl();

    void clearProvince();

    void provinceLevel();

    void districtLevel();

    void bindTargetList(List<TargetInTreeRoomModel> targets);


    void initStations(List<AutoCompleteModel> stations, boolean forcus);

    void setSelectedDate(String selectedDate);

    void updateDistrictList(List<AutoCompleteModel> models);

    void clearDistrict();

    void setUpAreaPicker(int areaLevel, boolean isClear);

    void updateStationList(List<AutoCompleteModel> models);
  }

  interface Interactor extends IInteractor<Presenter> {
    /**
     * The stations for the given district id come back through callBack rather than as a return
     * value, so the Presenter must handle them in that callback.
     */
    void getStationList(String districtId, BaseCallback<List<BroadcastStationDTO>>callBack);
  }
}
