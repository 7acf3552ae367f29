/*
 * Builds the list behind one selection filter: either the chosen target groups, or unit display
 * entries derived from a SearchDonViData. For units, the selection's type picks which list becomes
 * entries, and district and station names are prefixed with their parent's name. An empty
 * selection falls back to one entry for the logged-in user's own unit, read from preferences and
 * the Room database. setListAreaInCorp is a second builder whose fallback depends on the selected
 * target groups. copy round-trips through Gson to get a deep copy.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SelectionFilterEntity {

    /**
     * For this type the constructor keeps targetGroups and leaves listAreas null.
     */
    public static final int LIST_CHI_TIEU = 0;
    /**
     * For this type the constructor fills listAreas and leaves mTargetGroups null.
     */
    public static final int LIST_DON_VI = 1;

    private int type;
    private List<TargetInTreeRoomModel> mTargetGroups;
    private List<UnitCorpRoomModel> listAreas;
    private AdvanceSearchData advanceSearchData;

    /**
     * Any other type value leaves both lists null; setListArea receives advanceSearchData as a
     * parameter, so storing the field afterwards does not affect it.
     */
    public SelectionFilterEntity(int type, SearchDonViData searchDonViData, List<TargetInTreeRoomModel> targetGroups, Context context, AdvanceSearchData advanceSearchData) {
        this.type = type;
        if (type == LIST_CHI_TIEU) {
            mTargetGroups = targetGroups;
        } else if (type == LIST_DON_VI) {
            listAreas = new ArrayList<>();
            setListArea(context, searchDonViData, advanceSearchData);
        }
        this.advanceSearchData = advanceSearchData;
    }

    /**
     * Replaces contents in place in the list handed to the constructor, so the caller's list
     * changes too; it needs a target-group filter, as mTargetGroups is null otherwise.
     */
    public void setListTargetGroup(List<TargetInTreeRoomModel> listTargetGroup) {
        mTargetGroups.clear();
        mTargetGroups.addAll(listTargetGroup);
    }

    /**
     * Clears and rebuilds listAreas from the selection's type; context is not used, and entries
     * are new unit objects carrying a code and a display name.
     */
    public void setListArea(Context context, SearchDonViData searchDonViData, AdvanceSearchData advanceSearchData) {
        listAreas.clear();
        if (SearchDonViData.PROVINCE.equalsIgnoreCase(searchDonViData.getType())) {
            listAreas.addAll(searchDonViData.getProvince());
        } else if (SearchDonViData.DISTRICT.equalsIgnoreCase(searchDonViData.getType())) {
            for (UnitCorpRoomModel district : searchDonViData.getDistricts()) {
                if (district == null) {
                    continue;
                }
                // Neu truoc do co parent nhung ko lay dc parent ra thi lai phai phai check va lay lai list
                if (!StringUtils.isEmpty(district.getParent()) && district.getParentUnit() != null) {
                    listAreas.add(new UnitCorpRoomModel(district.getCode(), district.getParentUnit().getName() + " - " + district.getName()));
                } else if (!StringUtils.isEmpty(district.getParent()) && district.getParentUnit() == null) {
                    UnitCorpRoomModel province = App.dashboardDatabase.unitCorpDao().findByCode(district.getParent());
                    if (province != null) {
                        listAreas.add(new UnitCorpRoomModel(district.getCode(), province.getName() + " - " + district.getName()));
                    }
                }
            }
        } else if (SearchDonViData.STATION.equalsIgnoreCase(searchDonViData.getType())) {
            for (UnitCorpRoomModel station : searchDonViData.getStations()) {
                // Stations use their bare name when no parent unit is cached; unlike districts,
                // there is no database lookup.
                if (station.getParentUnit() != null) {
                    listAreas.add(new UnitCorpRoomModel(station.getCode(), station.getParentUnit().getName() + " - " + station.getName()));
                } else {
                    listAreas.add(new UnitCorpRoomModel(station.getCode(), station.getName()));
                }
            }
        } else if (!"".equalsIgnoreCase(searchDonViData.getType().trim()) && searchDonViData.getLevel() >= 0) {
            // Other unit level: nothing is added
        } else {
            // Corp level or empty type: explicit corp units win; otherwise one entry is built for
            // the user's own area.
            if (searchDonViData.getCorpUnits() != null && !searchDonViData.getCorpUnits().isEmpty()) {
                listAreas.addAll(searchDonViData.getCorpUnits());
            } else {
                UserDTO userDTO = PrefWrapper.getUser(App.getInstance());
                String temp = "";
                String areaCode = userDTO.getAreaCode();
                // Corp-area users get the group label unless the selected service group is VTT, in
                // which case both the label and the code become VTT.
                if (SearchDonViData.CORP.equals(areaCode)) {
                    if (advanceSearchData == null
                            || advanceSearchData.getGroupServiceSelected() == null
                            || !advanceSearchData.getGroupServiceSelected().isVtt()) {
                        temp = ViewUtils.getStringFromXml(R.string.tap_doan, App.getInstance());
                    } else {
                        temp = App.getInstance().getResources().getString(R.string.vtt);
                        areaCode = "VTT";
                    }
                } else {
                    // District-level users get "province - district" when a parent code exists,
                    // and nothing if that parent is missing; province-level users get their unit's
                    // name.
                    if (userDTO.isDistrictLevel()) {
                        // cap Quan
                        UnitCorpRoomModel unitCorpRoomModel = App.dashboardDatabase.unitCorpDao().findByCode(areaCode);
                        if (unitCorpRoomModel != null) {
                            if (unitCorpRoomModel.getParent() != null && !unitCorpRoomModel.getParent().isEmpty()) {
                                UnitCorpRoomModel parent = App.dashboardDatabase.unitCorpDao().findByCode(unitCorpRoomModel.getParent());
                                if (parent != null) {
                                    temp = parent.getName() + " - " + unitCorpRoomModel.getName();
                                }
                            } else {
                                temp = unitCorpRoomModel.getName();
                            }
                        }
                    } else {
                        // cap Tinh
                        UnitCorpRoomModel unitCorpRoomModel = App.dashboardDatabase.unitCorpDao().findByCode(areaCode);
                        if (unitCorpRoomModel != null) {
                            temp = unitCorpRoomModel.getName();
                        }
                    }
                }
                // Nothing is added when no name was resolved, so listAreas can stay empty.
                if (!StringUtils.isEmpty(temp))
                    listAreas.add(new UnitCorpRoomModel(areaCode, temp));
            }
        }
    }

    /**
     * Handles province, district and station selections like setListArea, except that a district
     * is added only if its parent resolves. Without corp units, it adds one "VTT" entry with a
     * null code only when a selected target group is not at corp level and the user is not at
     * district level. context is unused.
     */
    public void setListAreaInCorp(Context context, SearchDonViData searchDonViData, List<TargetInTreeRoomModel> groupChiTieuSelected) {
        listAreas.clear();
        if (SearchDonViData.PROVINCE.equalsIgnoreCase(searchDonViData.getType())) {
            listAreas.addAll(searchDonViData.getProvince());
        } else if (SearchDonViData.DISTRICT.equalsIgnoreCase(searchDonViData.getType())) {
            for (UnitCorpRoomModel district : searchDonViData.getDistricts()) {
                if (district == null) {
                    continue;
                }
                UnitCorpRoomModel parentUnit = district.getParentUnit();
                if (parentUnit == null && !StringUtils.isEmpty(district.getParent())) {
                    parentUnit = App.dashboardDatabase.unitCorpDao().findByCode(district.getParent());
                }
                if (parentUnit != null) {
                    listAreas.add(new UnitCorpRoomModel(district.getCode(), parentUnit.getName() + " - " + district.getName()));
                }
            }
        } else if (SearchDonViData.STATION.equalsIgnoreCase(searchDonViData.getType())) {
            for (UnitCorpRoomModel station : searchDonViData.getStations()) {
                if (station.getParentUnit() != null) {
                    listAreas.add(new UnitCorpRoomModel(station.getCode(), station.getParentUnit().getName() + " - " + station.getName()));
                } else {
                    listAreas.add(new UnitCorpRoomModel(station.getCode(), station.getName()));
                }
            }
        } else if (!"".equalsIgnoreCase(searchDonViData.getType().trim()) && searchDonViData.getLevel() >= 0) {
            // Other unit level: nothing is added
        } else {
            if (searchDonViData.getCorpUnits() != null && !searchDonViData.getCorpUnits().isEmpty()) {
                listAreas.addAll(searchDonViData.getCorpUnits());
            } else {
                boolean isVTT = false;
                if (groupChiTieuSelected != null && !groupChiTieuSelected.isEmpty()) {
                    for (TargetInTreeRoomModel model : groupChiTieuSelected) {
                        if (!model.isCorpLevel()) {
                            isVTT = true;
                            break;
                        }
                    }
                }
                if (isVTT) {
                    UserDTO userDTO = PrefWrapper.getUser(App.getInstance());
                    if (!userDTO.isDistrictLevel()) {
                        listAreas.add(new UnitCorpRoomModel(null, "VTT"));
                    }
                }
            }
        }
    }

    /**
     * Appends without clearing; listAreas exists only for a unit filter.
     */
    public void addListArea(List<UnitCorpRoomModel> collection) {
        listAreas.addAll(collection);
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TargetInTreeRoomModel> getmTargetGroups() {
        return mTargetGroups;
    }

    public List<UnitCorpRoomModel> getListAreas() {
        return listAreas;
    }

    /**
     * Serializes and parses the whole object, so the copy's lists and advanceSearchData are new
     * objects; every referenced type must be Gson-serializable.
     */
    public SelectionFilterEntity copy() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), SelectionFilterEntity.class);
    }
}
