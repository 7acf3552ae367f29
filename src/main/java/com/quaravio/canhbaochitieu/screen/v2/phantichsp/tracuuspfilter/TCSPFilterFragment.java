/*
 * Lets the user narrow a product search by province, district, station, date range and product,
 * and hands each choice to the presenter. The three autocomplete boxes cascade: choosing, clearing
 * or mistyping a higher level resets the levels below it, changes which of them are editable and
 * reports the new selection to the presenter. After the presenter loads data or restores a search,
 * updateUserLevelLogic re-applies which boxes are editable, based on the stored user's level and
 * the current selections. initLayout needs the presenter attached, since it pulls the history
 * adapter and the search data from it.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuuspfilter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductSearchData;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AreaAutoCompleteLayout;
import com.quaravio.utils.RecyclerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TCSPFilterFragment extends ViewFragment<TCSPFilterContract.Presenter>
    implements TCSPFilterContract.View {

  @Bind(R.id.province_auto_text_layout)
  AreaAutoCompleteLayout mProvinceAutoLayout;
  @Bind(R.id.district_auto_text_layout)
  AreaAutoCompleteLayout mDistrictAutoLayout;
  @Bind(R.id.station_auto_text_layout)
  AreaAutoCompleteLayout mStationAutoLayout;
  @Bind(R.id.search_date_from_tv)
  TextView mDateFromTv;
  @Bind(R.id.search_date_to_tv)
  TextView mDateToTv;
  @Bind(R.id.search_product_value_tv)
  TextView txtProductValue;
  @Bind(R.id.search_history_rv)
  RecyclerView mSearchHistoryRv;
  @Bind(R.id.layoutLichSuSearchGanDay)
  View mLayoutRecentSearch;

  /**
   * Holds the last list passed to initStations. Each call replaces the list rather than merging
   * into it, and the list is sorted in place.
   */
  private List<UnitCorpRoomModel> mStationsAreas = new ArrayList<>();

  @OnClick({ R.id.layoutFromDate, R.id.layoutToDate })
  public void openSelectDateForm(View view) {
    // Both date layouts land here; true asks for the from-date picker, false for the to-date.
    mPresenter.openSelectDateForm(view.getId() == R.id.layoutFromDate);
  }

  @OnClick(R.id.btn_filter_tra_cuu)
  public void search() {
    mPresenter.search();
  }

  @OnClick(R.id.clear_filter_tv)
  public void gotoSearchDefault() {
    mPresenter.searchDefault();
  }

  @OnClick(R.id.back_img)
  public void back() {
    getViewContext().onBackPressed();
  }

  public static TCSPFilterFragment getInstance() {
    return new TCSPFilterFragment();
  }

  @OnClick(R.id.view_product)
  public void goPickProduct() {
    mPresenter.pushPickProduct();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tcspfilter;
  }

  @Override
  public void initLayout() {
    super.initLayout();

    RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mSearchHistoryRv);
    mSearchHistoryRv.setAdapter(mPresenter.getSearchHistoryAdapter());
    mSearchHistoryRv.setNestedScrollingEnabled(false);

    mProvinceAutoLayout.setHint(R.string.hint_province);
    mDistrictAutoLayout.setHint(R.string.hint_district);
    mStationAutoLayout.setHint(R.string.hint_station);
    // The box listeners are attached only afterwards, in initAutoComplete, so areas set while
    // initData runs cannot reach those handlers.
    mPresenter.initData();

    initAutoComplete();

    // Runs last so that editability reflects whatever province and district initData put into the
    // search data.
    updateUserLevelLogic();
  }

  @Override
  public void updateProvince(UnitCorpRoomModel province) {
    mProvinceAutoLayout.setSelectedArea(province);
  }

  @Override
  public void updateProductView(String productName) {
    // A null or empty name leaves the previously shown product text in place.
    if (productName != null && !productName.isEmpty()) txtProductValue.setText(productName);
  }

  @Override
  public void showViewHistorySearch(boolean isShow) {
    if (isShow)
      mLayoutRecentSearch.setVisibility(View.VISIBLE);
    else
      mLayoutRecentSearch.setVisibility(View.GONE);
  }

  private void initAutoComplete() {
    mProvinceAutoLayout.initControls();
    mDistrictAutoLayout.initControls();
    mStationAutoLayout.initControls();

    // Clearing the province resets district and station in both the presenter and the view,
    // leaving only the province box editable.
    mProvinceAutoLayout.setOnAutoTextListener(new AreaAutoCompleteLayout.OnAutoTextListener() {
      @Override
      public void onCleared() {
        mPresenter.selectProvince(null);
        mPresenter.selectDistrict(null);
        mPresenter.selectStation(null);
        mDistrictAutoLayout.setSelectedArea(null);
        mStationAutoLayout.setSelectedArea(null);
        mDistrictAutoLayout.setEnableText(false);
        mProvinceAutoLayout.setEnableText(true);
        mStationAutoLayout.clearAreas();
      }

      @Override
      public void onSelected(UnitCorpRoomModel area) {
        mPresenter.selectProvince(area);
        // The district list comes from the chosen province's children. A null child list keeps the
        // previous district list.
        prepareDistrict(area.getChilds());
        mDistrictAutoLayout.setEnableText(false);
        mDistrictAutoLayout.setSelectedArea(null);
        mDistrictAutoLayout.setEnableText(true);
        ViewUtils.hideKeyBoard(getViewContext());
      }

      @Override
      public void onTextNotMatch() {
        // Text that matches no province invalidates the district and station choices. The
        // presenter's province selection is left as it was, because selectProvince is not called.
        mDistrictAutoLayout.setEnableText(false);
        mDistrictAutoLayout.setSelectedArea(null);
        mPresenter.selectDistrict(null);
        mStationAutoLayout.setEnableText(false);
        mStationAutoLayout.setSelectedArea(null);
        mPresenter.selectStation(null);
      }
    });

    mDistrictAutoLayout.setOnAutoTextListener(new AreaAutoCompleteLayout.OnAutoTextListener() {
      @Override
      public void onCleared() {
        mPresenter.selectDistrict(null);
        mPresenter.selectStation(null);
        mStationAutoLayout.setEnableText(false);
        mStationAutoLayout.setSelectedArea(null);
        mStationAutoLayout.clearAreas();
      }

      @Override
      public void onSelected(UnitCorpRoomModel area) {
        mPresenter.selectDistrict(area);
        ViewUtils.hideKeyBoard(getViewContext());
        // The station box becomes editable only once a district is chosen. Its station list is
        // loaded later, when the empty box is touched.
        mStationAutoLayout.setEnableText(true);
      }

      @Override
      public void onTextNotMatch() {
        mStationAutoLayout.setEnableText(false);
        mStationAutoLayout.setSelectedArea(null);
        mPresenter.selectStation(null);
      }
    });

    mStationAutoLayout.setOnAutoTextListener(new AreaAutoCompleteLayout.OnAutoTextListener() {
      @Override
      public void onCleared() {
        mPresenter.selectStation(null);
      }

      @Override
      public void onSelected(UnitCorpRoomModel area) {
        mPresenter.selectStation(area);
        ViewUtils.hideKeyBoard(getViewContext());
      }

      @Override
      public void onTextNotMatch() {
      }
    });

    mStationAutoLayout.setOnAreaTouchListener(new AreaAutoCompleteLayout.OnAreaTouchListener() {
      @Override
      public void onTouch(UnitCorpRoomModel area) {
        // Touching an empty station box asks the presenter to check stations for the selected
        // district. With no district selected, the touch does nothing.
        UnitCorpRoomModel district = mDistrictAutoLayout.getSelectedArea();
        if (district != null
            && mStationAutoLayout.getAreaAutoTv().getText().toString().trim().length() == 0) {
          // The selected district's code is what the presenter receives for the station check.
          selectStation(district.getCode());
        }
      }
    });
  }

  /**
   * Province-level users cannot change the province, and they can edit the station only once the
   * search data has a district. District-level users can edit only the station. Other users can
   * edit each lower box only once the level above it is set in the search data.
   */
  private void updateUserLevelLogic() {
    ProductSearchData data = mPresenter.getmSearchData();
    UserDTO userDTO = PrefWrapper.getUser(getActivity());

    // Without a stored user, every box keeps the enabled state it had before this call.
    if (userDTO == null) return;

    if (userDTO.isProvinceLevel()) {
      mProvinceAutoLayout.setEnableText(false);
      mDistrictAutoLayout.setEnableText(true);

      if (data.getDistrict() == null)
        mStationAutoLayout.setEnableText(false);
      else
        mStationAutoLayout.setEnableText(true);

    }
    else if (userDTO.isDistrictLevel()) {
      mDistrictAutoLayout.setEnableText(false);
      mProvinceAutoLayout.setEnableText(false);
      mStationAutoLayout.setEnableText(true);

    }
    else {
      mProvinceAutoLayout.setEnableText(true);

      if (data.getProvince() == null) {
        mDistrictAutoLayout.setEnableText(false);
        mStationAutoLayout.setEnableText(false);

      }
      else {
        mProvinceAutoLayout.setEnableText(true);
        mDistrictAutoLayout.setEnableText(true);

        if (data.getDistrict() == null)
          mStationAutoLayout.setEnableText(false);
        else
          mStationAutoLayout.setEnableText(true);
      }
    }
  }

  public void prepareDistrict(List<UnitCorpRoomModel> districtAreas) {
    if (districtAreas != null) mDistrictAutoLayout.setAreas(districtAreas);
  }

  @Override
  public void initProvinceAndDistricts(List<UnitCorpRoomModel> provinceAreas,
      List<UnitCorpRoomModel> districtAreas) {
    if (provinceAreas != null) mProvinceAutoLayout.setAreas(provinceAreas);
    if (districtAreas != null) mDistrictAutoLayout.setAreas(districtAreas);
  }

  @Override
  public void initStations(List<UnitCorpRoomModel> stationAreas, boolean isSelectAll) {
    // If stationAreas is null, the field becomes null and the station box keeps its previous
    // areas. Otherwise codes are compared ignoring case, so for example "b02" sorts after "A01".
    mStationsAreas = stationAreas;
    if (mStationsAreas != null) {
      Collections.sort(mStationsAreas, new Comparator<UnitCorpRoomModel>() {
        @Override
        public int compare(UnitCorpRoomModel first, UnitCorpRoomModel second) {
          return first.getCode().compareToIgnoreCase(second.getCode());
        }
      });
      // The caller's list object is the one sorted, so its order changes for the caller too.
      mStationAutoLayout.setAreas(mStationsAreas);
    }
  }

  void selectStation(String districtId) {
    mPresenter.checkStation(districtId);
  }

  @Override
  public void updateUserDistrictLevel(UnitCorpRoomModel province, UnitCorpRoomModel district,
      UnitCorpRoomModel station) {
    mProvinceAutoLayout.setSelectedArea(province);
    mDistrictAutoLayout.setSelectedArea(district);
    mStationAutoLayout.setSelectedArea(station);
  }

  @Override
  public void updateSearchDataView(ProductSearchData searchData, String pattern) {
    // Every box is disabled before the restored selections are written. updateUserLevelLogic then
    // re-enables the boxes that the user level and those selections allow.
    disableAllAutoCompleteView();
    updateUserDistrictLevel(searchData.getProvince(), searchData.getDistrict(),
        searchData.getAreaStation());
    // Both dates are formatted with the same pattern; index 0 fills the from field and index 1 the
    // to field.
    setSelectedDate(0, searchData.getTitleOfDate(0, pattern));
    setSelectedDate(1, searchData.getTitleOfDate(1, pattern));
    updateUserLevelLogic();
  }

  private void disableAllAutoCompleteView() {
    mProvinceAutoLayout.setEnableText(false);
    mDistrictAutoLayout.setEnableText(false);
    mStationAutoLayout.setEnableText(false);
  }

  @Override
  public void setSelectedDate(int index, String dateText) {
    if (index == 0) {
      mDateFromTv.setText(dateText);
    } else {
      mDateToTv.setText(dateText);
    }
  }
}
