/*
 * Loads organisational units from the Room database into a browsable tree adapter, and searches a
 * flattened copy of the tree in a second adapter that shares one selection map. start() pushes the
 * multi-choice and group settings into the adapters, then queryListAreas picks units and parent
 * units according to the current user's level and the selected service group. It links each unit
 * to its parent, sorts both lists by name key and fills the tree roots. It then hands off to
 * getListFull, which walks the children level by level in the background to build the list that
 * searchUnitCorp filters. The fluent setters for group, multi-choice, target state and search data
 * must run before start(), because they are read while the lists are loaded.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.chondonvitapdoan;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the item listener of both of its adapters, so every tick passes through onAreaItemSelect
 * before reaching the outer listener.
 */
public class SearchUnitsCorpPresenter
        extends Presenter<SearchUnitsCorpContract.View, SearchUnitsCorpContract.Interactor>
        implements SearchUnitsCorpContract.Presenter, SearchUnitsCorpAdapter.OnAreaItemSelectLisenter {
    /**
     * Group id passed to every DAO query in this class, and to the tree adapter in start().
     */
    private int idGroup;
    private boolean mMultiChoice;
    /**
     * One map object is given to both adapters in the constructor, so a selection made in either
     * list is visible in the other.
     */
    private HashMap<String, UnitCorpRoomModel> mListAreaSelectedMap;
    /**
     * Backing list of the tree adapter. It is filled with the root units in queryListAreas and is
     * only appended to.
     */
    private List<UnitCorpRoomModel> mAreas;
    private SearchUnitsCorpAdapter mAdapter;
    private SearchUnitsCorpAdapter mSearchResultAdapter;
    /**
     * Backing list of the search adapter. It is replaced on each search.
     */
    private List<UnitCorpRoomModel> mAreaSearchResults;
    /**
     * Requested selection depth, from -1 to 4. convertToBuLevel turns it into the BU level where
     * the walk in getListFull stops, and state 0 also strips children in some branches of
     * queryListAreas.
     */
    private int mTargetSelectState;
    private EnableSearchTramTabListener mEnableSearchTramTabListener;
    private SearchUnitsCorpAdapter.OnAreaItemSelectLisenter mAreaSelectedListener;
    /**
     * Flattened units gathered by getListFull and scanned by searchUnitCorp. It is appended to on
     * each run and not cleared here.
     */
    private List<UnitCorpRoomModel> listFull = new ArrayList<>();
    /**
     * False when the constructor builds the adapters, so setCallFromAdvanceFilter has to push a
     * later value into them.
     */
    private boolean callFromAdvanceFilter = false;
    private boolean enableVttUnit;
    private AdvanceSearchData advanceSearchData;

    public SearchUnitsCorpPresenter(ContainerView containerView, HashMap<String, UnitCorpRoomModel> listAreaSelected) {
        super(containerView);
        mAreas = new ArrayList<>();
        mListAreaSelectedMap = listAreaSelected;
        // The tree adapter and the search adapter share the selection map and this listener. Only
        // the search adapter is put in search state.
        mAdapter = new SearchUnitsCorpAdapter(mAreas, mListAreaSelectedMap, null, callFromAdvanceFilter).setOnAreaItemSelectLisenter(this);

        mAreaSearchResults = new ArrayList<>();
        mSearchResultAdapter = new SearchUnitsCorpAdapter(mAreaSearchResults, mListAreaSelectedMap, null, callFromAdvanceFilter)
                .setOnAreaItemSelectLisenter(this)
                .setSearchState(true);
    }

    @Override
    public SearchUnitsCorpContract.View onCreateView() {
        return SearchUnitsCorpFragment.getInstance();
    }

    @Override
    public void start() {
        // The group id goes only to the tree adapter. The search adapter gets the multi-choice
        // flag alone.
        mAdapter.setMultiChoice(mMultiChoice);
        mAdapter.setGroupId(this.idGroup);
        mSearchResultAdapter.setMultiChoice(mMultiChoice);
        mAdapter.notifyDataSetChanged();
        mSearchResultAdapter.notifyDataSetChanged();
        // Loading happens last so the adapters already carry the current settings when rows
        // arrive.
        queryListAreas();
    }

    private void queryListAreas() {
        UserDTO currentUser = PrefWrapper.getUser(getViewContext());
        // Without a stored user nothing is queried, and both lists stay empty.
        if (currentUser == null) return;
        List<UnitCorpRoomModel> listUnitFull = null;
        List<UnitCorpRoomModel> listParents = null;
        if (currentUser.isTapDoanLv()) {
            // When the selected service group is VTT, a group-level user sees the whole group
            // under the VTT parent units, the same as a VTT user.
            if (advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().isVtt()) {
                listUnitFull = App.dashboardDatabase.unitCorpDao().getAllAreaByGroupId(this.idGroup);
                listParents = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(String.valueOf(this.idGroup), "VTT");
                mAdapter.setVttUnit(true);
            } else {
                // For area code TD, the roots are the group-level units, and the full list is
                // restricted to units under their codes. For example, units A and B build "A,B,",
                // which split(",") turns into ["A","B"] because String.split drops trailing empty
                // strings.
                if ("TD".equalsIgnoreCase(currentUser.getAreaCode())) {
                    List<UnitCorpRoomModel> listUnitTapDoan = App.dashboardDatabase.unitCorpDao().getUnitsTapDoan(this.idGroup);
                    String[] defaultCodes = {"TD"};
                    String listCodeServiceGroups = "";
                    if (listUnitTapDoan != null && !listUnitTapDoan.isEmpty()) {
                        for (UnitCorpRoomModel item : listUnitTapDoan) {
                            listCodeServiceGroups += item.getCode() + ",";
                        }
                    }
                    // Falls back to "TD" when no group-level unit codes were found
                    String[] codes = !StringUtils.isEmpty(listCodeServiceGroups) ? listCodeServiceGroups.split(",") : defaultCodes;
                    listUnitFull = App.dashboardDatabase.unitCorpDao().getAllUnitCopCapTapDoan(this.idGroup, codes);
                    listParents = App.dashboardDatabase.unitCorpDao().getUnitsTapDoan(this.idGroup);
                    mAdapter.setVttUnit(false);
                } else {
                    // Any other group-level area uses its own area code as the parent. At target
                    // state 0 every unit loses its children, so the units show as leaves.
                    listUnitFull = App.dashboardDatabase.unitCorpDao().getAllAreaByGroupId(this.idGroup);
                    listParents = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(String.valueOf(this.idGroup), currentUser.getAreaCode());
                    mAdapter.setVttUnit(false);
                    if (mTargetSelectState == 0) {
                        for (UnitCorpRoomModel model : listUnitFull) {
                            model.setChilds(null);
                            model.setNumChild(0);
                        }
                    }
                }
            }
        } else if (currentUser.isVTT()) {
            // A VTT user keeps the child links only when the selected service group is VTT.
            listUnitFull = App.dashboardDatabase.unitCorpDao().getAllAreaByGroupId(this.idGroup);
            listParents = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(String.valueOf(this.idGroup), "VTT");
            mAdapter.setVttUnit(true);
            if (advanceSearchData == null || advanceSearchData.getGroupServiceSelected() == null || !advanceSearchData.getGroupServiceSelected().isVtt()) {
                for (UnitCorpRoomModel model : listUnitFull) {
                    model.setChilds(null);
                    model.setNumChild(0);
                }
            }
        } else if (currentUser.isProvinceLevel()) {
            // Province and district users get only the units under their own area code.
            listUnitFull = App.dashboardDatabase.unitCorpDao().getAllAreaByCode(this.idGroup, currentUser.getAreaCode());
            listParents = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(String.valueOf(this.idGroup), currentUser.getAreaCode());
            mAdapter.setVttUnit(true);
        } else if (currentUser.isDistrictLevel()) {
            listUnitFull = App.dashboardDatabase.unitCorpDao().getAllAreaByCode(this.idGroup, currentUser.getAreaCode());
            listParents = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(String.valueOf(this.idGroup), currentUser.getAreaCode());
            // When a district user has no units in the database, the user's own area is looked up
            // through ProviderUtils and shown alone as a parent.
            if (listUnitFull.isEmpty() && listParents.isEmpty()) {
                UnitCorpRoomModel tram = ProviderUtils.findAreaByCode(getViewContext(), currentUser.getAreaCode());
                if (tram != null) listParents.add(tram);
            }
            mAdapter.setVttUnit(true);
        } else {
            // Users of no listed level fall back to the whole group under VTT. Their units are
            // flattened at state 0 unless the VTT service group is selected.
            listUnitFull = App.dashboardDatabase.unitCorpDao().getAllAreaByGroupId(this.idGroup);
            listParents = App.dashboardDatabase.unitCorpDao().findListByCodeAndGroupID(String.valueOf(this.idGroup), "VTT");
            mAdapter.setVttUnit(true);
            if (mTargetSelectState == 0 && (advanceSearchData == null || advanceSearchData.getGroupServiceSelected() == null || !advanceSearchData.getGroupServiceSelected().isVtt()) && !currentUser.isVTT()) {
                for (UnitCorpRoomModel model : listUnitFull) {
                    model.setChilds(null);
                    model.setNumChild(0);
                }
            }
        }
        if (listUnitFull != null && listParents != null) {
            for (UnitCorpRoomModel unit : listUnitFull) {
                for (UnitCorpRoomModel p : listParents) {
                    // The first parent whose code equals the unit's parent code is linked. Units
                    // with no match keep whatever parent unit they already had.
                    if (unit.getParent().equals(p.getCode())) {
                        unit.setParentUnit(p);
                        break;
                    }
                }
            }
            // Both lists are ordered by comparing the keys MapUtils.vnCodeGenerator builds from
            // the unit names.
            Collections.sort(listParents, new Comparator<UnitCorpRoomModel>() {
                @Override
                public int compare(UnitCorpRoomModel o1, UnitCorpRoomModel o2) {
                    return MapUtils.vnCodeGenerator(o1.getName()).compareTo(MapUtils.vnCodeGenerator(o2.getName()));
                }
            });
            Collections.sort(listUnitFull, new Comparator<UnitCorpRoomModel>() {
                @Override
                public int compare(UnitCorpRoomModel o1, UnitCorpRoomModel o2) {
                    return MapUtils.vnCodeGenerator(o1.getName()).compareTo(MapUtils.vnCodeGenerator(o2.getName()));
                }
            });
            // A non-VTT service group with an id keeps only units whose groupId string equals that
            // id. Despite its name, newListUnit collects the parents and becomes listParents, and
            // newListParent becomes listUnitFull.
            if (advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().getGroupId() != null && !advanceSearchData.getGroupServiceSelected().isVtt()) {
                List<UnitCorpRoomModel> newListUnit = new ArrayList<>();
                List<UnitCorpRoomModel> newListParent = new ArrayList<>();
                for (UnitCorpRoomModel model : listParents) {
                    if (model.getGroupId().equals(String.valueOf(advanceSearchData.getGroupServiceSelected().getGroupId()))) {
                        newListUnit.add(model);
                    }
                }
                for (UnitCorpRoomModel model : listUnitFull) {
                    if (model.getGroupId().equals(String.valueOf(advanceSearchData.getGroupServiceSelected().getGroupId()))) {
                        newListParent.add(model);
                    }
                }
                listParents = newListUnit;
                listUnitFull = newListParent;
            }
            // Parent units become the tree roots when any exist. Otherwise the full unit list is
            // shown as a flat set of roots.
            if (!listParents.isEmpty()) {
                mAreas.addAll(listParents);
            } else {
                mAreas.addAll(listUnitFull);
            }
            // The background walk starts from the tree adapter's list, so it runs only after the
            // roots are in place.
            getListFull(currentUser);
        }
    }

    @Override
    public SearchUnitsCorpContract.Interactor onCreateInteractor() {
        return new SearchUnitsCorpInteractor(this);
    }

    @Override
    public RecyclerView.Adapter getUnitsCorpAdapter() {
        return mAdapter;
    }

    @Override
    public boolean isMultiChoice() {
        return mMultiChoice;
    }

    public SearchUnitsCorpPresenter setMultiChoice(boolean multiChoice) {
        mMultiChoice = multiChoice;
        return this;
    }

    public HashMap<String, UnitCorpRoomModel> getListAreaSelectedMap() {
        return mListAreaSelectedMap;
    }

    public SearchUnitsCorpPresenter setListAreaSelectedMap(HashMap<String, UnitCorpRoomModel> listAreaSelectedMap) {
        mListAreaSelectedMap = listAreaSelectedMap;
        return this;
    }

    public SearchUnitsCorpPresenter setTargetSelectState(int targetSelectState) {
        mTargetSelectState = targetSelectState;
        // Only states -1, 3 and 4 (or any state above 2) turn this on. For example, state 2 gives
        // false and state 3 gives true.
        enableVttUnit = mTargetSelectState == -1 || mTargetSelectState > 2;
        mAdapter.setEnableVTTChild(enableVttUnit);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public SearchUnitsCorpPresenter setEnableSearchTramTabListener(EnableSearchTramTabListener enableSearchTramTabListener) {
        mEnableSearchTramTabListener = enableSearchTramTabListener;
        return this;
    }

    public SearchUnitsCorpPresenter setAdvanceSearchData(AdvanceSearchData advanceSearchData) {
        this.advanceSearchData = advanceSearchData;
        return this;
    }

    @Override
    public void onAreaItemSelect(UnitCorpRoomModel selectedArea, boolean isSelected) {
        // Both adapters are refreshed because they share the selection map, so a change made in
        // one list must redraw the other.
        if (mAreaSelectedListener != null) mAreaSelectedListener.onAreaItemSelect(selectedArea, isSelected);
        mAdapter.notifyDataSetChanged();
        mSearchResultAdapter.notifyDataSetChanged();
    }

    public SearchUnitsCorpPresenter setAreaSelectedListener(SearchUnitsCorpAdapter.OnAreaItemSelectLisenter areaSelectedListener) {
        mAreaSelectedListener = areaSelectedListener;
        return this;
    }

    public SearchUnitsCorpPresenter setIdGroup(int idGroup) {
        this.idGroup = idGroup;
        return this;
    }

    @Override
    public RecyclerView.Adapter getUnitsCorpSearchAdapter() {
        return mSearchResultAdapter;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void searchUnitCorp(final String search) {
        // Old results are cleared at once so they don't stay on screen while the background query
        // runs.
        mAreaSearchResults.clear();
        mSearchResultAdapter.notifyDataSetChanged();
        new AsyncTask<Void, Void, List<UnitCorpRoomModel>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                DialogUtils.showProgressDialog(getViewContext());
            }

            @Override
            protected List<UnitCorpRoomModel> doInBackground(Void... params) {
                try {
                    List<UnitCorpRoomModel> listSearch = new ArrayList<>();

                    // Matching is a case-insensitive substring test on code or name. Hits are
                    // copies, so changing them below leaves the units of the tree as they are.
                    for (UnitCorpRoomModel item : listFull) {
                        // Because contains("") is true, an empty search string matches every unit
                        // in listFull.
                        if (item.getCode().toLowerCase().contains(search.toLowerCase()) || item.getName().toLowerCase().contains(search.toLowerCase())) {
                            listSearch.add(new UnitCorpRoomModel(item.getCode(), item.getName(), item.getParent(), item.getBuLevel(), item.getNumChild(), item.getGroupId()));
                        }
                    }
                    // Parent codes of all hits are joined into one comma list so a single DAO
                    // query fetches them. For example, hits under X and Y give "X,Y,", which
                    // splits to ["X","Y"].
                    StringBuilder listCode = new StringBuilder();
                    if (listSearch.isEmpty()) {
                        return listSearch;
                    }
                    for (UnitCorpRoomModel item : listSearch) {
                        listCode.append(item.getParent());
                        listCode.append(",");
                    }
                    List<UnitCorpRoomModel> list = App.dashboardDatabase.unitCorpDao().findListByListCode(listCode.toString().split(","));
                    HashMap<String, UnitCorpRoomModel> map = new HashMap<>();
                    for (UnitCorpRoomModel item : list) {
                        map.put(item.getCode(), item);
                    }
                    for (UnitCorpRoomModel item : listSearch) {
                        // A hit whose parent is not found in the database gets a null parent unit
                        // from map.get.
                        item.setParentUnit(map.get(item.getParent()));
                    }
                    return listSearch;
                } catch (Exception e) {
                    // Any failure is logged and leads to an empty result list rather than an error
                    // shown to the user.
                    Logger.e(e);
                }
                return new ArrayList<UnitCorpRoomModel>();
            }

            @Override
            protected void onPostExecute(List<UnitCorpRoomModel> unitCorpRoomModels) {
                super.onPostExecute(unitCorpRoomModels);
                // Null entries are dropped before the loop below, which would otherwise throw on
                // them.
                unitCorpRoomModels.removeAll(Collections.singleton(null));
                // Results are stripped of children so that search hits are shown as leaves,
                // whatever their depth in the tree.
                for (UnitCorpRoomModel model : unitCorpRoomModels) {
                    model.setChilds(null);
                    model.setNumChild(0);
                }
                mAreaSearchResults.clear();
                mAreaSearchResults.addAll(unitCorpRoomModels);
                mSearchResultAdapter.notifyDataSetChanged();
                DialogUtils.dismissProgressDialog();
            }
        }.execute();
    }

    /**
     * Returns the next tree level: one DAO query for each unit with numChild above zero. Units
     * without children add nothing, and an empty input gives an empty list.
     */
    private List<UnitCorpRoomModel> getListChild(List<UnitCorpRoomModel> input) {
        List<UnitCorpRoomModel> newList = new ArrayList<>();
        for (UnitCorpRoomModel item : input) {
            if (item.getNumChild() > 0) {
                newList.addAll(App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(item.getCode(), String.valueOf(this.idGroup)));
            }
        }
        return newList;
    }

    @SuppressLint("StaticFieldLeak")
    private void getListFull(final UserDTO currentUser) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                DialogUtils.showProgressDialog(getViewContext());
            }

            private boolean vttChild;
            private boolean provinceLevel;
            private final List<UnitCorpRoomModel> leafUnits = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                if (advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().isVtt()) {
                    vttChild = true;
                }
                // The roots go into listFull first, so each later level only needs appending.
                listFull.addAll(mAdapter.getmAreaList());
                List<UnitCorpRoomModel> list = mAdapter.getmAreaList();
                int targetLevel = convertToBuLevel(mTargetSelectState);
                if (currentUser.isVTT() || currentUser.isTapDoanLv()) {
                    // States -1 and 0 ignore the target level and walk the tree down to units that
                    // have no children.
                    if (mTargetSelectState == -1 || mTargetSelectState == 0) {
                        while (!list.isEmpty()) {
                            list = getListChild(list);
                            if (!list.isEmpty())
                                listFull.addAll(list);
                        }
                    } else {
                        while (!list.isEmpty()) {
                            // The level of a whole batch is judged by its first unit. For example,
                            // state 2 gives target 1: level-0 roots are expanded, and their
                            // level-1 children are already in listFull when they become leafUnits.
                            // Stopping also needs advanceSearchData to be set.
                            if (targetLevel == list.get(0).getBuLevel() && advanceSearchData != null) {
                                leafUnits.addAll(list);
                                if (targetLevel == 1)
                                    provinceLevel = true;
                                break;
                            } else {
                                list = getListChild(list);
                                if (!list.isEmpty())
                                    listFull.addAll(list);
                            }

                        }
                    }
                } else {
                    // Other users stop at the target level whether or not advanceSearchData is
                    // set. If no batch reaches that level, the walk continues until a level comes
                    // back empty.
                    while (!list.isEmpty()) {
                        if (targetLevel == list.get(0).getBuLevel()) {
                            leafUnits.addAll(list);
                            break;
                        } else {
                            list = getListChild(list);
                            if (!list.isEmpty())
                                listFull.addAll(list);
                        }

                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // vttChild overrides the adapter's VTT-child flag set by setTargetSelectState, but
                // only ever to true.
                if (vttChild) {
                    enableVttUnit = true;
                    mAdapter.setEnableVTTChild(true);
                }
                if (provinceLevel)
                    mAdapter.setProvinceLevel(true);
                // Units at the stop level lose their children, so the tree cannot be opened below
                // the requested depth.
                for (UnitCorpRoomModel model : leafUnits) {
                    model.setChilds(null);
                    model.setNumChild(0);
                }
                mAdapter.notifyDataSetChanged();
                DialogUtils.dismissProgressDialog();
            }
        }.execute();
    }


    public SearchUnitsCorpPresenter setCallFromAdvanceFilter(boolean callFromAdvanceFilter) {
        this.callFromAdvanceFilter = callFromAdvanceFilter;
        // Both adapters were built with the constructor-time value, so each gets the new flag
        // here.
        mAdapter.setCallFromAdvanceFilter(callFromAdvanceFilter);
        mSearchResultAdapter.setCallFromAdvanceFilter(callFromAdvanceFilter);
        return this;
    }

    // Maps a target select state to the BU level of units to stop at
    private int convertToBuLevel(int state) {
        int targetLevel = 0;
        // For example, state 3 gives level 2 and state 4 gives level 5. Any state not listed, such
        // as 5, leaves the default 0.
        switch (state) {
            case -1:
            case 0:
            case 1:
                targetLevel = 0;
                break;
            case 2:
                targetLevel = 1;
                break;
            case 3:
                targetLevel = 2;
                break;
            case 4:
                targetLevel = 5;
                break;
        }
        return targetLevel;
    }

    /**
     * Callback type for the value stored by setEnableSearchTramTabListener.
     */
    public interface EnableSearchTramTabListener {
        void enableOrDisable(boolean isEnable);
    }
}
