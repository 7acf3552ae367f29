/*
 * Drives the alarm-list search form. It keeps a copy of the search state, fills the province,
 * district and station pickers from the local database, and fetches stations through the
 * interactor when a district has none stored. It hands the final state to an OnSearchRequest
 * listener and then navigates back. Target selection goes to SearchTargetPresenter, whose answer
 * is written into the state by onResponse. setState must run before start or any picker method,
 * because nearly every method dereferences canhBaoScreenState.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.search;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.StationDao;
import com.quaravio.canhbaochitieu.datasource.dto.NhomChiTieu;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.entity.StationEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.SearchHistoryMapper;
import com.quaravio.canhbaochitieu.mapper.StationModelMapper;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmGroupType;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.NhomCanhBaoModel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.NhomChiTieuAutoCompleteAdapter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.chonnhomchitieu.ChonNhomChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.timkiemchitieu.SearchTargetPresenter;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.adapter.SearchHistoryAdapter;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DSCBSearchPresenter
    extends Presenter<DSCBSearchContract.View, DSCBSearchContract.Interactor>
    implements DSCBSearchContract.Presenter, ChonNhomChiTieuPresenter.OnChonNhomChiTieuListener, SearchTargetPresenter.SearchTargetCallBack, SearchHistoryAdapter.Callback {

  /**
   * Receives the state chosen on this screen; timKiemKhongCoFilter passes null to ask for a search
   * with no filter.
   */
  public interface OnSearchRequest {
    void onSearchRequest(SearchCanhBaoState state);
  }

  private String mKieuTrangThai;
  private HashMap<Long, TargetGroup> mNhomChiTieuArrayList = new HashMap<>();
  ArrayList<NhomChiTieu> arrayList = new ArrayList<>();
  private OnSearchRequest mOnSearchRequest;
  private AlarmGroupType alarmType;
  SearchCanhBaoState canhBaoScreenState;
  private List<SearchHistory> searchHistoryList = new ArrayList<>();
  /**
   * Raised when the district selection changes and lowered once stations for it have loaded; read
   * by the view through isChangeDistrict().
   */
  boolean isChangeDistrict = true;
  /**
   * Built over searchHistoryList; initSearchHistory refills that same list in place and then
   * notifies this adapter.
   */
  private SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryList, this);

  public DSCBSearchPresenter(ContainerView view) {
    super(view);
  }

  @Override
  public AlarmGroupType getAlarmType() {
    // Reads the type from the copied state, not from the alarmType field that setAlarmType sets.
    // Enum valueOf throws when the stored name matches no constant.
    return AlarmGroupType.valueOf(canhBaoScreenState.getAlarmType());
  }

  @Override public DSCBSearchContract.View onCreateView() {
    return DSCBSearchFragment.getInstance();
  }

  @Override public void start() {
    mView.initDataSearch(canhBaoScreenState);
    initSearchHistory();
  }

  /**
   * Loads the five latest saved searches for the current alarm type. CHANNEL and PRODUCT each use
   * their own history type, and any other or null type leaves the list empty.
   */
  void initSearchHistory() {
    searchHistoryList.clear();
    List<SearchCanhBaoState> data = null;
    if (alarmType != null) {
      if (alarmType.equals(AlarmGroupType.CHANNEL)) {
          data = new SearchHistoryMapper().transform4(SearchHistoryDao.getInstance().getFiveLastByType(SearchHistoryEntity.TYPE_CANH_BAO_KENH));
      }
      if (alarmType.equals(AlarmGroupType.PRODUCT)) {
          data = new SearchHistoryMapper().transform4(SearchHistoryDao.getInstance().getFiveLastByType(SearchHistoryEntity.TYPE_CANH_BAO_MUC_VTT));
      }
    }
    if (data != null && !data.isEmpty()) {
      searchHistoryList.addAll(data);
      searchHistoryAdapter.notifyDataSetChanged();
    }
  }

  @Override public DSCBSearchContract.Interactor onCreateInteractor() {
    return new DSCBSearchInteractor(this);
  }

  /**
   * Opens a date picker at fromDate, or at yesterday when fromDate is null. A type of 1 marks a
   * range start and the picked date goes through resetFromDate; any other type is treated as an
   * end and goes through resetToDate. For example, picking 5 March with type 2 sends the view a
   * formatted text, a Calendar for 5 March after resetToDate, and type 2.
   */
  @Override
  public void showDatePickerDialog(Calendar fromDate, final int type) {
    Calendar selectedDate;
    Calendar currentDate = Calendar.getInstance();
    currentDate.add(Calendar.DAY_OF_MONTH, -1);
    if (fromDate == null) {
      selectedDate = currentDate;
    } else {
      selectedDate = fromDate;
    }
    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        date.set(year, monthOfYear, dayOfMonth);
        if (type == 1) {
          DateTimeUtils.resetFromDate(date);
        } else {
          DateTimeUtils.resetToDate(date);
        }
        String dateValue = ViewUtils.getDateFormated(date);
        mView.setSelectionDate(dateValue, date, type);
      }
    };
    ViewUtils.showDatePicker(getViewContext(), selectedDate, listener);
  }

  @Override
  public DSCBSearchContract.Presenter setTrangThaiCongViec(String kieuTrangThai) {
    mKieuTrangThai = kieuTrangThai;
    return this;
  }

  @Override
  public String getTrangThaiCongViec() {
    return mKieuTrangThai;
  }

  /**
   * Clears the search: dates and targets are emptied, and location is cleared by user level. VTT
   * users lose province and district, and province-level users lose only the district. The cleared
   * state still goes to the listener, flagged as not to be saved, and the screen closes whether or
   * not a listener exists.
   */
  @Override
  public void huytimKiem() {
    canhBaoScreenState.setClear(true);
    mView.resetSearchForm();
    canhBaoScreenState.setNgayBatDauEnd(null);
    canhBaoScreenState.setNgayBatDauStart(null);
    canhBaoScreenState.setTargetInTrees(new ArrayList<TargetInTreeRoomModel>());
    UserDTO user = PrefWrapper.getUser(mContainerView.getViewContext());
    if (user.isVTT()) {
      canhBaoScreenState.setProvince(null);
      canhBaoScreenState.setDistrict(null);
    }
    if (user.isProvinceLevel()) {
      canhBaoScreenState.setDistrict(null);
    }
    if (mOnSearchRequest != null) {
      canhBaoScreenState.setNotAllowSave(true);
      mOnSearchRequest.onSearchRequest(canhBaoScreenState);
    }
    mContainerView.back();
  }

  @Override
  public void timKiemKhongCoFilter() {
    if (mOnSearchRequest != null) {
      mOnSearchRequest.onSearchRequest(null);
    }
    mContainerView.back();
  }

  /**
   * Copies only non-null dates into the state, so a null date keeps the earlier bound rather than
   * clearing it. The state is sent with saving allowed. The screen closes even when there is no
   * state or listener.
   */
  @Override
  public void timKiem(HashMap<Long, TargetGroup> nhomChiTieuArrayList,   NhomCanhBaoModel nhomCanhBaoModel,Calendar mStartDate ,Calendar mEndDate) {
    if (canhBaoScreenState != null) {
      canhBaoScreenState.setClear(false);
      if (mStartDate != null) {
        canhBaoScreenState.setNgayBatDauStart(mStartDate);
      }
      if (mEndDate != null) {
        canhBaoScreenState.setNgayBatDauEnd(mEndDate);
      }
      if (mOnSearchRequest != null) {
        canhBaoScreenState.setNotAllowSave(false);
        mOnSearchRequest.onSearchRequest(canhBaoScreenState);
      }
    }
    mContainerView.back();
  }

  @Override
  public HashMap<Long, TargetGroup> getNhomChiTieuArrayList() {
    return mNhomChiTieuArrayList;
  }

  @Override
  public void setNhomChiTieuArrayList(
      HashMap<Long, TargetGroup> nhomChiTieuHashmap) {
    mNhomChiTieuArrayList = nhomChiTieuHashmap;
  }

  /**
   * Fills arrayList with five entries, ids 0 to 4, each named by the nhom_chi_tieu_example string,
   * and builds the adapter over it. getAuToCompleteData then returns these same entries.
   */
  @Override
  public NhomChiTieuAutoCompleteAdapter getNhomChiTieuAutoCompleteAdapter() {
    arrayList = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      NhomChiTieu data = new NhomChiTieu();
      data.setId(i);
      data.setName(getViewContext().getString(R.string.nhom_chi_tieu_example));
      arrayList.add(data);
    }
    return new NhomChiTieuAutoCompleteAdapter(getViewContext(), arrayList);
  }

  @Override
  public ArrayList<NhomChiTieu> getAuToCompleteData() {
    return arrayList;
  }

  @Override
  public DSCBSearchPresenter setOnSearchRequest(OnSearchRequest onSearchRequest) {
    this.mOnSearchRequest = onSearchRequest;
    return this;
  }

  @Override
  public DSCBSearchContract.Presenter setState(SearchCanhBaoState state) {
    // Keeps the result of state.copy() rather than the passed object; every later edit on this
    // screen goes to that copy.
    canhBaoScreenState = state.copy();
    return this;
  }

  @Override public SearchCanhBaoState getCanhBaoScreenState() {
    return canhBaoScreenState;
  }

  /**
   * Opens the multi-choice target picker, preloaded with the targets already in the state. CHANNEL
   * alarms use target type 3 and PRODUCT alarms type 4; otherwise no type is set. The result comes
   * back through this presenter's callback.
   */
  @Override
  public void chonNhomChiTieu() {
    SearchTargetPresenter presenter = new SearchTargetPresenter(mContainerView)
        .setSearchTargetCallBack(this)
        .setMultiChoice(true)
        .setTargetList(canhBaoScreenState.getTargetInTrees());
    if (alarmType != null) {
      if (alarmType.equals(AlarmGroupType.CHANNEL)) {
        presenter.setTargetType(3);
      }
      if (alarmType.equals(AlarmGroupType.PRODUCT)) {
        presenter.setTargetType(4);
      }
    }
    presenter.pushView();
  }

  /**
   * Stores the picked targets in the state and shows their names joined by a bare comma in the
   * map's value order. For example, targets A and B display as "A,B".
   */
  @Override public void onResponse(HashMap<Long, TargetInTreeRoomModel> targets) {
    List<TargetInTreeRoomModel> values = new ArrayList<>(targets.values());
    List<String> listIds = new ArrayList<>();
    List<String> listNames = new ArrayList<>();
    for (TargetInTreeRoomModel target : values) {
      listNames.add(target.getName());
      listIds.add(String.valueOf(target.getId()));
    }
    String strNames = StringUtils.join(listNames.toArray(), ",");
    canhBaoScreenState.setTargetInTrees(values);
    mView.updateNhomChiTieu(strNames);
  }

  /**
   * Joins group names with ", " for display: no entries give "", one gives the bare name, and with
   * several the trailing separator is trimmed, so A and B give "A, B". Unlike onResponse, it
   * writes only to mNhomChiTieuArrayList, not to the search state.
   */
  @Override
  public void onChonNhomChiTieu(HashMap<Long, TargetGroup> nhomChiTieuArrayList) {
    setNhomChiTieuArrayList(nhomChiTieuArrayList);
    String selectNhomChiTieu = "";
    if (nhomChiTieuArrayList.size() == 0) {
      selectNhomChiTieu = "";
    } else if (nhomChiTieuArrayList.size() == 1) {
      for (Map.Entry<Long, TargetGroup> entry : nhomChiTieuArrayList
          .entrySet()) {
        selectNhomChiTieu += entry.getValue().getName();
      }
    } else {
      for (Map.Entry<Long, TargetGroup> entry : nhomChiTieuArrayList
          .entrySet()) {
        selectNhomChiTieu += entry.getValue().getName() + ", ";
      }
    }
    if (selectNhomChiTieu.endsWith(", ")) {
      selectNhomChiTieu = selectNhomChiTieu.substring(0, selectNhomChiTieu.length() - 2);
    }
    mView.updateNhomChiTieu(selectNhomChiTieu);
  }

  @Override
  public DSCBSearchPresenter setAlarmType(AlarmGroupType alarmType) {
    this.alarmType = alarmType;
    return this;
  }

  /**
   * A history item is itself a SearchCanhBaoState, so it is cast and replayed as the new search
   * with saving allowed.
   */
  @Override public void onItemClick(SearchHistory item) {
    if (mOnSearchRequest != null) {
      SearchCanhBaoState state = (SearchCanhBaoState) item;
      state.setNotAllowSave(false);
      mOnSearchRequest.onSearchRequest(state);
    }
    mContainerView.back();
  }

  /**
   * Records the province, then loads its districts on a background thread and hands them to the
   * view. A null province clears the state's province and leaves the district list as it was.
   */
  @Override public void selectProvince(final AutoCompleteModel province) {
    if (province == null) {
      canhBaoScreenState.setProvince(null);
      return;
    }
    canhBaoScreenState.setProvince(province.getId());
    new AsyncTask<Void, Void, Void>() {

      List<AutoCompleteModel> districts = new ArrayList<>();

      @Override protected Void doInBackground(Void... params) {
        UnitCorpRoomModel provinceEntity = App.dashboardDatabase.unitCorpDao().findAreaByCode(province.getId());
        // Children are queried only when the province reports some; otherwise whatever getChilds
        // already holds is converted.
        if (provinceEntity.getNumChild() > 0) {
          provinceEntity.setChilds(App.dashboardDatabase.unitCorpDao().findListChildUnitCorpCreateWork(provinceEntity.getCode()));
        }
        districts = MapUtils.listChildAreaToComplete(provinceEntity.getChilds());
        return null;
      }

      @Override protected void onPostExecute(Void aVoid) {
        mView.updateDistrictList(districts);
      }
    }.execute();
  }

  /**
   * Raises the change flag when no district was set before, or when a different non-null id is
   * picked. Picking the same id, or clearing a set district, leaves the flag unchanged. For
   * example, with D1 stored, picking D2 raises it and picking D1 does not.
   */
  @Override public void selectDistrict(AutoCompleteModel autoCompleteModel) {
    if (canhBaoScreenState.getDistrict() == null) {
      isChangeDistrict = true;
    }
    if (autoCompleteModel != null && canhBaoScreenState.getDistrict() != null) {
      if (!autoCompleteModel.getId().equals(canhBaoScreenState.getDistrict())) {
        isChangeDistrict = true;
      }
    }
    canhBaoScreenState.setDistrict(autoCompleteModel == null ? null : autoCompleteModel.getId());
  }

  @Override public void selectStation(AutoCompleteModel autoCompleteModel) {
    canhBaoScreenState.setStation(autoCompleteModel == null ? null : autoCompleteModel.getId());
  }

  /**
   * Orders the models by the string MapUtils.vnCodeGenerator makes from each content, not by the
   * raw content text.
   */
  private List<AutoCompleteModel> sortList(List<AutoCompleteModel> models) {
    Collections.sort(models, new Comparator<AutoCompleteModel>() {
      @Override public int compare(AutoCompleteModel o1, AutoCompleteModel o2) {
        String value1 = MapUtils.vnCodeGenerator(o1.getContent());
        String value2 = MapUtils.vnCodeGenerator(o2.getContent());
        return value1.compareTo(value2);
      }
    });
    return models;
  }

  /**
   * Restores the pickers from the state while a progress dialog shows. It loads all provinces, the
   * saved province with its districts, the district whose code matches the state ignoring case,
   * and that district's stored stations. Everything reaches the view together in onPostExecute,
   * which also dismisses the dialog.
   */
  @Override public void initProvinceAndDistrict() {
    new AsyncTask<Void, Void, Void>() {

      List<AutoCompleteModel> provinceModels, districtModels;
      UnitCorpRoomModel district, province;
      AutoCompleteModel stationModel;
      List<AutoCompleteModel> stationModels;

      @Override protected void onPreExecute() {
        DialogUtils.showProgressDialog(mContainerView.getViewContext());
      }

      @Override protected Void doInBackground(Void... params) {
        List<UnitCorpRoomModel> provinceList = App.dashboardDatabase.unitCorpDao().getAllArea();
        List<UnitCorpRoomModel> districtList = new ArrayList<>();
        List<StationEntity> stationEntityList = new ArrayList<>();
        // A null province leaves districtList empty, so district stays null and no stations are
        // read.
        province = App.dashboardDatabase.unitCorpDao().findAreaByCode(canhBaoScreenState.getProvince());
        if (province != null && province.getNumChild() > 0) {
          districtList = App.dashboardDatabase.unitCorpDao().findListChildUnitCorpCreateWork(province.getCode());
        }
        for (UnitCorpRoomModel entity : districtList) {
          if (entity.getCode().equalsIgnoreCase(canhBaoScreenState.getDistrict())) {
            district = entity;
          }
        }
        districtModels = MapUtils.listChildAreaToComplete(districtList);
        provinceModels = MapUtils.listAreaToComplete(provinceList);
        if (district != null) {
          stationEntityList = StationDao.getInstance().getByDistrictId(district.getCode());
        }
        stationModels = new StationModelMapper().transformStationEntity(stationEntityList);
        if (canhBaoScreenState.getStation() != null) {
          // The saved station is shown with its id as both id and text.
          stationModel = new AutoCompleteModel(canhBaoScreenState.getStation(), canhBaoScreenState.getStation());
        }
        return null;
      }

      @Override protected void onPostExecute(Void aVoid) {
        DialogUtils.dismissProgressDialog();
        mView.updateDateProvinceAndDistrict(provinceModels, districtModels, stationModels,
            MapUtils.AreaEntityToModel(province),
            MapUtils.AreaEntityToModel(district), stationModel);
      }
    }.execute();
  }

  @Override public boolean isChangeDistrict() {
    return isChangeDistrict;
  }

  /**
   * Loads stations for the current district only when the network check passes. Stations already
   * stored in StationDao are shown directly; otherwise getStation fetches them and handles
   * progress and the view itself.
   */
  @Override public void initStation() {
    if (NetworkUtils.checkNetwork(getViewContext(), true)) {
      mView.showProgress();
      new AsyncTask<Void, Void, Void>() {
        // true when the stations were found in the local database
        boolean isRequest = false;
        List<AutoCompleteModel> data;

        @Override protected Void doInBackground(Void... params) {
          List<StationEntity> stationEntities = StationDao.getInstance().getByDistrictId(canhBaoScreenState.getDistrict());
          if (stationEntities != null && stationEntities.size() != 0) {
            isRequest = true;
            data = new StationModelMapper().transformStationEntity(stationEntities);
          } else {
            isRequest = false;
            // The remote request reports to its own callback, so onPostExecute does nothing on
            // this path.
            getStation(canhBaoScreenState.getDistrict());
          }
          return null;
        }

        @Override protected void onPostExecute(Void aVoid) {
          if (isRequest) {
            mView.hideProgress();
            mView.initStations(data, true);
            isChangeDistrict = false;
          }
        }
      }.execute();
    }
  }

  @Override public RecyclerView.Adapter getSearchHistoryAdapter() {
    return searchHistoryAdapter;
  }

  /**
   * On a non-empty result, stations are inserted into StationDao and then read back by district,
   * so the view gets the stored rows. A null or empty result shows nothing but still lowers
   * isChangeDistrict. An error hides progress and reports the code and message, leaving the flag
   * raised.
   */
  private void getStation(final String id) {
    mInteractor.getStationList(id, new BaseCallback<List<BroadcastStationDTO>>() {
      @Override public void onError(String code, String message) {
        mView.hideProgress();
        mView.onRequestError(code, message);
      }

      @Override public void onSuccess(List<BroadcastStationDTO> t) {
        List<AutoCompleteModel> model = null;
        if (t != null && !t.isEmpty()) {
          StationDao.getInstance().insert(new StationModelMapper().transform(t));
          List<StationEntity> stationEntityList = StationDao.getInstance().getByDistrictId(id);
          model = new StationModelMapper().transformStationEntity(stationEntityList);
          mView.initStations(model, true);
        }
        isChangeDistrict = false;
        mView.hideProgress();
      }
    });
  }
  @Override
  public String getChannelId(){
    return canhBaoScreenState.getChannelId();
  }
  @Override
  public void setOnChiTieuKenhItemClick(ChannelEntity mChannelEntity){
    // Stores the chosen channel's id in the state as a string.
    canhBaoScreenState.setChannelId(mChannelEntity.getId()+"");
  }
}
