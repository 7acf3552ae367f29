/*
 * Loads the unusual-alarm list from the API service and hands it to the CBBT view. On start it
 * requests the first day of the previous month for the stored user's province and district. A
 * search request reloads with the full set of filters and remembers them. Every load goes through
 * loadData, which shows the loading state. The single shared callback hides it and routes the
 * result: null, empty or an error becomes the empty view, and anything else fills the list.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTData;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.model.CBBTSearchData;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.search.CBBTSearchPresenter;
import com.quaravio.canhbaochitieu.utils.TimeUtils;
import com.torrarex.chatlib.chatkit.utils.DateFormatter;

import java.util.List;

public class CBBTPresenter extends Presenter<CBBTContract.View, CBBTContract.Interactor>
    implements CBBTContract.Presenter, CBBTSearchPresenter.OnSearchRequest {

  /**
   * Null until the first search, so sendSearchData passes null before then.
   */
  private CBBTSearchData cbbtSearchData = null;

  public CBBTPresenter(ContainerView containerView) {
    super(containerView);
  }

  @Override
  public CBBTContract.View onCreateView() {
    return CBBTFragment.getInstance();
  }

  @Override
  public void start() {
    // Formatted as yyyyMMdd, eight digits with no separators, the same format loadData receives
    // for searches.
    String date = DateFormatter.format(TimeUtils.firstDayOfPrevMonth(), "yyyyMMdd");
    loadCBBTData(date);
  }

  private void loadCBBTData(String dateInISOFormat) {
    UserDTO userDTO = PrefWrapper.getUser(getViewContext());
    // The initial load filters by date and the user's province and district only; channel,
    // cluster, group and KPI are sent as null.
    loadData(dateInISOFormat,
        userDTO.getProvinceCode(),
        userDTO.getDistrictCode(),
        null,
        null,
        null,
        null);
  }

  public void loadData(String date,
      String provinceCode,
      String districtCode,
      String channelCode,
      String clusterCode,
      String groupId,
      String kpiCode) {
    // Loading is shown before the asynchronous call, and only the callback leaves that state.
    mView.showLoading();
    String userName = PrefWrapper.getUser(getViewContext()).getUserNameInEmail();
    // enqueue returns at once, so overlapping loads share baseCallback and each response updates
    // the view when it arrives.
    ServiceBuilder.getApiService(false).getUnusualAlarmCommon(userName,
        date,
        provinceCode,
        districtCode,
        channelCode,
        clusterCode,
        groupId,
        kpiCode)
        .enqueue(baseCallback);
  }

  private void onCBBTDataReady(List<CBBTData> cbbtDataList) {
    // Null covers the error path as well as a null body.
    if (cbbtDataList == null || cbbtDataList.isEmpty()) {
      mView.showEmptyView();
      return;
    }
    mView.loadCBBTData(cbbtDataList);
  }

  public void sendSearchData() {
    CBBTSearchPresenter.setCbbtSearchData(cbbtSearchData);
  }

  /**
   * Both outcomes hide loading first, which makes the list visible. onCBBTDataReady then switches
   * to the empty view when there is nothing to show, so this order must stay.
   */
  private BaseCallback<List<CBBTData>> baseCallback = new BaseCallback<List<CBBTData>>() {
    @Override
    public void onError(String error, String status) {
      mView.hideLoading();
      onCBBTDataReady(null);
    }

    @Override
    public void onSuccess(List<CBBTData> data) {
      mView.hideLoading();
      onCBBTDataReady(data);
    }
  };

  @Override
  public CBBTContract.Interactor onCreateInteractor() {
    return new CBBTInteractor(this);
  }

  @Override
  public void onSearchRequest(CBBTSearchData cbbtSearchData) {
    // The search's end date sets the requested day, formatted the same way as the start-up date.
    loadData(DateFormatter.format(cbbtSearchData.getEndDate().getTime(), "yyyyMMdd"),
        cbbtSearchData.getProvinceCode(),
        cbbtSearchData.getDistrictCode(),
        cbbtSearchData.getChannelCode(),
        cbbtSearchData.getClusterCode(),
        cbbtSearchData.getGroupId(),
        cbbtSearchData.getKpiCode());
    // Stored after the request is sent, so sendSearchData later gives the search screen the
    // filters of the latest search.
    this.cbbtSearchData = new CBBTSearchData(cbbtSearchData);
  }
}
