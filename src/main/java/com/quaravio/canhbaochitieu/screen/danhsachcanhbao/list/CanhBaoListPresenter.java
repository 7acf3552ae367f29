/*
 * Drives one tab of an alarm list, where each tab stands for one AlarmLv level named by mTrangThai
 * and the owning screen is a CanhBaoKeHoachPresenter or CanhBaoDieuHanhPresenter that holds the
 * shared search state. A full load writes this tab's level into that parent state, copies it and
 * asks the interactor for the first page. The success handler replaces the list the adapter
 * already wraps, reports summary counts and may save search history. loadMore then appends pages
 * of 50 from offset. Adapter actions push the detail, assign, status, chart and work-order
 * screens, and a status update refreshes all four sibling tabs through the parent.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list;

import android.os.AsyncTask;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseListCallBack;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetGroupTypeDao;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.response.AlarmListResponse;
import com.quaravio.canhbaochitieu.datasource.response.AlarmSumaryDTO;
import com.quaravio.canhbaochitieu.mapper.TargetGroupTypeModelMapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.CanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.capnhatcanhbao.CapNhatCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmGroupType;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmLv;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.CongViecGroupPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.dieuhanh.CanhBaoDieuHanhPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach.CanhBaoKeHoachPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.screen.giaoviec.GiaoVIecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.SoLieuChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.taoviec.CongViecModel;
import com.quaravio.canhbaochitieu.screen.taoviec.TaoViecPresenter;
import com.quaravio.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

/**
 * Acts as the adapter's click handler and as the status-update and back callback, so the screens
 * it opens report back here.
 */
