/*
 * Drives a tabbed selection screen over a map of selected UnitCorpRoomModel entries keyed by code.
 * The first page is a SearchUnitsCorpPresenter that works on that map. In the no-target and
 * station target states, a second SearchUnitCorpStationPresenter page works on a separate
 * stationSelected list. The fluent setters must run before start, which reads them all to build
 * the pages. Both page listeners rewrite the map so that its level-5 entries follow
 * stationSelected, and they re-decide whether the second tab is enabled. On done, stations are
 * placed under their level-2 parents and the map goes to the listener before the container goes
 * back.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.entity.GroupForArea;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.chondonvitapdoan.SearchUnitsCorpAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.chondonvitapdoan.SearchUnitsCorpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan.chontramtapdoan.SearchUnitCorpStationPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabDonViTapDoanPresenter extends Presenter<TabDonViTapDoanContract.View, TabDonViTapDoanContract.Interactor> implements TabDonViTapDoanContract.Presenter{
    /**
     * These are the values of targetTypeSelectState; only NO_TARGET_SELECT and
     * STATION_TARGET_SELECT get the second page.
     */
    public static final int TAPDOAN_TARGET_SELECT = 0;
    public static final int VTT_TARGET_SELECT = 1;
    public static final int PROVINCE_TARGET_SELECT = 2;
    public static final int DISTRICT_TARGET_SELECT = 3;
    public static final int STATION_TARGET_SELECT = 4;
    public static final int NO_TARGET_SELECT = -1;

    private ViewPagerAdapter mPagerAdapter;
    private SearchUnitsCorpPresenter mSearchUnitsCorpPresenter;
    private SearchUnitCorpStationPresenter mSearchTramPresenter;
    /**
     * The same instance is handed to the first page and is mutated in place by both listeners and
     * by selectDone, and this instance is what onResultSelect receives.
     */
    private HashMap<String, UnitCorpRoomModel> mListAreaSelectedHashMap;
    private boolean multiChoice;
    private OnAreaSelectedListener mAreaSelectedListener;
    /**
     * A null or empty code makes start fall back to the default group.
     */
    private String code;//group code
    private int targetTypeSelectState;
    private boolean callFromAdvanceFilter = false;

    private GroupForArea groupForArea;
    /**
     * Holds the stations picked on the second page; it is rebuilt in start, passed to that page
     * and read by mapStationToDistrict on done.
     */
    private List<UnitCorpRoomModel> stationSelected;
    private AdvanceSearchData advanceSearchData;

    public TabDonViTapDoanPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public TabDonViTapDoanContract.View onCreateView() {
        return TabDonViTapDoanFragment.getInstance();
    }

    public TabDonViTapDoanPresenter setCallFromAdvanceFilter(boolean callFromAdvanceFilter) {
        this.callFromAdvanceFilter = callFromAdvanceFilter;
        return this;
    }

    public TabDonViTapDoanPresenter setAdvanceSearchData(AdvanceSearchData advanceSearchData) {
        this.advanceSearchData = advanceSearchData;
        return this;
    }

    @Override
    public void start() {
        // A map supplied by the caller is kept and mutated in place; only a missing map is
        // replaced by an empty one.
        if(mListAreaSelectedHashMap == null){
            mListAreaSelectedHashMap = new HashMap<>();
        }
        if (code != null && !code.isEmpty()) {
            groupForArea = App.dashboardDatabase.groupAreaDao().findByCode(code);
        } else {
            groupForArea = App.dashboardDatabase.groupAreaDao().findGroupDefaut();
        }

        // This is reset on each start so stations from an earlier run are not carried over.
        stationSelected = new ArrayList<>();
        // Check whether the map already contains selected stations
        boolean hasStationSelected=false;
        for (Map.Entry<String, UnitCorpRoomModel> unitCorpRoomModelEntry : mListAreaSelectedHashMap.entrySet()) {
            if(unitCorpRoomModelEntry.getValue().getBuLevel() == 5){
                hasStationSelected = true;
                break;
            }
        }

            // Stations are moved out of the map into stationSelected and their level-2 parents are
            // put in instead. For example, a map {S1 (level 5, parent D1)} becomes {D1}, with
            // stationSelected holding [S1].
            if(hasStationSelected)
            {
                //Buoc 1: Day phan tu muon cat ra khoi map vao mot bien trung gian
                for (Map.Entry<String, UnitCorpRoomModel> unitCorpRoomModelEntry : mListAreaSelectedHashMap.entrySet()) {
                    if(unitCorpRoomModelEntry.getValue().getBuLevel() == 5){
                    stationSelected.add(unitCorpRoomModelEntry.getValue());
                }
            }
                //Buoc 2: tien hanh dua tram do ra ngoai va don vi cha cua tram do lai vao map
                mListAreaSelectedHashMap.clear();
               for(UnitCorpRoomModel stationselecteditem:stationSelected){
                    stationselecteditem.setSelected(true);
                    UnitCorpRoomModel districtparent = App.dashboardDatabase.unitCorpDao().findByCodeAndLevel(stationselecteditem.getParent(),2);
                   mListAreaSelectedHashMap.put(districtparent.getCode(),districtparent);
               }

        }
        mPagerAdapter = new ViewPagerAdapter(mView.getManager());

        // A group id from advanceSearchData, when present, overrides the id of groupForArea.
        int idGroup = groupForArea.getId();
        if (advanceSearchData != null && advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().getGroupId() != null) {
            idGroup = advanceSearchData.getGroupServiceSelected().getGroupId();
        }

        mSearchUnitsCorpPresenter = new SearchUnitsCorpPresenter(mContainerView, mListAreaSelectedHashMap)
                .setAdvanceSearchData(advanceSearchData)
                .setMultiChoice(multiChoice)
                .setCallFromAdvanceFilter(callFromAdvanceFilter)
                .setIdGroup(idGroup)
                .setListAreaSelectedMap(mListAreaSelectedHashMap)
                .setTargetSelectState(targetTypeSelectState)
                .setEnableSearchTramTabListener(new SearchUnitsCorpPresenter.EnableSearchTramTabListener() {
                    @Override
                    public void enableOrDisable(boolean isEnable) {
                        // For the CHANNEL and PRODUCT target types the second tab is always
                        // disabled, whatever the first page asks; the same check is repeated in
                        // the area listener and at the end of start.
                        if (advanceSearchData != null && (LookupAvaiable.CHANNEL.name().equals(advanceSearchData.getTargetType()) || LookupAvaiable.PRODUCT.name().equals(advanceSearchData.getTargetType())) ){
                            mView.enableOrDisableTabTram(false);
                        }else {
                            mView.enableOrDisableTabTram(isEnable);
                        }
                    }
                })
                .setAreaSelectedListener(new SearchUnitsCorpAdapter.OnAreaItemSelectLisenter() {
                    @Override
                    public void onAreaItemSelect(UnitCorpRoomModel item, boolean isSelect) {
                        // xoa bien nay de lam moi
                        stationSelected.clear();
                        // The values are iterated from a copy so entries can be removed from the
                        // map during the loop; any area change therefore drops every level-5 entry
                        // as well as the station list.
                        for (UnitCorpRoomModel station : new ArrayList<>(mListAreaSelectedHashMap.values())) {
                            if (station.getBuLevel() == 5) {
                                mListAreaSelectedHashMap.remove(station.getCode());
                            }
                        }
                        if (multiChoice) {
                            if (!isSelect) {
                                mListAreaSelectedHashMap.remove(item.getCode());
                            } else {
                                mListAreaSelectedHashMap.put(item.getCode(), item);
                                List<UnitCorpRoomModel> listAreaSelected = new ArrayList<>(mListAreaSelectedHashMap.values());
                                // Null values are dropped from the copy because getParent is
                                // called on each remaining element.
                                listAreaSelected.removeAll(Collections.singleton(null));
                                // Entries whose parent differs from the new item's parent are
                                // removed, and an item with no parent clears the map down to
                                // itself. For example, {A (parent P), B (parent P)} plus C (parent
                                // Q) gives {C}, while adding E (parent P) instead gives {A, B, E}.
                                for (UnitCorpRoomModel areaModel : listAreaSelected) {
                                    if (item.getParent() == null || (item.getParent() != null && item.getParent().equals(areaModel.getParent()))) {

                                    }
                                    else {
                                        mListAreaSelectedHashMap.remove(areaModel.getCode());
                                    }

                                    if (item.getParent() == null) {
                                        mListAreaSelectedHashMap.clear();
                                        mListAreaSelectedHashMap.put(item.getCode(), item);
                                    }
                                }
                            }
                        } else {
                            // Single choice keeps exactly one entry, the latest item, whatever the
                            // value of isSelect.
                            mListAreaSelectedHashMap.clear();
                            mListAreaSelectedHashMap.put(item.getCode(), item);
                        }

                        if (advanceSearchData != null && (LookupAvaiable.CHANNEL.name().equals(advanceSearchData.getTargetType()) || LookupAvaiable.PRODUCT.name().equals(advanceSearchData.getTargetType()))){
                            mView.enableOrDisableTabTram(false);
                        }else {
                            boolean isEnable = shouldEnableTabTram();
                            mView.enableOrDisableTabTram(isEnable);
                        }


                    }
                });
        // The first page always sits at index 0, and the second page, when present, sits at index
        // 1; both onPageSelected and the view's getTab(1) rely on this order.
        mPagerAdapter.addFragment(mSearchUnitsCorpPresenter.getFragment(), getViewContext().getString(R.string.chon_ca_nhan_don_vi));

        // Station tab is only added when no target type or the station target type is selected
        if(targetTypeSelectState == NO_TARGET_SELECT || targetTypeSelectState == STATION_TARGET_SELECT) {
            mSearchTramPresenter = new SearchUnitCorpStationPresenter(mContainerView)
                    .setMultiChoice(multiChoice)
                    .setLevelDonVi(5)
                    .setLevelUser(PrefWrapper.getUser(getViewContext()).isDistrictLevel() ? 2 : -1)
                    .setAdvanceSearchData(advanceSearchData)
                     .setListStationSelected(stationSelected)
                    .setOnStationItemSelectListenter(new SearchUnitCorpStationPresenter.OnStationItemSelectListenter() {
                        @Override
                        public void onStationItemSelect(UnitCorpRoomModel item, boolean isSelect) {
                            // Multi choice toggles the item, skipping duplicates found by equals;
                            // single choice keeps only the latest item.
                            if (multiChoice) {
                                if (!isSelect) {
                                     stationSelected.remove(item);
                                } else {
                                    if(!stationSelected.contains(item))
                                         stationSelected.add(item);
                                 }
                            } else {
                                stationSelected.clear();
                                 stationSelected.add(item);
                             }

                            //Tien hanh xoa tram di
                            List<UnitCorpRoomModel> listremovemap= new ArrayList<>();
                            // Level-5 entries are collected first and removed afterwards, because
                            // removing them while iterating entrySet would throw
                            // ConcurrentModificationException. They are then replaced by
                            // stationSelected, while entries of other levels stay. For example,
                            // {D1, S1} with stationSelected [S2] becomes {D1, S2}.
                            for (Map.Entry<String, UnitCorpRoomModel> unitCorpRoomModelEntry : mListAreaSelectedHashMap.entrySet()) {
                                    if(5 == unitCorpRoomModelEntry.getValue().getBuLevel())
                                    {
                                        listremovemap.add(unitCorpRoomModelEntry.getValue());
                                    }
                            }

                            if(!listremovemap.isEmpty())
                            {
                                for(UnitCorpRoomModel removeitem:listremovemap){
                                    mListAreaSelectedHashMap.remove(removeitem.getCode());
                                }
                            }

                            for(UnitCorpRoomModel x :stationSelected){
                                mListAreaSelectedHashMap.put(x.getCode(), x);
                            }
                            //End remove station from map

                        }
                    });
            mPagerAdapter.addFragment(mSearchTramPresenter.getFragment(), getViewContext().getString(R.string.station));
        }
        // bindPager runs only after every page is added, so the adapter it sets already holds all
        // of them.
        mView.bindPager();

        if (advanceSearchData != null && (LookupAvaiable.CHANNEL.name().equals(advanceSearchData.getTargetType()) || LookupAvaiable.PRODUCT.name().equals(advanceSearchData.getTargetType()))){
            mView.enableOrDisableTabTram(false);
        } else {
            // Stations that came in with the map keep the second tab enabled even when the parent
            // count would fail shouldEnableTabTram, as with two stations under two different
            // districts.
            if (hasStationSelected == true){
                mView.enableOrDisableTabTram(true);
            } else {
                // check số lượng quận, huyên được chọn
                boolean isEnable = shouldEnableTabTram();
                mView.enableOrDisableTabTram(isEnable);
            }
        }
    }

    private boolean shouldEnableTabTram() {
        // Returns true only when exactly one level-2 entry is in the map and ignores entries of
        // other levels. For example, {D1, P1} gives true, while {D1, D2} or an empty map gives
        // false.
        List<UnitCorpRoomModel> listAreaSelected = new ArrayList<>(mListAreaSelectedHashMap.values());
        if (listAreaSelected.isEmpty()) return false;
        int countSelectedDistrict = 0;
        for (UnitCorpRoomModel areaModel : listAreaSelected) {
            if (areaModel.getBuLevel() == 2) {
                countSelectedDistrict ++;
            }
        }
        return countSelectedDistrict == 1;
    }

    @Override
    public TabDonViTapDoanContract.Interactor onCreateInteractor() {
        return new TabDonViTapDoanInteractor(this);
    }
    @Override
    public int getTargetTypeSelectState() {
        return targetTypeSelectState;
    }
    public TabDonViTapDoanPresenter setTargetTypeSelectState(int targetTypeSelectState){
        this.targetTypeSelectState = targetTypeSelectState;
        return this;
    }
    @Override
    public ViewPagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    public TabDonViTapDoanPresenter setMultiChoice(boolean multiChoice){
        this.multiChoice = multiChoice;
        return this;
    }

    /**
     * The map is stored without copying, so start, the listeners and selectDone change the
     * caller's map directly.
     */
    public TabDonViTapDoanPresenter setListAreaSelectedHashMap(HashMap<String, UnitCorpRoomModel> listAreaSelectedHashMap){
        this.mListAreaSelectedHashMap = listAreaSelectedHashMap;
        return this;
    }

    public TabDonViTapDoanPresenter setAreaSelectedListener(OnAreaSelectedListener listener){
        this.mAreaSelectedListener = listener;
        return this;
    }

    public TabDonViTapDoanPresenter setCode(String code){
        this.code = code;
        return this;
    }

    @Override
    public void selectDone() {
        // Stations are folded into the map before it is handed over, so when both stations and
        // districts were chosen, the listener receives the stations.
        mapStationToDistrict();
        if(mAreaSelectedListener != null)
            mAreaSelectedListener.onResultSelect(mListAreaSelectedHashMap);
        // The container goes back even when no listener is set.
        mContainerView.back();
    }

    // map tram cho quan , huyen
    private void mapStationToDistrict() {
        // containStation becomes true when the map holds any level-2 entry; without one, the map
        // is left unchanged.
        boolean containStation = false;
        // With no stations picked, the map stays exactly as the first page left it.
        if (stationSelected.isEmpty()) return;

        for (Map.Entry<String, UnitCorpRoomModel> stripEntry : mListAreaSelectedHashMap.entrySet()) {
            if (stripEntry.getValue().getBuLevel() == 2) {
                containStation = true;
                break;
            }
        }
        if (containStation) {
            for (UnitCorpRoomModel stationSelect : stationSelected) {
                // Each station is added to the children of the entry keyed by its parent code; a
                // station whose parent is not in the map is not attached.
                UnitCorpRoomModel district = mListAreaSelectedHashMap.get(stationSelect.getParent());
                if (district != null) {
                    // The children list is created on first use.
                    if (district.getChilds() == null) district.setChilds(new ArrayList<>());
                    district.getChilds().add(stationSelect);
                    stationSelect.setParentUnit(district);
                }
            }
            List<UnitCorpRoomModel> unitCorpRoomModelList = new ArrayList<>(mListAreaSelectedHashMap.values());
            // Every entry not at level 5 is removed and its children are put back in its place.
            // For example, {D1, S1, S2} with S1 and S2 under D1 ends as {S1, S2}, each with D1 as
            // its parent unit. Iterating a copy allows the removals.
            for (UnitCorpRoomModel unitCorpRoomModel : unitCorpRoomModelList) {
                if(unitCorpRoomModel.getBuLevel() != 5){
                    mListAreaSelectedHashMap.remove(unitCorpRoomModel.getCode());
                }
                if (unitCorpRoomModel.getChilds() != null) {
                    for (UnitCorpRoomModel stationSelect : unitCorpRoomModel.getChilds()) {
                        mListAreaSelectedHashMap.put(stationSelect.getCode(), stationSelect);
                    }
                }
            }
        }
    }


    @Override
    public void onPageSelected(int position) {
       // Selecting the second page asks it to load stations for the current map values, so that
       // list follows what was chosen on the first page. The state check matches the one that
       // decides whether the page exists, which keeps mSearchTramPresenter set here.
       if(position == 1){
        if(targetTypeSelectState == NO_TARGET_SELECT || targetTypeSelectState == STATION_TARGET_SELECT)
           mSearchTramPresenter
                   .setListDistrictRequest(new ArrayList<>(mListAreaSelectedHashMap.values()))
                   .requestListStation(false);
       }
    }

    /**
     * onResultSelect receives the presenter's own map instance from selectDone, after the stations
     * have been folded in.
     */
    public interface OnAreaSelectedListener{
        void onResultSelect(HashMap<String, UnitCorpRoomModel> listAreaSelected);
    }
}
