/*
 * Declares the three roles of a product-search filter screen and the calls each may make on the
 * others. The view forwards taps and area choices to the presenter. The presenter drives the view
 * with search data, area lists and date texts. The interactor serves station lists from the
 * network and station rows from local storage. The presenter owns the ProductSearchData that the
 * view reads back through getmSearchData.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuuspfilter;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.StationEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.adapter.SearchHistoryAdapter;

import java.util.List;

interface TCSPFilterContract {

  interface Presenter extends IPresenter<View, Interactor> {

    void initData();

    void openSelectDateForm(boolean isFrom);

    void pushPickProduct();

    void search();

    void searchDefault();

    void selectProvince(UnitCorpRoomModel province);

    void selectDistrict(UnitCorpRoomModel district);

    void selectStation(UnitCorpRoomModel stationAreas);

    /**
     * The fragment's station touch handler passes a district code here.
     */
    void checkStation(String code);

    SearchHistoryAdapter getSearchHistoryAdapter();

    ProductSearchData getmSearchData();
  }

  interface View extends PresentView<Presenter> {

    /**
     * The fragment treats index 0 as the from-date and any other index as the to-date.
     */
    void setSelectedDate(int index, String date);

    void updateSearchDataView(ProductSearchData searchData, String pattern);

    void initProvinceAndDistricts(List<UnitCorpRoomModel> provinceAreas,
        List<UnitCorpRoomModel> districtAreas);

    void initStations(List<UnitCorpRoomModel> stationAreas, boolean isSelectAll);

    void updateProvince(UnitCorpRoomModel province);

    void updateUserDistrictLevel(UnitCorpRoomModel province, UnitCorpRoomModel district,
        UnitCorpRoomModel stationAreas);

    void updateProductView(String productName);

    void showViewHistorySearch(boolean isShow);
  }

  interface Interactor extends IInteractor<Presenter> {

    /**
     * The station list is not returned by this call; it arrives later through the callback, so the
     * presenter must handle it asynchronously.
     */
    void getStationList(String districtId, BaseCallback<List<BroadcastStationDTO>> callback);

    long insert(List<StationEntity> stationEntities);

    long insert(StationEntity station);

    int update(StationEntity station);

    int delete(StationEntity station);

    List<StationEntity> getByDistrictId(String districtId);
  }
}
