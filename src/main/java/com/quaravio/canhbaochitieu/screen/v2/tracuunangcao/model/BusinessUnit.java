/*
 * Describes the business units chosen for a search: a comma-separated code string, a type, a list
 * of BusinessUnitDataFilter entries and an objectType, all serialized by Gson. One constructor
 * expands a Unit and a GroupService into entries through ProviderUtils lookups. updateListCodes
 * rebuilds the codes and type from the entries, and getListNameUnit joins their names for display.
 * copy gives a new list container, so callers can change which entries are in it without touching
 * the original.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Unit;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessUnit implements Serializable {
  @SerializedName("codes")
    private String codes;
  @SerializedName("type")
    private String type;
  @SerializedName("data")
    private List<BusinessUnitDataFilter> data;
    @SerializedName("objectType")
    private String objectType;
    public BusinessUnit(List<BusinessUnitDataFilter> data) {
        this.data = data;
    }

    public BusinessUnit() {
    }

    public BusinessUnit(String codes, String type) {
        this.codes = codes;
        this.type = type;
    }

    public BusinessUnit(String codes, String type, List<BusinessUnitDataFilter> data) {
        this.codes = codes;
        this.type = type;
        this.data = data;
    }

    /**
     * Handles group, province, district and station in that order and appends entries for each one
     * that is present. The type ends up as the last category found. For example, a unit with a
     * group and districts "B,C" gets the group entries first, then the district entries, and type
     * DISTRICT. data is never null, even for a null unit, which leaves the type null.
     */
    public BusinessUnit(Unit unit, GroupService groupService) {
        data = new ArrayList<>();
        if (unit != null) {
            if (unit.getGroup() != null) {
                // Group entries are levelled VTT only when the group service is VTT, and TD
                // otherwise, including when it is null.
                if (groupService != null &&groupService.isVtt())
                    type = "VTT";
                else {
                    type = "TD";
                }


                // Only the group lookup is scoped by a group id, passed as null when there is no
                // group service. The other categories pass null.
                List<UnitCorpRoomModel> unitCorpRoomModels = ProviderUtils
                        .findListAreaByListCode(unit.getGroup().split(","),
                        type,
                                groupService==null?null:String.valueOf( groupService.getGroupId()));

                data.addAll(convertListArea(unitCorpRoomModels, type));
            }
            if (unit.getProvince() != null) {
                type = "PROVINCE";
                List<UnitCorpRoomModel> unitCorpRoomModels = ProviderUtils.findListAreaByListCode(unit.getProvince().split(","), type,null);

                data.addAll(convertListArea(unitCorpRoomModels, type));
            }
            if (unit.getDistrict() != null) {
                type = "DISTRICT";
                List<UnitCorpRoomModel> unitCorpRoomModels = ProviderUtils.findListAreaByListCode(unit.getDistrict().split(","), type,
                        null);

                data.addAll(convertListArea(unitCorpRoomModels, type));
            }
            if (unit.getStation() != null) {
                type = "STATION";
                List<UnitCorpRoomModel> unitCorpRoomModels = ProviderUtils.findListAreaByListCode(unit.getStation().split(","), type,
                        null);

                data.addAll(convertListArea(unitCorpRoomModels, type));
            }
        }
    }


    /**
     * A null area list gives an empty list. Each area becomes an entry with its name, code, its
     * parent or an empty parent when it has none, and the given type as its level.
     */
    public List<BusinessUnitDataFilter> convertListArea(List<UnitCorpRoomModel> areas, String type) {
        List<BusinessUnitDataFilter> unitDataFilters = new ArrayList<>();
        if (areas == null)
            return unitDataFilters;
        for (UnitCorpRoomModel area : areas)
            unitDataFilters.add(new BusinessUnitDataFilter(area.getName(), area.getParent() == null ? "" : area.getParent(), area.getCode()).setLevel(type));
        return unitDataFilters;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<BusinessUnitDataFilter> getData() {
        return data;
    }

    public BusinessUnit setData(List<BusinessUnitDataFilter> data) {
        this.data = data;
        return this;
    }

    /**
     * The returned unit always has a non-null list, empty when this one has none. The entries
     * themselves are shared.
     */
    public BusinessUnit copy() {

        if (data == null)
            return new BusinessUnit(codes, type, new ArrayList<>()).setObjectType(objectType);
        return new BusinessUnit(codes, type,
                new ArrayList<>(data)).setObjectType(objectType);

    }

    /**
     * Joins the entry names with ", ", skipping null entries. For example, names "A" and "B" give
     * "A, B", and an empty or null list gives an empty string.
     */
    public String getListNameUnit() {
        String listBusiness = "";
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++)
                if (data.get(i) != null) {
                    listBusiness = listBusiness + data.get(i).getName();
                    if (i < data.size() - 1)
                        listBusiness = listBusiness + ", ";
                }
        }
        return listBusiness;

    }

    /**
     * Joins the entry codes with "," into codes. For example, "01" and "02" give "01,02". The type
     * is then taken from objectType, or "VTT" when that is null or empty.
     */
    public void updateListCodes() {
        String listBusiness = "";
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++)
                if (data.get(i) != null) {
                    listBusiness = listBusiness + data.get(i).getCode();
                    if (i < data.size() - 1)
                        listBusiness = listBusiness + ",";
                }
        }
        this.codes = listBusiness;
        this.type = objectType;
        if(this.type==null || this.type.isEmpty())
            this.type = "VTT";
    }

    public String getObjectType() {
        return objectType;
    }

    public BusinessUnit setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }
}
