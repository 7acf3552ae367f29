/*
 * Shows a pageable, searchable list of stations filtered by the districts passed in, and keeps the
 * chosen stations in a shared list. start builds the adapter and runs GetListLocal, which clears
 * the list and, only when levelUser is 2, fires the first requestListStation. loadMore appends
 * further pages, and filterList waits 400 ms before restarting the list with the typed text.
 * Response rows are mapped off the main thread and only added to listAreas afterwards. Each
 * selection change updates stationSelected and notifies the optional listener. The chained setters
 * should run before start, because the adapter reads levelDonVi and mMultiChoice when it is built.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan.chontramtapdoan;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.TargetInTree;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search.SearchDonViAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.ListStationResponse;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonVi;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchUnitCorpStationPresenter extends Presenter<SearchUnitCorpStationContract.View, SearchUnitCorpStationContract.Interactor> implements
    SearchUnitCorpStationContract.Presenter, SearchDonViAdapter.OnItemClickInterface {

  private static final Object LOCK = new Object();
  /**
   * Page size sent with every request. It is also the end-of-list test: a page of 13 rows disables
   * load more, while a full page of 20 keeps it enabled.
   */
  private static final int LIMIT = 20;
  private SearchDonViAdapter adapter;
  private List<SearchDonVi> listAreas;
  private int levelDonVi = 1;
  private int levelUser = 0;

  private boolean mMultiChoice = true;
  private boolean canSelectItem = true;
  private String textSearch = "";
  /**
   * Built in requestListStation and reused by loadMore, so loadMore pages the district set from
   * the last full request.
   */
  private String listDistrictRequest = "";

  private Handler handler = new Handler();
  /**
   * setListStationSelected stores the caller's list itself, so adds and removes here change that
   * same list. It is also passed to the mapping step, which receives it alongside each page.
   */
  private List<UnitCorpRoomModel> stationSelected = new ArrayList<>();
  private List<UnitCorpRoomModel> districtRequest = new ArrayList<>();
  private SearchUnitCorpStationPresenter.OnStationItemSelectListenter onStationItemSelectListenter;
  private AdvanceSearchData mAdvanceSearchData;

  public SearchUnitCorpStationPresenter(ContainerView containerView) {
    super(containerView);
  }

  @Override
  public SearchUnitCorpStationContract.View onCreateView() {
    return SearchUnitCorpStationFragment.getInstance();
  }

  @Override
  public SearchUnitCorpStationContract.Interactor onCreateInteractor() {
    return new SearchUnitCorpStationInteractor(this);
  }

  @Override
  public boolean getChoiceType() {
    return mMultiChoice;
  }

  public SearchUnitCorpStationPresenter setListStationSelected(
      List<UnitCorpRoomModel> listStationSelected) {
    this.stationSelected = listStationSelected;
    return this;
  }

  /**
   * Lấy danh sách quận truyền vào màn chọn trạm (Nếu có)
   */
  public SearchUnitCorpStationPresenter setListDistrictRequest(
      List<UnitCorpRoomModel> listDistrictRequest) {
    this.districtRequest = listDistrictRequest;
    return this;
  }

  @Override
  public void start() {
    listAreas = new ArrayList<>();
    // The adapter holds listAreas by reference; later clear and addAll calls on listAreas are
    // followed by notify calls instead of passing a new list.
    adapter = new SearchDonViAdapter(getLevelDonVi(), getViewContext(), listAreas, this)
        .setMultiChoice(mMultiChoice);
    mView.setupList(adapter);
    initListLocal();
  }

  public void initListLocal() {
    listAreas.clear();
    textSearch = "";

    new GetListLocal().execute();
  }

  @Override
  public int getLevelDonVi() {
    return levelDonVi;
  }

  @Override
  public void loadMore(boolean isSearch) {
    DialogUtils.showProgressDialog(getViewContext());
    mInteractor.getListStation(new BaseCallback<ListStationResponse>() {
      @Override
      public void onError(String message, String code) {
        DialogUtils.dismissProgressDialog();
      }

      @Override
      public void onSuccess(ListStationResponse response) {
        DialogUtils.dismissProgressDialog();
        // The dialog is already dismissed here, so false stops the mapping task from showing a
        // second one.
        requestListStationSuccess(response, false);
      }

      @Override
      public void onNetworkError() {
        NetworkUtils.checkNetwork(getViewContext(), true);
        DialogUtils.dismissProgressDialog();
      }
    }, listDistrictRequest, listAreas.size(), LIMIT, isSearch ? textSearch : "");
  }

  @Override
  public void clearChosenTargets() {
    // At level 2 this leaves every selection in place.
    if (levelDonVi != 2) {
      for (int i = 0; i < listAreas.size(); i++) {
        if (listAreas.get(i).isSelected()) {
          listAreas.get(i).setSelected(false);
          // Each cleared row also removes its station from stationSelected and reports false to
          // the listener.
          setSearchDonViData(listAreas.get(i).getArea(), false);
          adapter.notifyItemChanged(i);
        }
      }
    }
  }

  public SearchUnitCorpStationPresenter setMultiChoice(boolean multiChoice) {
    mMultiChoice = multiChoice;
    return this;
  }

  public SearchUnitCorpStationPresenter setLevelDonVi(int levelDonVi) {
    this.levelDonVi = levelDonVi;
    return this;
  }

  public SearchUnitCorpStationPresenter setLevelUser(int levelUser) {
    this.levelUser = levelUser;
    return this;
  }

  public SearchUnitCorpStationPresenter setAdvanceSearchData(AdvanceSearchData advanceSearchData) {
    mAdvanceSearchData = advanceSearchData;
    return this;
  }

  public void requestListStation(boolean isSearch) {
    // A plain reload forgets the search text and re-enables paging before any request is made.
    if (!isSearch) {
      textSearch = "";
      mView.enableLoadMore();
    }

    // With no districts the method returns without clearing the list or calling the interactor.
    if (districtRequest.isEmpty()) {
      return;
    }

    listDistrictRequest = MapUtils.listStationToStringRequest(districtRequest);
    DialogUtils.showProgressDialog(getViewContext());
    // Clearing first makes the offset below zero, so every call here restarts from the first page.
    listAreas.clear();
    mInteractor.getListStation(new BaseCallback<ListStationResponse>() {
      @Override
      public void onError(String code, String message) {
        DialogUtils.dismissProgressDialog();
        adapter.notifyDataSetChanged();
        Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onSuccess(ListStationResponse response) {
        requestListStationSuccess(response, true);
      }

      @Override
      public void onNetworkError() {
        super.onNetworkError();
        NetworkUtils.checkNetwork(getViewContext(), true);
        DialogUtils.dismissProgressDialog();
        adapter.notifyDataSetChanged();
        mView.disableLoadMore();
      }
    }, listDistrictRequest, listAreas.size(), LIMIT, textSearch);
  }

  private void requestListStationSuccess(ListStationResponse response, boolean isShowLoading) {
    // Mapping runs in doInBackground into mappedAreas, and the rows join listAreas only in
    // onPostExecute, so the adapter's list changes on the main thread. mAdvanceSearchData must be
    // set before a response arrives, because the mapping reads its group id.
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        if (isShowLoading) {
          DialogUtils.showProgressDialog(getViewContext());
        }
      }

      private final List<SearchDonVi> mappedAreas = new ArrayList<>();

      @Override
      protected Void doInBackground(Void... params) {
        if (response != null && response.getData() != null) {
          mappedAreas.addAll(MapUtils.listBroadCastStationDTOToArea(getViewContext(), response.getData(), stationSelected,
              String.valueOf(mAdvanceSearchData.getGroupServiceSelected().getGroupId())));
        }
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (response != null && response.getData() != null) {
          // The end test uses the raw response size, not the number of mapped rows.
          checkIsEndListStation(response.getData().size());
          listAreas.addAll(mappedAreas);
        }
        adapter.notifyDataSetChanged();
        DialogUtils.dismissProgressDialog();
      }
    }.execute();
  }

  private boolean checkIsEndListStation(int size) {
    if (LIMIT > size) {
      mView.disableLoadMore();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onItemSelect(int position) {
    if (mMultiChoice) {
      // canSelectItem only blocks taps in multi-choice mode; single-choice taps always go through.
      if (canSelectItem) {
        if (listAreas.get(position).isSelected()) {
          listAreas.get(position).setSelected(false);
          setSearchDonViData(listAreas.get(position).getArea(), false);
        } else {
          listAreas.get(position).setSelected(true);
          setSearchDonViData(listAreas.get(position).getArea(), true);
        }

        adapter.notifyItemChanged(position);
      }
    } else {
      if (listAreas.get(position).isSelected()) {
        listAreas.get(position).setSelected(false);
        setSearchDonViData(listAreas.get(position).getArea(), false);
      } else {
        // Unselects every row in the adapter's full list, not only the visible rows.
        for (int i = 0; i < adapter.getListDonViAll().size(); i++) {
          SearchDonVi donVi = adapter.getListDonViAll().get(i);
          if (donVi.isSelected()) {
            donVi.setSelected(false);
          }
        }
        // Empties stationSelected without listener callbacks, so the listener hears only true for
        // the new row.
        resetListChonDonVi();
        listAreas.get(position).setSelected(true);
        setSearchDonViData(listAreas.get(position).getArea(), true);
      }

      // A single-choice change can touch any row, so the whole list is refreshed.
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onItemChildSelect(int position, int childPosition, SearchDonVi item) {
  }

  public void setCanSelectedItem(boolean canSelectedItem) {
    this.canSelectItem = canSelectedItem;
  }

  /**
   * Adding does not check for an existing entry, so selecting the same station twice stores it
   * twice. Removal relies on UnitCorpRoomModel equality.
   */
  private void setSearchDonViData(UnitCorpRoomModel data, boolean isSelect) {
    if (isSelect) {
      stationSelected.add(data);
    } else {
      stationSelected.remove(data);
    }

    if (onStationItemSelectListenter != null) {
      onStationItemSelectListenter.onStationItemSelect(data, isSelect);
    }
  }

  public SearchUnitCorpStationPresenter setOnStationItemSelectListenter(
      OnStationItemSelectListenter onStationItemSelectListenter) {
    this.onStationItemSelectListenter = onStationItemSelectListenter;
    return this;
  }

  public void resetListChonDonVi() {
    stationSelected.clear();
  }

  @Override
  public void filterList(String text) {
    // Each keystroke cancels the pending search: typing "abc" within 400 ms sends only one
    // request, for "abc".
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        synchronized (LOCK) {
          performSearchStation(text);
        }
      }
    }, 400);
  }

  private void performSearchStation(String query) {
    // Load more is re-enabled only when the query really changed. requestListStation(true) does
    // not re-enable it itself.
    if (!textSearch.equals(query)) {
      mView.enableLoadMore();
    }
    textSearch = query;
    listAreas.clear();
    adapter.notifyDataSetChanged();
    requestListStation(true);
  }

  interface SearchTargetCallBack {
    void onResponse(HashMap<Long, TargetInTree> mapTargetInTree);
  }

  /**
   * doInBackground does no work, so this task only shows a dialog, then rebinds the adapter to the
   * empty list. It clears the search box, and for levelUser 2 it starts the first request.
   */
  private class GetListLocal extends AsyncTask<Void, Void, Void> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      DialogUtils.showProgressDialog(getViewContext());

    }

    @Override
    protected Void doInBackground(Void... voids) {
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      adapter.resetListArea(listAreas);
      adapter.notifyDataSetChanged();

      mView.setTextSearch("");

      DialogUtils.dismissProgressDialog();

      if (levelUser == 2) {
        requestListStation(false);
      }
    }
  }

  /**
   * Called once for every station added to or removed from stationSelected through
   * setSearchDonViData.
   */
  public interface OnStationItemSelectListenter {

    void onStationItemSelect(UnitCorpRoomModel site, boolean isChecked);
  }
}