public class CanhBaoListPresenter extends Presenter<CanhBaoListContract.View, CanhBaoListContract.Interactor>
    implements CanhBaoListContract.Presenter, CanhBaoAdapter.OnItemClickInterface,
    CapNhatCanhBaoPresenter.UpdatedTrangThai, CanhBaoPresenter.OnBack {
  /**
   * Number of 50-item pages now in mCanhBaoList; a full load zeroes it, its success sets it to 1,
   * and each non-empty loadMore page adds one.
   */
  private int offset = 0;
  private CanhBaoAdapter mCanhBaoAdapter;
  /**
   * Shared by reference with the adapter built in start, so it is cleared and filled in place;
   * assigning a new list would leave the adapter showing the old one.
   */
  private List<CanhBao> mCanhBaoList = new ArrayList<>();
  /**
   * Name of this tab's AlarmLv constant; several methods apply AlarmLv.valueOf to it, so
   * setPostion must run before any load.
   */
  private String mTrangThai;
  private String mLoai;
  /**
   * Passed only by loadMore; the first-page request takes its criteria from the copied state.
   */
  private String mSort = "DEFAULT";
  /**
   * Never changed in this class, so getLayer always reports 1.
   */
  private int mLayer = 1;
  /**
   * Set by the caller and used only to decide whether and how to store search history, not to
   * build the request.
   */
  SearchCanhBaoState mSearchState;
  private SumaryCountedListener sumaryCountedListener;
  private Presenter mParentPresenter;

  public CanhBaoListPresenter(ContainerView view) {
    super(view);
  }

  public CanhBaoListPresenter setSearchState(SearchCanhBaoState mSearchState) {
    this.mSearchState = mSearchState;
    return this;
  }

  public CanhBaoListPresenter setSumaryCountedListener(SumaryCountedListener sumaryCountedListener) {
    this.sumaryCountedListener = sumaryCountedListener;
    return this;
  }

  @Override
  public CanhBaoListContract.View onCreateView() {
    return CanhBaoListFragment.getInstance();
  }

  @Override
  public void checkInitData() {
    // Only the RAT_NGHIEM_TRONG tab loads here; the other tabs wait for checkLoadData.
    if (mTrangThai.equals(AlarmLv.RAT_NGHIEM_TRONG.name())) {
      loadData2(false);
    }
  }

  @Override
  public void start() {
    mCanhBaoAdapter = new CanhBaoAdapter(getViewContext(), mCanhBaoList, this);
    // isValidEnum returns false for null or unknown names instead of throwing, so the adapter gets
    // a level only for a real AlarmLv constant.
    if (EnumUtils.isValidEnum(AlarmLv.class, mTrangThai)) {
      mCanhBaoAdapter.setAlarmLv(AlarmLv.valueOf(mTrangThai));
    }
    mView.initRecyclerView(mCanhBaoAdapter);
  }

  /**
   * The state, a copy with this tab's level, is built on the background thread, and the request
   * starts from onPostExecute on the UI thread. Paging restarts at 0.
   */
  private void loadData2(final boolean isRefresh) {
    offset = 0;
    new AsyncTask<Void, Void, Void>() {
      private SearchCanhBaoState state;
      @Override
      protected void onPreExecute() {
        mContainerView.showProgress();
      }

      @Override
      protected Void doInBackground(Void... params) {
        // getSate writes this tab's level into the parent's shared state before copy is called on
        // it.
        state = getSate().copy();
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        // The request is issued here, once the state from doInBackground is ready.
        getListAlarms(state);
      }
    }.execute();
  }


  private void getListAlarms(final SearchCanhBaoState state) {
    // A network error only hides the container progress and shows the lost-connection message.
    mInteractor.getListCanhbao2(state,new BaseListCallBack<AlarmListResponse>() {
      @Override
      public void onNetworkError() {
        mContainerView.hideProgress();
        mView.showErrorView(R.string.lost_connection);
      }

      @Override
      public void onError(String errorCode, String errorMessage) {
        handlegetAlarmEror(errorMessage);
      }

      @Override
      public void onSuccess(AlarmListResponse response, int index) {
        handleGetAlarmSuccess(response, index);
      }
    });
  }

  /**
   * Stops every loading indicator and disables load more, then shows the server message in place
   * of the list.
   */
  private void handlegetAlarmEror(String errorMessage) {
    mContainerView.hideProgress();
    mView.onRequestSuccess();
    mView.showRefreshing(false);
    mView.enableLoadmore(false);
    mView.showErrorView(errorMessage);
  }

  private void handleGetAlarmSuccess(AlarmListResponse response, int index) {
    mView.hideErrorView();
    mContainerView.hideProgress();
    // Marks this tab as loaded in the parent's state, which checkLoadData later asks through
    // needUpdate.
    getSate().updateLoadedTab(AlarmLv.valueOf(mTrangThai).ordinal(), false);
    mView.onRequestSuccess();
    // loadData2 zeroed offset, so it becomes 1 and the next loadMore starts at item 50.
    offset += 1;
    // Replaces rather than appends: a null or empty result leaves the list empty and shows the
    // empty view with a null message.
    mCanhBaoList.clear();
    if (sumaryCountedListener != null) {
      sumaryCountedListener.onSumaryCounted(response.getAlarmSummaries());
    }
    if (response.getListCanhBao() != null) {
      mCanhBaoList.addAll(response.getListCanhBao());
    }
    if (mCanhBaoList.size() == 0) {
      mView.showErrorView(null);
    } else {
      mView.hideErrorView();
      // History comes from mSearchState, not the parent's state, and is stored only when results
      // came back. Alarm type CHANNEL picks the channel screen type and any other value the other
      // one; the notAllowSave flag skips one insert and is then cleared, so the next success saves
      // again.
      if (mSearchState != null) {
        SearchHistoryEntity searchHistory = mSearchState.getSearchHistory();
        if (searchHistory != null) {
          if (mSearchState.getAlarmType().equals(AlarmGroupType.CHANNEL.name())) {
            searchHistory.setScreenType(SearchHistoryEntity.TYPE_CANH_BAO_KENH);
          } else {
            searchHistory.setScreenType(SearchHistoryEntity.TYPE_CANH_BAO_MUC_VTT);
          }
          if (!mSearchState.isNotAllowSave()) {
            SearchHistoryDao.getInstance().insert(searchHistory);
          }
          mSearchState.setNotAllowSave(false);
        }
      }
    }

    mCanhBaoAdapter.notifyDataSetChanged();
    mView.showRefreshing(false);
    // A first page of exactly 50 enables load more; if nothing remains, the next page comes back
    // empty and loadMore disables it.
    if (mCanhBaoList.size() < 50) {// Set < 50 vi chi xuat hien load more neu get ve xong con du lieu
      mView.enableLoadmore(false);
    } else {
      mView.enableLoadmore(true);
    }
  }

  @Override
  public CanhBaoListContract.Interactor onCreateInteractor() {
    return new CanhBaoListInteractor(this);
  }

  @Override
  public CanhBaoListContract.Presenter setPostion(String loai, String trangThai) {
    mLoai = loai;
    mTrangThai = trangThai;
    return this;
  }

  @Override
  public String getTrangThai() {
    return mTrangThai;
  }

  @Override
  public String getLoaiCanhBao() {
    return mLoai;
  }

  @Override
  public void onItemClick(CanhBao canhBao, int position) {
    new CongViecGroupPresenter(mContainerView).setAlarmId(canhBao.getId()).pushView();
  }

  @Override
  public void onAssign(CanhBao canhBao, int position) {
    // The view context is cast to MainActivity; a successful assignment reloads only this tab.
    new GiaoVIecPresenter((MainActivity) getViewContext()).setSuccessCallback(new GiaoVIecPresenter.GiaoViecSuccessCallback() {
      @Override
      public void onSuccess(CanhBao canhBao) {
        refresh();
      }
    }).setCanhbao(canhBao).pushView();
  }

  @Override
  public void onUpdateStatus(CanhBao canhBao, int position) {
    // Passes this as the status callback, so onUpdated runs after the change.
    new CapNhatCanhBaoPresenter(mContainerView).setCanhBao(canhBao).setmTrangThai(this).pushView();
  }

  @Override
  public void onOpenChart(CanhBao canhBao, int position) {
    // Searches the stored target group types for the group whose id equals the alarm's group id.
    // The break leaves only the inner loop, so a match in a later type replaces an earlier one;
    // with no stored types or no match nothing opens.
    List<TargetGroupType> data = new TargetGroupTypeModelMapper().transform2(TargetGroupTypeDao.getInstance().getAllTargetGroupType());
    if (data == null || data.isEmpty()) {

    } else {
      TargetGroup group = null;
      for (TargetGroupType tem : data) {
        if (tem.getTargetGroups() == null || tem.getTargetGroups().size() == 0) {
          continue;
        }
        for (TargetGroup item : tem.getTargetGroups()) {
          if (item.getId() == canhBao.getGroupId()) {
            group = item;
            break;
          }
        }
      }
      if (group != null) {
        // The chart gets a new group with the alarm's own group id and name but the items of the
        // stored group.
        new SoLieuChiTieuPresenter(mContainerView).setTargetGroup(new TargetGroup(canhBao.getGroupId(), canhBao.getGroupName(), group.getItems()))
            .setIsParentAlarm()
            .pushView();
      }
    }
  }

  @Override
  public void onCreateWO(CanhBao canhBao, int position) {
    // The alarm is the only field set on the new work-order model.
    CongViecModel congViecModel = new CongViecModel();
    congViecModel.setAlarm(canhBao);
    new TaoViecPresenter(mContainerView).setCongViecModel(congViecModel).pushView();
  }

  @Override
  public String getSort() {
    return mSort;
  }

  @Override
  public void setSort(String sort) {
    mSort = sort;
  }

  @Override
  public SearchCanhBaoState getmSearchCbState() {
    // Goes through getSate, so reading the state also writes this tab's level into the parent's
    // state.
    return getSate();
  }

  @Override
  public Presenter getParentPresenter() {
    return mParentPresenter;
  }

  @Override
  public CanhBaoListContract.Presenter setParentPresenter(Presenter parent) {
    mParentPresenter = parent;
    return this;
  }

  @Override
  public void refresh() {
    offset = 0;
    loadData2(true);
  }

  @Override
  public void setSearchCanhBaoState(SearchCanhBaoState mSearchState) {
    // Sets the same field as setSearchState, without chaining.
    this.mSearchState = mSearchState;
  }

  /**
   * Returns the parent's own state object after setting its alarm level from this tab's ordinal:
   * ordinals 0, 1 and 2 give levels 1, 2 and 3, ordinal 3 gives next 4 and ordinal 4 wraps to 0,
   * both ending at level 0. For any other parent type the result is null. Each call rewrites the
   * shared level, so the last tab to call decides it.
   */
  private SearchCanhBaoState getSate() {
    SearchCanhBaoState state = null;
    if (mParentPresenter instanceof CanhBaoKeHoachPresenter) {
      state = ((CanhBaoKeHoachPresenter) mParentPresenter).getmSearchState();
      int next = (AlarmLv.valueOf(mTrangThai).ordinal() + 1) % 5;
      if (next == 4) {
        state.setAlarmLevel(0);
      } else
        state.setAlarmLevel(next);
    } else  if (mParentPresenter instanceof CanhBaoDieuHanhPresenter) {
      state = ((CanhBaoDieuHanhPresenter) mParentPresenter).getmSearchState();
      int next = (AlarmLv.valueOf(mTrangThai).ordinal() + 1) % 5;
      if (next == 4) {
        state.setAlarmLevel(0);
      } else
        state.setAlarmLevel(next);
    }
    return state;

  }

  @Override
  public void loadMore() {
    // Requests 50 items starting at offset times 50; offset 2, for example, asks for items 100 to
    // 149.
    mInteractor.getListCanhBao(offset * 50, 50, mLoai, mTrangThai, getSate(), mSort, new BaseListCallBack<AlarmListResponse>() {
      @Override
      public void onNetworkError() {
        mView.hideProgress();
        mView.showErrorView(R.string.lost_connection);

      }

      @Override
      public void onError(String errorCode, String errorMessage) {
        // A server error keeps the loaded items and only stops further paging.
        mView.onRequestSuccess();
        mView.enableLoadmore(false);
      }

      @Override
      public void onSuccess(AlarmListResponse response, int index) {
        mView.hideErrorView();
        mView.onRequestSuccess();
        if (response.getListCanhBao() != null) {
          List<CanhBao> listCanhBao = response.getListCanhBao();
          if (listCanhBao != null) {
            if (CollectionUtils.isEmpty(listCanhBao)) {
              mView.enableLoadmore(false);
            } else {
              // offset rises only when a non-empty page arrives.
              offset += 1;
              mCanhBaoList.addAll(listCanhBao);
              mCanhBaoAdapter.notifyDataSetChanged();
              // Paging ends once the list holds as many items as getAllNewCount reports: with a
              // count of 120, pages of 50, 50 and 20 reach 120 and disable load more.
              if (mCanhBaoList.size() == response.getAllNewCount().intValue()) {
                mView.enableLoadmore(false);
              }
            }

          } else {
            mView.enableLoadmore(false);
          }
        } else {
          mView.enableLoadmore(false);
        }
      }
    });
  }

  @Override
  public void onUpdated(CanhBao canhBao) {
    // tai day de update lai data tren tung tab
    updateDataAllTab();
  }


  @Override
  public void checkLoadData() {
    // Loads the first page only when the parent's state reports this tab's ordinal as needing an
    // update; getSate rewrites the shared level here too.
    if (getSate().needUpdate(AlarmLv.valueOf(mTrangThai).ordinal()))
       loadData2(false);
  }


  @Override
  public int getLayer() {
    return mLayer;
  }

  @Override
  public void onBackRequest(CanhBao canhBao) {

  }
  @Override
  public void updateDataAllTab() {
    // mLoai BUSINESS_ALARM casts the parent to CanhBaoDieuHanhPresenter and any other value to
    // CanhBaoKeHoachPresenter; the tab fragments at indexes 0 to 3 of that parent are each told to
    // refresh, this one included.
    if (mLoai.equals("BUSINESS_ALARM")) {
      ((CanhBaoDieuHanhPresenter) mParentPresenter).getListFragment(0).performRefresh();
      ((CanhBaoDieuHanhPresenter) mParentPresenter).getListFragment(1).performRefresh();
      ((CanhBaoDieuHanhPresenter) mParentPresenter).getListFragment(2).performRefresh();
      ((CanhBaoDieuHanhPresenter) mParentPresenter).getListFragment(3).performRefresh();
    } else {
      ((CanhBaoKeHoachPresenter) mParentPresenter).getListFragment(0).performRefresh();
      ((CanhBaoKeHoachPresenter) mParentPresenter).getListFragment(1).performRefresh();
      ((CanhBaoKeHoachPresenter) mParentPresenter).getListFragment(2).performRefresh();
      ((CanhBaoKeHoachPresenter) mParentPresenter).getListFragment(3).performRefresh();
    }
  }

  /**
   * Receives the summary counts on every successful first-page load, before the list is filled;
   * loadMore never calls it.
   */
  public interface SumaryCountedListener {

    void onSumaryCounted(AlarmSumaryDTO sumaryDTO);
  }

}
