/*
 * Builds and manages a selectable list of units, districts or stations for a search screen, and
 * mirrors every selection change into the parent TCNCChonDonViPresenter's search data. The
 * builder-style setters must run before start(), which picks a flat adapter or a parent/child
 * district adapter from levelDonVi and then loads data through GetListLocal. That task reads areas
 * from the Room database for level 1, or takes districts from the parent's current province for
 * level 2, and requests stations afterwards when levelUser is 2. Search input is debounced: levels
 * 1 and 2 filter their adapter locally, while other levels page stations from the interactor LIMIT
 * items at a time.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search;

import android.os.AsyncTask;
import android.os.Handler;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.TargetInTree;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.TCNCChonDonViPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.ListStationResponse;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonVi;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchDonViPresenter extends Presenter<SearchDonViContract.View, SearchDonViContract.Interactor>
        implements SearchDonViContract.Presenter, SearchDonViAdapter.OnItemClickInterface,
        SearchDistrictAdapter.OnItemClickStationInterface {

    /**
     * Holds the flat list used whenever levelDonVi is not 2; start() creates only one of the two
     * adapters, so the other stays null for the life of the presenter.
     */
    private SearchDonViAdapter adapter;
    private SearchDistrictAdapter districtAdapter;

    interface SearchTargetCallBack {
        void onResponse(HashMap<Long, TargetInTree> searchTargets);
    }

    private TCNCChonDonViPresenter tcncChonDonViPresenter;
    private SearchTargetCallBack mSearchTargetCallBack;
    /**
     * Shared by the adapters, the background loaders and the paging calls; its current size is
     * sent as the offset of each station request.
     */
    private List<SearchDonVi> listAreas;

    /**
     * Page size for station requests; a page with fewer than LIMIT entries is treated as the end
     * of the list.
     */
    private static final int LIMIT = 20;
    /**
     * Static, so filter runs from every instance of this presenter serialize on the same monitor.
     */
    private static final Object LOCK = new Object();

    /**
     * Chooses both the list shape (1 flat units, 2 expandable districts, any other value remote
     * station search) and the type index passed to the parent presenter.
     */
    private int levelDonVi = 1;
    /**
     * A value of 0 makes the level-1 load show a "cannot choose" message instead of building the
     * list.
     */
    private int levelTarget = -1;
    /**
     * A value of 2 makes the local load chain into requestListStation().
     */
    private int levelUser = 0;
    private boolean mMultiChoice = true;
    private boolean canSelectItem = true;
    private String textSearch = "";
    /**
     * Built by requestListStation() from the parent's districts and reused unchanged by
     * loadMore().
     */
    private String listDistrictRequest = "";
    /**
     * Stays -1 unless a group service flagged as VTT is found; it is then used as the group filter
     * in the database queries.
     */
    private int groupId = -1;

    /**
     * Bound to the looper of the thread that constructs the presenter; used only to debounce
     * filterList().
     */
    private Handler handler = new Handler();

    public SearchDonViPresenter(ContainerView containerView) {
        super(containerView);
    }

    /**
     * True means several items may be selected at once.
     */
    public boolean getChoiceType() {
        return mMultiChoice;
    }

    @Override
    public SearchDonViContract.View onCreateView() {
        return SearchDonViFragment.getInstance();
    }

    /**
     * Reads levelDonVi and mMultiChoice, so setLevelDonVi and setMultiChoice must be called before
     * this.
     */
    @Override
    public void start() {
        listAreas = new ArrayList<>();
        if (levelDonVi == 2) {
            districtAdapter = new SearchDistrictAdapter(getViewContext(), listAreas, this)
                    .setMultiChoice(mMultiChoice);
            mView.setupStationList(districtAdapter);
        } else {
            adapter = new SearchDonViAdapter(getLevelDonVi(),getViewContext(), listAreas, this)
                    .setMultiChoice(mMultiChoice);
            mView.setupList(adapter);
        }
        initListLocal();
    }

    /**
     * Clearing first keeps a reload from appending a second copy of the areas to the shared list.
     */
    public void initListLocal() {
        listAreas.clear();
        new GetListLocal().execute();
    }

    /**
     * Collects the database children of every unit whose child count is positive; units without
     * children add nothing. For example, one VTT row with three children yields those three rows.
     * It runs a query per parent and is only called from doInBackground.
     */
    private List<UnitCorpRoomModel> getListChild(List<UnitCorpRoomModel> listUnitCorp) {
        List<UnitCorpRoomModel> lstChild = new ArrayList<>();
        for (UnitCorpRoomModel unitCorpRoomModel : listUnitCorp) {
            if (unitCorpRoomModel.getNumChild() > 0) {
                lstChild.addAll(App.dashboardDatabase.unitCorpDao()
                        .findListChildUnitCorp(unitCorpRoomModel.getCode(), String.valueOf(groupId)));
            }
        }
        return lstChild;
    }

    /**
     * Fills listAreas off the main thread, then refreshes whichever adapter start() created and
     * closes or hands off the progress dialog.
     */
    private class GetListLocal extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogUtils.showProgressDialog(getViewContext());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (levelDonVi == 1) {
                //vtt
                if (levelTarget == 0) {
                    getViewContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.disablePickUnit(getViewContext().getString(R.string.txt_vtt_dont_choose_target));
                        }
                    });
                    return null;
                }
                //search list group unit corp
                List<GroupService> groupServiceList = PrefWrapper
                        .getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode())
                        .getGroupServices();
                // The first group service flagged as VTT wins.
                for (GroupService groupService : groupServiceList) {
                    if (groupService.isVtt()) {
                        groupId = groupService.getGroupId();
                        break;
                    }
                }
                //search list area and vtt in db
                List<UnitCorpRoomModel> listArea = new ArrayList<>();
                List<UnitCorpRoomModel> listArea1 = App.dashboardDatabase.unitCorpDao()
                        .getAllAreaByGroupId(groupId);
                List<UnitCorpRoomModel> listVtt = App.dashboardDatabase.unitCorpDao()
                        .findListByCodeAndGroupID(String.valueOf(groupId), "VTT");

                // If either query returns null the list stays empty.
                if (listArea1 == null || listVtt == null) {
                    return null;
                }

                // When VTT rows exist, their children are shown instead of every area in the
                // group.
                if (!listVtt.isEmpty()) {
                    listArea.addAll(getListChild(listVtt));
                } else {
                    listArea.addAll(listArea1);
                }
                listAreas.addAll(MapUtils.listAreaToSearchDonVi(listArea,
                        tcncChonDonViPresenter.getSearchDonViData().getProvince()));
            } else if (levelDonVi == 2) {
                // Level 2 needs no database access; the districts come from the parent presenter's
                // province and district selection.
                List<SearchDonVi> listArea = ProviderUtils.getDistrictAndProvinceInListArea(tcncChonDonViPresenter
                        .getSearchDonViData().getProvince(), tcncChonDonViPresenter
                        .getSearchDonViData().getDistricts());
                listAreas.addAll(listArea);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (levelDonVi == 2) {
                districtAdapter.resetListArea(listAreas);
                districtAdapter.notifyParentDataSetChanged(true);
            } else {
                adapter.resetListArea(listAreas);
                adapter.notifyDataSetChanged();
            }
            // When levelUser is 2, the progress dialog is left open for the station request
            // started below, which closes it when it finishes.
            if (levelUser != 2) {
                DialogUtils.dismissProgressDialog();
            }
            if (levelUser == 2) {
                requestListStation();
            }
        }
    }



    public int getLevelDonVi() {
        return levelDonVi;
    }

    /**
     * Appends the next page using the current list size as offset. For example, after 20 stations
     * the request asks for items 20 to 39 with the same text and districts as before.
     */
    public void loadMore() {
        DialogUtils.showProgressDialog(getViewContext());
        mInteractor.getListStation(new BaseCallback<ListStationResponse>() {
            @Override
            public void onError(String message, String code) {
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(ListStationResponse response) {
                DialogUtils.dismissProgressDialog();
                requestListStationSuccess(response, false);
            }

            @Override
            public void onNetworkError() {
                NetworkUtils.checkNetwork(getViewContext(), true);
                DialogUtils.dismissProgressDialog();
            }

        }, listDistrictRequest, listAreas.size(), LIMIT, textSearch);
    }

    /**
     * In district mode parents are only unmarked locally; only children are reported back to the
     * parent presenter, since they carry the selected areas.
     */
    @Override
    public void clearChosenTargets() {
        if (levelDonVi != 2) {
            for (int i = 0; i < listAreas.size(); i++) {
                if (listAreas.get(i).isSelected()) {
                    listAreas.get(i).setSelected(false);
                    setSearchDonViData(listAreas.get(i).getArea(), false);
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            for (int i = 0; i < listAreas.size(); i++) {
                if (listAreas.get(i).isSelected()) {
                    listAreas.get(i).setSelected(false);
                    districtAdapter.notifyParentChanged(i);
                }
                for (int j = 0; j < listAreas.get(i).getAreaChild().size(); j++) {
                    if (listAreas.get(i).getAreaChild().get(j).isSelected()) {
                        listAreas.get(i).getAreaChild().get(j).setSelected(false);
                        setSearchDonViData(listAreas.get(i).getAreaChild().get(j).getArea(), false);
                        districtAdapter.notifyChildChanged(i, j);
                    }
                }
            }
        }
    }

    @Override
    public SearchDonViContract.Interactor onCreateInteractor() {
        return new SearchDonViInteractor(this);
    }

    public SearchDonViPresenter setSearchTargetCallBack(SearchTargetCallBack searchTargetCallBack) {
        mSearchTargetCallBack = searchTargetCallBack;
        return this;
    }

    public SearchDonViPresenter setMultiChoice(boolean multiChoice) {
        mMultiChoice = multiChoice;
        return this;
    }

    public SearchDonViPresenter setLevelDonVi(int levelDonVi) {
        this.levelDonVi = levelDonVi;
        return this;
    }

    public SearchDonViPresenter setLevelTarget(int levelTarget) {
        this.levelTarget = levelTarget;
        return this;
    }

    public SearchDonViPresenter setLevelUser(int levelUser) {
        this.levelUser = levelUser;
        return this;
    }

    public SearchDonViPresenter setTCNCDonViPresenter(TCNCChonDonViPresenter tcncChonDonViPresenter) {
        this.tcncChonDonViPresenter = tcncChonDonViPresenter;
        return this;
    }

    /***
     * Request List Station
     */
    public void requestListStation() {
        // With no districts chosen there is nothing to request, so no call is made.
        if (tcncChonDonViPresenter.getSearchDonViData().getDistricts().isEmpty()) {
            return;
        }
        listDistrictRequest = MapUtils.listStationToStringRequest(tcncChonDonViPresenter
                .getSearchDonViData().getDistricts());
        DialogUtils.showProgressDialog(getViewContext());

        mInteractor.getListStation(new BaseCallback<ListStationResponse>() {
            @Override
            public void onError(String message, String code) {
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(final ListStationResponse response) {
                // The dialog stays open here; requestListStationSuccess closes it once the mapped
                // rows are added.
                requestListStationSuccess(response, true);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                NetworkUtils.checkNetwork(getViewContext(), true);
                DialogUtils.dismissProgressDialog();
                // Stops paging after a network failure so scrolling does not retry automatically.
                mView.disableLoadMore();
            }
        }, listDistrictRequest, listAreas.size(), LIMIT, textSearch);

    }

    /**
     * Maps the response off the main thread, appends the rows to listAreas and updates end-of-list
     * state; isLoading only controls whether a progress dialog is shown first.
     */
    private void requestListStationSuccess(final ListStationResponse data, final boolean isLoading) {
        new AsyncTask<Void, Void, List<SearchDonVi>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (isLoading) {
                    DialogUtils.showProgressDialog(getViewContext());
                }
            }

            @Override
            protected List<SearchDonVi> doInBackground(Void... voids) {
                if (data != null && data.getData() != null) {
                    // The parent's current station selection is passed in with the response data.
                    return MapUtils.listBroadCastStationDTOToArea(
                            getViewContext(), data.getData(),
                            tcncChonDonViPresenter.getSearchDonViData().getStations());
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<SearchDonVi> result) {
                super.onPostExecute(result);
                if (data != null && data.getData() != null) {
                    // Uses the raw response size, before any mapping, to decide whether more pages
                    // exist.
                    checkIsEndListStation(data.getData().size());
                }
                if (result != null) {
                    listAreas.addAll(result);
                }
                adapter.notifyDataSetChanged();
                DialogUtils.dismissProgressDialog();
            }
        }.execute();
    }

    /***
     * Check The End List Station
     *
     * @param size
     * @return True: Scrolling To the End, load more is disabled
     * False: More Items Can Be Loaded
     */
    private boolean checkIsEndListStation(int size) {
        // With LIMIT 20, a page of 20 returns false and keeps paging on; a page of 7 disables load
        // more and returns true.
        if (LIMIT <= size) {
            return false;
        }
        mView.disableLoadMore();
        return true;
    }

    /**
     * Multi-choice toggles the tapped item, and only while canSelectItem is true. Single-choice
     * ignores canSelectItem: tapping the selected item unselects it; otherwise every entry is
     * cleared and the parent's list for this level is reset before the new item is selected.
     */
    @Override
    public void onItemSelect(int position) {
        if (mMultiChoice) {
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
                // Walks every entry returned by the adapter's getListDonViAll(), so selection
                // marks are removed from all of them and not just the tapped row.
                for (int i = 0; i < adapter.getListDonViAll().size(); i++) {
                    SearchDonVi searchDonVi = adapter.getListDonViAll().get(i);
                    if (searchDonVi.isSelected()) {
                        searchDonVi.setSelected(false);
                    }
                }
                // Clears the parent's stored list for this level in one step, instead of reporting
                // each unselected area separately.
                resetListChonDonVi();
                listAreas.get(position).setSelected(true);
                setSearchDonViData(listAreas.get(position).getArea(), true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles a district parent together with all its children; only children whose state actually
     * changes are reported to the parent presenter.
     */
    @Override
    public void onItemParentSelect(int parentPosition) {
        if (listAreas.get(parentPosition).isSelected()) {
            for (SearchDonVi searchDonVi : listAreas.get(parentPosition).getAreaChild()) {
                if (searchDonVi.isSelected()) {
                    searchDonVi.setSelected(false);
                    setSearchDonViData(searchDonVi.getArea(), false);
                }
            }
            listAreas.get(parentPosition).setSelected(false);
        } else {
            for (SearchDonVi searchDonVi : listAreas.get(parentPosition).getAreaChild()) {
                if (!searchDonVi.isSelected()) {
                    searchDonVi.setSelected(true);
                    setSearchDonViData(searchDonVi.getArea(), true);
                }
            }
            listAreas.get(parentPosition).setSelected(true);
        }
        districtAdapter.notifyParentChanged(parentPosition);
        districtAdapter.notifyChildRangeChanged(parentPosition, 0, listAreas.get(parentPosition).getAreaChild().size());
    }

    /**
     * The child is looked up through listAreas by position. Single-choice clears every child in
     * the district adapter and resets the parent's list before marking the new one.
     */
    @Override
    public void onItemChildSelect(int parentPosition, int childPosition, SearchDonVi searchDonVi) {
        if (mMultiChoice) {
            SearchDonVi searchDonViChild = listAreas.get(parentPosition).getAreaChild().get(childPosition);
            if (searchDonViChild.isSelected()) {
                setSearchDonViData(searchDonViChild.getArea(), false);
                searchDonViChild.setSelected(false);
            } else {
                setSearchDonViData(searchDonViChild.getArea(), true);
                searchDonViChild.setSelected(true);
            }
            districtAdapter.notifyChildChanged(parentPosition, childPosition);
        } else {
            SearchDonVi searchDonViChild = listAreas.get(parentPosition).getAreaChild().get(childPosition);
            if (searchDonViChild.isSelected()) {
                searchDonViChild.setSelected(false);
                setSearchDonViData(searchDonViChild.getArea(), false);
            } else {
                for (int i = 0; i < districtAdapter.getListDonViAll().size(); i++) {
                    for (int j = 0; j < districtAdapter.getListDonViAll().get(i).getAreaChild().size(); j++) {
                        SearchDonVi childChild = districtAdapter.getListDonViAll()
                                .get(i).getChildList().get(j);
                        if (childChild.isSelected()) {
                            childChild.setSelected(false);
                        }
                    }
                }
                resetListChonDonVi();
                searchDonViChild.setSelected(true);
                setSearchDonViData(searchDonViChild.getArea(), true);
            }
            districtAdapter.notifyParentDataSetChanged(true);
        }
    }


    public void setCanSelectedItem(boolean canSelectItem) {
        this.canSelectItem = canSelectItem;
    }

    /**
     * Maps levelDonVi to the parent's type index: 1 to 0, 2 to 1, 5 to 2. Any other level reports
     * nothing.
     */
    private void setSearchDonViData(final UnitCorpRoomModel unitCorpRoomModel, boolean isSelected) {
        if (levelDonVi == 1) {
            tcncChonDonViPresenter.setSearchDonViData(unitCorpRoomModel, isSelected, 0);
        } else if (levelDonVi == 2) {
            tcncChonDonViPresenter.setSearchDonViData(unitCorpRoomModel, isSelected, 1);
        } else if (levelDonVi == 5) {
            tcncChonDonViPresenter.setSearchDonViData(unitCorpRoomModel, isSelected, 2);
        }
    }

    /**
     * Uses the indices 1, 2 and 3 for levels 1, 2 and 5, one higher than the indices
     * setSearchDonViData passes for the same levels.
     */
    public void resetListChonDonVi() {
        if (levelDonVi == 1) {
            tcncChonDonViPresenter.getSearchDonViData().resetListType(1);
        } else if (levelDonVi == 2) {
            tcncChonDonViPresenter.getSearchDonViData().resetListType(2);
        } else if (levelDonVi == 5) {
            tcncChonDonViPresenter.getSearchDonViData().resetListType(3);
        }
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    /**
     * Each call cancels any pending run, so only a query left unchanged for 400 ms is applied. For
     * example, typing "a" then "ab" within 400 ms filters only "ab".
     */
    @Override
    public void filterList(final String query) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    // Levels 1 and 2 filter the adapter locally; every other level starts a remote
                    // station search.
                    if (levelDonVi == 1) {
                        adapter.getFilter().filter(query);
                    } else if (levelDonVi == 2) {
                        districtAdapter.getFilter().filter(query);
                    } else {
                        performSearchStation(query);
                    }
                }
            }

        }, 400);
    }

    /**
     * Load more is re-enabled only for a new query. Clearing the list makes the request start
     * again at offset 0.
     */
    private void performSearchStation(String query) {
        if (!textSearch.equals(query)) {
            mView.enableLoadMore();
        }
        textSearch = query;
        listAreas.clear();
        requestListStation();
    }

    /**
     * Only navigates back, because selections have already been pushed to the parent presenter as
     * each one changed.
     */
    @Override
    public void doneClicked() {
        mContainerView.back();
    }
}
