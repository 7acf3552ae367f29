/*
 * Presents the warning classes of one warning group and lets the user filter, search and open
 * them. initData seeds the search with the stored user's province and district. getListWarning
 * sends the date, area and group id to the interactor, and renderListWarning copies the result
 * into the list the adapter also holds. Two CommonSearch objects are kept: mTemSearch is the query
 * being sent, and mSearchData is the query shown to the user, which renderListWarning replaces
 * with mTemSearch. setCBBTGroup must be called before start, because getListWarning parses the
 * group id from cbbtGroup.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.dto.Area;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBaoBatThuong;
import com.quaravio.canhbaochitieu.datasource.dto.ListWarning;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.adapter.CanhBaoBatThuongAdapter;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.detail.CbbtDetailPresenter;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.search.SearchCanhBaoBatThuongPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CanhBaoBatThuongPresenter extends Presenter<CanhBaoBatThuongContract.View, CanhBaoBatThuongContract.Interactor>
    implements CanhBaoBatThuongContract.Presenter, SearchCanhBaoBatThuongPresenter.OnSearchRequest, CanhBaoBatThuongAdapter.OnItemCbbtClick {

  /**
   * Set from search.isClear() in onSearchRequest and passed to setSearchText after every render;
   * it starts as true.
   */
  private boolean mClearSearch = true;
  private CommonSearch mSearchData = new CommonSearch().setDate(DateTimeUtils.getTheDayBefore()); // dữ liệu search lần cuối cùng, phục vụ lấy lại
  private CommonSearch mTemSearch = new CommonSearch().setDate(DateTimeUtils.getTheDayBefore());  // dữ liệu search lần này
  private DrawerToggleListener drawerToggleListener;
  /**
   * The same list object is handed to the adapter, so it is only cleared and refilled, never
   * reassigned. mWarningListFull keeps the whole last result so keyword filtering can restore it.
   */
  private List<CanhBaoBatThuong> mWarningList = new ArrayList<>();
  private List<CanhBaoBatThuong> mWarningListFull = new ArrayList<>();
  /**
   * Built during field initialisation, so it takes getViewContext() as it is while the presenter
   * is being constructed.
   */
  private CanhBaoBatThuongAdapter canhBaoBatThuongAdapter = new CanhBaoBatThuongAdapter(getViewContext(), mWarningList)
      .setOnItemCbbtClick(this);
  private String toolbarText;

  private CanhBaoBatThuong cbbtGroup;

  public CanhBaoBatThuongPresenter(ContainerView containerView) {
    super(containerView);
  }

  @Override
  public CanhBaoBatThuongContract.View onCreateView() {
    return CanhBaoBatThuongFragment.getInstance();
  }

  @Override
  public void start() {
    initData();
  }

  @Override
  public void initData() {
    UserDTO currentUser = PrefWrapper.getUser(getViewContext());
    // Without a stored user no list is requested and the view is left as it is.
    if (null == currentUser) { return; }
    Area areaProvince = new Area();
    Area areaDistrict = new Area();
    if (!StringUtils.isEmpty(currentUser.getProvinceCode())) {
      areaProvince.setAreaCode(currentUser.getProvinceCode());
      areaProvince.setAreaName(currentUser.getProvinceName());
      mSearchData.setProvince(new AutoCompleteModel(currentUser.getProvinceCode(), currentUser.getProvinceName()));
    }

    if (!StringUtils.isEmpty(currentUser.getDistrictCode())) {
      areaDistrict.setAreaCode(currentUser.getDistrictCode());
      areaDistrict.setAreaName(currentUser.getDistrictName());
      mSearchData.setDistrict(new AutoCompleteModel(currentUser.getDistrictCode(), currentUser.getDistrictName()));
    }
    // Copied so that later changes to mTemSearch leave mSearchData unchanged.
    mTemSearch = mSearchData.copy();
    mView.setSearchText(mSearchData, true);
    mView.initCBBTGroup(cbbtGroup);
    getListWarning();
  }

  @Override
  public CanhBaoBatThuongContract.Interactor onCreateInteractor() {
    return new CanhBaoBatThuongInteractor(this);
  }

  @Override
  public void refresh() {
    getListWarning();
  }

  @Override
  public void getListWarning() {
    // Progress is shown here and each of the four callbacks hides it again.
    mView.showProgress();

    String province = null;
    String disTrict = null;
    if (mTemSearch != null) {
      if (mTemSearch.getProvince() != null) {
        province = mTemSearch.getProvince().getId();
      }
      if (mTemSearch.getDistrict() != null) {
        disTrict = mTemSearch.getDistrict().getId();
      }
    }
    Long date = null;
    if (mTemSearch != null) {
      // resetFromDate is called on the date before its milliseconds are read, so whatever it
      // changes is part of the value sent; a null date is sent as 0.
      DateTimeUtils.resetFromDate(mTemSearch.getDate());
      date = mTemSearch.getDate() == null ? 0 : mTemSearch.getDate().getTimeInMillis();
    }

    // The group id string is parsed to int, e.g. "5" gives 5; a non-numeric id throws
    // NumberFormatException before any request is made.
    mInteractor.getSubcriberWarningClass(date, province, disTrict,  Integer.parseInt(cbbtGroup.getGroupId()),
        new BaseCallback<ListWarning>() {
          @Override
          public void onNetworkError() {
            mView.hideProgress();
            // With nothing on screen the view shows its own error state; a list already shown
            // keeps its rows and gets only a dialog.
            if (mWarningList == null || mWarningList.isEmpty()) {
              mView.onNetworkError(false);
            } else {
              DialogUtils.showNetworkErrorDialog(mContainerView.getViewContext());
            }
          }

          @Override
          public void onError(String errorCode, String errorMessage) {
            mView.hideProgress();
            mView.showAlertDialog(getViewContext().getString(R.string.khong_co_du_lieu));
            mView.onRequestSuccess();
          }

          @Override
          public void onSuccess(ListWarning oj) {
            mView.hideProgress();
            // A null body only hides progress; the list and both searches stay unchanged.
            if (oj == null) { return; }
            renderListWarning(oj.getListClass());
          }

          @Override
          protected void onContentNull() {
            super.onContentNull();
            mView.hideProgress();
            mView.onRequestSuccess();
          }
        });
  }

  @Override
  public void renderListWarning(List<CanhBaoBatThuong> classList) {
    // History is written only for a non-empty result whose search is not marked as not-to-save.
    // The flag is then cleared, so the next search is saved.
    if (classList.size() == 0) {
      mView.showKhongCoDuLieu(true);
    } else {
      mView.showKhongCoDuLieu(false);
      if (!mTemSearch.isNotAllowSave()) {
        SearchHistoryDao.getInstance().insert(mTemSearch.getSearchHistoryEntity(SearchHistoryEntity.TYPE_CANH_BAO_THUE_BAO));
      }
    }
    mTemSearch.setNotAllowSave(false);
    // From here both fields refer to the same object until onSearchRequest assigns a new one to
    // mTemSearch.
    mSearchData = mTemSearch;
    // Both lists are cleared and then filled from classList, so any keyword filter restarts from
    // the full new result.
    mWarningList.clear();
    mWarningListFull.clear();
    mWarningList.addAll(classList);
    mWarningListFull.addAll(classList);
    canhBaoBatThuongAdapter.notifyDataSetChanged();
    mView.setSearchText(mSearchData, mClearSearch);
  }

  @Override
  public void onSearchClicked() {
    // A copy with clear set to false is passed, so edits on the search screen cannot change
    // mSearchData; the result comes back through onSearchRequest.
    new SearchCanhBaoBatThuongPresenter(mContainerView)
      .setmChitieuSearch(mSearchData.copy().setClear(false))
      .setOnSearchRequest(this, false)
      .pushView();
  }

  @Override
  public boolean isClearSearch() {
    return mClearSearch;
  }

  public CanhBaoBatThuongPresenter setDrawerToggleListener(DrawerToggleListener drawerToggleListener) {
    this.drawerToggleListener = drawerToggleListener;
    return this;
  }

  @Override
  public void openMenu() {
    if (drawerToggleListener != null) {
      drawerToggleListener.onToggleDrawer();
    }
  }

  @Override
  public CanhBaoBatThuongAdapter getAdapter() { return canhBaoBatThuongAdapter; }

  @Override
  public void onSearchRequest(CommonSearch search, boolean isDelete, boolean isCancel) {
    // A reload happens only when checkChanged reports a difference and the user did not cancel.
    // Confirming an unchanged search sends no request.
    if (mTemSearch != null && mTemSearch.checkChanged(search) && !isCancel) {
      mTemSearch = search;
      mClearSearch = search.isClear();
      getListWarning();
    }
  }

  @Override
  public void onItemClick(CanhBaoBatThuong canhBaoBatThuong) {
    ViewUtils.hideKeyBoard(getViewContext());
    // The item is given the group's id before it is handed to the detail screen.
    canhBaoBatThuong.setGroupId(cbbtGroup.getGroupId());
    new CbbtDetailPresenter(mContainerView)
        .setCBBTGroup(cbbtGroup)
        .setCommonSearch(mSearchData)
        .setClassCanhbao(canhBaoBatThuong)
        .pushView();
  }

  @Override
  public void onItemGroupClick() {
    cbbtGroup.setClassId("1000");  // nhóm thì classId = 1000
    new CbbtDetailPresenter(mContainerView)
      .setCBBTGroup(cbbtGroup)
      .setCommonSearch(mSearchData)
      .setClassCanhbao(cbbtGroup)
      .pushView();
  }

  public CanhBaoBatThuongPresenter setToolbarText(String toolbarText) {
    this.toolbarText = toolbarText;
    return this;
  }

  /**
   * initData later overwrites province and district from the stored user and copies this object
   * into mTemSearch, so this call only takes effect if made before start.
   */
  public CanhBaoBatThuongPresenter setSearchData(CommonSearch searchData) {
    this.mSearchData = searchData;
    return this;
  }

  public CanhBaoBatThuongPresenter setCBBTGroup(CanhBaoBatThuong cbbtGroup) {
    this.cbbtGroup = cbbtGroup;
    this.cbbtGroup.setClassId("1000"); // 1000 là classId của nhóm
    return this;
  }

  @Override
  public CanhBaoBatThuong getCbbtGroup() {
    return this.cbbtGroup;
  }

  @Override
  public String getToolbarText() {
    return this.toolbarText;
  }

  @Override
  public void back() {
    if (mContainerView != null) {
      mContainerView.back();
    } else {
      getViewContext().onBackPressed();
    }
  }

    @Override
  public void searchListCbbtClass(String keyword) {
    keyword = com.quaravio.utils.StringUtils.stripAccent(keyword).toLowerCase();
    mWarningList.clear();
    if (keyword.trim().isEmpty()) {
        mWarningList.addAll(mWarningListFull);
    } else {
      for (int i = 0; i < mWarningListFull.size(); i++) {
        String ten = com.quaravio.utils.StringUtils.stripAccent(mWarningListFull.get(i).getTitle()).toLowerCase();
        if (ten.contains(keyword)) {
          mWarningList.add(mWarningListFull.get(i));
        }
      }
    }
      canhBaoBatThuongAdapter.notifyDataSetChanged();
  }
}
