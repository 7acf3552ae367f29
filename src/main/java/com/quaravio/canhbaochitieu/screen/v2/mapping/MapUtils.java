/*
 * Converts the app's unit and target records into the search, filter, legend and autocomplete
 * models used by the advanced search screens, and converts them back again. Selected units move
 * from a SearchDonViData, which holds province, district, station and corp lists plus a type
 * string, into a BusinessUnit made of BusinessUnitDataFilter nodes and comma-joined codes. The
 * businessUnitToListDonVi methods rebuild the lists by looking each code up through ProviderUtils
 * and the DAOs on App.dashboardDatabase. In both directions the type string ("PROVINCE",
 * "DISTRICT", "STATION", "TD" or anything else) decides which list is read or filled. Several
 * methods change their inputs by linking parent units, setting levels or removing null entries.
 * Alphabetical sorting relies on vnCodeGenerator, which maps each character through two
 * string-array resources.
 */
package com.quaravio.canhbaochitieu.screen.v2.mapping;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.Area;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnPieceStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.AreaChildEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AvailableTarget;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnit;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnitDataFilter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonVi;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonViData;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.EnumUtils;

/**
 * Holds only static converters; all state lives in the arguments, the string resources and
 * App.dashboardDatabase.
 */
public class MapUtils {

    /**
     * Keeps the input order and tags every legend as BARCHART; a null list throws at the loop.
     */
    public static List<ItemLegend> toListItemLegends(List<GroupColumnPieceStyle> list) {
        final List<ItemLegend> listLegends = new ArrayList<>();
        for (GroupColumnPieceStyle piece : list) {
            ItemLegend legend = new ItemLegend(piece);
            legend.setLegendType(LegendType.BARCHART);
            listLegends.add(legend);
        }
        return listLegends;
    }

    /**
     * Each entry carries the code, the name and the accent-stripped name; the list is then ordered
     * by the vnCodeGenerator key of each entry's content, and a null list gives an empty result.
     */
    public static List<AutoCompleteModel> listAreaToComplete(List<UnitCorpRoomModel> list) {
        List<AutoCompleteModel> result = new ArrayList<>();
        if (list == null) return result;
        for (UnitCorpRoomModel units : list) {
            result.add(new AutoCompleteModel(units.getCode(), units.getName(), StringUtils.stripAccent(units.getName())));
        }
        // Collections.sort is stable, so entries whose keys are equal keep the order in which the
        // units arrived.
        Collections.sort(result, new Comparator<AutoCompleteModel>() {
            @Override
            public int compare(AutoCompleteModel u1, AutoCompleteModel u2) {
                return vnCodeGenerator(u1.getContent()).compareTo(vnCodeGenerator(u2.getContent()));
            }
        });
        return result;
    }

    /**
     * Unlike the List overload, this one does not sort, so the result follows the set's iteration
     * order.
     */
    public static List<AutoCompleteModel> listAreaToComplete(Set<Area> list) {
        List<AutoCompleteModel> result = new ArrayList<>();
        if (list == null) return result;
        for (Area areas : list) {
            result.add(new AutoCompleteModel(areas.getAreaCode(), areas.getAreaName(), StringUtils.stripAccent((areas.getAreaName()))));
        }
        return result;
    }

    /**
     * Same as listAreaToComplete, except that only units with buLevel 2 are kept; for levels 1, 2,
     * 2, 5 the result has two entries.
     */
    public static List<AutoCompleteModel> listChildAreaToComplete(List<UnitCorpRoomModel> list) {
        List<AutoCompleteModel> result = new ArrayList<>();
        if (list == null) return result;
        for (UnitCorpRoomModel area : list) {
            // Level 2 is the level that listAreaCorpToSearchDonViData and searchDonViDataToHashMap
            // treat as a district.
            if (area.getBuLevel() == 2) {
                result.add(new AutoCompleteModel(area.getCode(), area.getName(), StringUtils.stripAccent(area.getName())));
            }
        }
        Collections.sort(result, new Comparator<AutoCompleteModel>() {
            @Override
            public int compare(AutoCompleteModel u1, AutoCompleteModel u2) {
                return vnCodeGenerator(u1.getContent()).compareTo(vnCodeGenerator(u2.getContent()));
            }
        });
        return result;
    }

    /**
     * Returns null for null input; the entry gets only a code and a name, without the
     * accent-stripped text that the list converters add.
     */
    public static AutoCompleteModel AreaEntityToModel(UnitCorpRoomModel areaChildEntity) {
        if (areaChildEntity == null) return null;
        return new AutoCompleteModel(areaChildEntity.getCode(), areaChildEntity.getName());
    }

    /**
     * Same as the UnitCorpRoomModel overload, but reads the area code and area name fields.
     */
    public static AutoCompleteModel AreaEntityToModel(AreaChildEntity areaChildEntity) {
        if (areaChildEntity == null) return null;
        return new AutoCompleteModel(areaChildEntity.getAreaCode(), areaChildEntity.getAreaName());
    }

    /**
     * Splits the comma-separated service ids and asks targetTreeDao for the matching targets of
     * the type that ViewUtils.getTargetType derives. Callers never get null: a null services value
     * or a null DAO result both give an empty list. An empty services string is still queried, as
     * a single empty id, because "".split(",") yields one element.
     */
    public static List<TargetInTreeRoomModel> serviceIdsToListTarget(AdvanceSearchData targetModel) {
        List<TargetInTreeRoomModel> result = new ArrayList<>();
        if (targetModel.getServices() == null) return result;
        List<TargetInTreeRoomModel> listService = App.dashboardDatabase.targetTreeDao().
                findInListIdInAll(targetModel.getServices().split(","), ViewUtils.getTargetType(targetModel
                        .getTargetType()));
        if (listService == null) return new ArrayList<>();
        return listService;
    }

    /**
     * Duplicates are dropped by passing the list through a HashSet, so equality follows
     * TargetInTreeRoomModel's equals and hashCode, and the result no longer keeps the DAO's order.
     */
    public static List<TargetInTreeRoomModel> serviceIdsToFilteredListTarget(AdvanceSearchData targetModel) {
        List<TargetInTreeRoomModel> list = serviceIdsToListTarget(targetModel);
        if (list.isEmpty()) {
            return list;
        }
        return new ArrayList<>(new HashSet<>(list));
    }

    /**
     * Inverse of the split in serviceIdsToListTarget: the ids are joined with commas and no
     * trailing comma, so ids 3, 7, 9 give "3,7,9"; a null or empty list gives "".
     */
    public static String listServiceToAdvanSearchData(List<TargetInTreeRoomModel> list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder result = new StringBuilder("");
        for (int i = 0; i < list.size() - 1; i++) {
            result.append(list.get(i).getId());
            result.append(",");
        }
        result.append(list.get(list.size() - 1).getId());
        return result.toString();
    }

    /**
     * Builds a new BusinessUnit from the selection. The type picks the source list, listAreaToCode
     * turns that list into the codes string, and each unit becomes a node of name, parent code and
     * own code. listAreaToCode removes null entries from the list it is given.
     */
    public static BusinessUnit listAreaToAdvancedSearchData(SearchDonViData listArea) {
        BusinessUnit businessUnit = new BusinessUnit();
        final List<BusinessUnitDataFilter> nodeList = new ArrayList<>();

        // Provinces are top level, so their nodes carry an empty parent code and no level tag.
        if ("PROVINCE".equalsIgnoreCase(listArea.getType())) {
            String codes = listAreaToCode(listArea.getProvince());
            businessUnit.setCodes(codes);
            businessUnit.setType("PROVINCE");
            for (UnitCorpRoomModel area : listArea.getProvince()) {
                BusinessUnitDataFilter node = new BusinessUnitDataFilter(area.getName(), "", area.getCode());
                nodeList.add(node);
            }
        } else if ("DISTRICT".equalsIgnoreCase(listArea.getType())) {
            String list = listAreaToCode(listArea.getDistricts());
            businessUnit.setCodes(list);
            businessUnit.setType("DISTRICT");
            for (UnitCorpRoomModel area : listArea.getDistricts()) {
                // A district node needs its province code. The code comes from the linked parent
                // unit, or else from a DAO lookup of the parent code. The node is tagged DISTRICT
                // because businessUnitToListDonVi resolves only nodes that carry that tag.
                if (!StringUtils.isEmpty(area.getParent()) && area.getParentUnit() != null) {
                    BusinessUnitDataFilter node = new BusinessUnitDataFilter(area.getName(),
                            area.getParentUnit().getCode(), area.getCode()).setLevel("DISTRICT");
                    nodeList.add(node);
                } else if (!StringUtils.isEmpty(area.getParent()) && area.getParentUnit() == null) {
                    String code = area.getParent();
                    UnitCorpRoomModel provicne = App.dashboardDatabase.unitCorpDao().findByCode(code);
                    if (provicne != null) {
                        BusinessUnitDataFilter node = new BusinessUnitDataFilter(area.getName(),
                                provicne.getCode(), area.getCode()).setLevel("DISTRICT");
                        nodeList.add(node);
                    }
                } else if (StringUtils.isEmpty(area.getParent()) && area.getParentUnit() != null) {
                    area.setParent(area.getParentUnit().getCode());
                }
            }
        } else if ("STATION".equalsIgnoreCase(listArea.getType())) {
            String list = listAreaToCode(listArea.getStations());
            businessUnit.setCodes(list);
            businessUnit.setType("STATION");
            for (UnitCorpRoomModel area : listArea.getStations()) {
                BusinessUnitDataFilter node = new BusinessUnitDataFilter(area.getName(),
                        (area.getParentUnit() == null) ? "" : area.getParentUnit().getCode(), area.getCode());
                nodeList.add(node);
            }
        } else {
            // With no corp units, codes and type are both empty and the node list stays empty;
            // otherwise the corp units are written with type "TD".
            if (listArea.getCorpUnits() == null || listArea.getCorpUnits().isEmpty()) {
                String list = "";
                businessUnit.setCodes(list);
                businessUnit.setType("");
            } else {
                String list = listAreaToCode(listArea.getCorpUnits());
                businessUnit.setCodes(list);
                businessUnit.setType("TD");
                for (UnitCorpRoomModel area : listArea.getCorpUnits()) {
                    BusinessUnitDataFilter node = new BusinessUnitDataFilter(area.getName(), "", area.getCode());
                    nodeList.add(node);
                }
            }
        }
        businessUnit.setData(nodeList);
        return businessUnit;
    }

    /**
     * Removes null entries from the given list in place, so the list must support removal, and
     * then joins the codes. For [A, null, B] the list becomes [A, B] and "A,B" is returned.
     */
    public static String listAreaToCode(List<UnitCorpRoomModel> list) {
        if (list == null || list.size() == 0) return "";
        list.removeAll(Collections.singleton(null));
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < list.size() - 1; i++) {
            sb.append(list.get(i).getCode());
            sb.append(",");
        }
        // This guard covers a list that held only nulls: it is empty after the removal, so the
        // result is "".
        if (list.size() > 0)
            sb.append(list.get(list.size() - 1).getCode());
        return sb.toString();
    }

    /**
     * Changes the BusinessUnit already inside targetModel, which must not be null, and returns the
     * same targetModel; the codes are left untouched. Districts take their province code from the
     * province at the same index, and stations take theirs from the district at the same index.
     * The parent list must therefore be parallel and at least as long, or get throws
     * IndexOutOfBoundsException. Any other type leaves an empty node list.
     */
    public static AdvanceSearchData listAreaToAdvanceSearchData(SearchDonViData listArea, AdvanceSearchData targetModel) {
        targetModel.getBusinessUnit().setType(listArea.getType());
        List<BusinessUnitDataFilter> nodeList = new ArrayList<>();
        if ("PROVINCE".equalsIgnoreCase(listArea.getType())) {
            for (UnitCorpRoomModel area : listArea.getProvince()) {
                BusinessUnitDataFilter node = new BusinessUnitDataFilter(area.getName(), "", area.getCode());
                nodeList.add(node);
            }
        } else if ("DISTRICT".equalsIgnoreCase(listArea.getType())) {
            for (int i = 0; i < listArea.getDistricts().size(); i++) {
                UnitCorpRoomModel district = listArea.getDistricts().get(i);
                BusinessUnitDataFilter node = new BusinessUnitDataFilter(district.getName(), listArea.getProvince().get(i).getCode(), district.getCode());
                nodeList.add(node);
            }
        } else if ("STATION".equalsIgnoreCase(listArea.getType())) {
            for (int i = 0; i < listArea.getStations().size(); i++) {
                UnitCorpRoomModel station = listArea.getStations().get(i);
                BusinessUnitDataFilter node = new BusinessUnitDataFilter(station.getName(), listArea.getDistricts().get(i).getCode(), station.getCode());
                nodeList.add(node);
            }
        }

        targetModel.getBusinessUnit().setData(nodeList);
        return targetModel;
    }

    /**
     * Rebuilds a SearchDonViData from the nodes in targetModel's BusinessUnit. When the selected
     * group service has a group id, every lookup is limited to that id, passed as a string. A
     * missing BusinessUnit or empty data gives an empty result. The result's type is set only by
     * branches that resolve something, except TD, which always sets "".
     */
    public static SearchDonViData businessUnitToListDonVi(AdvanceSearchData targetModel, Context context) {
        SearchDonViData change = new SearchDonViData();

        if (targetModel.getBusinessUnit() == null) return change;
        if (targetModel.getBusinessUnit().getData() == null || targetModel.getBusinessUnit().getData().isEmpty())
            return change;
        for (BusinessUnitDataFilter node : targetModel.getBusinessUnit().getData()) {

            if ("PROVINCE".equalsIgnoreCase(targetModel.getBusinessUnit().getType())) {

                if (targetModel != null && targetModel.getGroupServiceSelected() != null && targetModel.getGroupServiceSelected().getGroupId() != null) {
                    change.getProvince().add(ProviderUtils.findProvinceByCode(node.getCode(), String.valueOf(targetModel.getGroupServiceSelected().getGroupId())));
                } else {
                    change.getProvince().add(ProviderUtils.findProvinceByCode(node.getCode()));
                }
                change.setType("PROVINCE");
            } else if ("DISTRICT".equalsIgnoreCase(targetModel.getBusinessUnit().getType())) {

                UnitCorpRoomModel district = null;
                UnitCorpRoomModel province = null;
                // Only nodes tagged DISTRICT are resolved. Their area code holds the province
                // code, so other nodes leave both values null and are skipped.
                if ("DISTRICT".equalsIgnoreCase(node.getLevel())) {
                    if (targetModel != null && targetModel.getGroupServiceSelected() != null && targetModel.getGroupServiceSelected().getGroupId() != null) {
                        province = ProviderUtils.findProvinceByCode(node.getAreaCode(), String.valueOf(targetModel.getGroupServiceSelected().getGroupId()));
                        district = ProviderUtils.findDistrictByCode(node.getCode(), String.valueOf(targetModel.getGroupServiceSelected().getGroupId()));
                    } else {
                        province = ProviderUtils.findProvinceByCode(node.getAreaCode());
                        district = ProviderUtils.findDistrictByCode(node.getCode());
                    }
                }

                // A district is kept only if its province also resolved; contains() keeps each
                // province and district once, using UnitCorpRoomModel's equality.
                if (province != null) {
                    if (!change.getProvince().contains(province)) {
                        change.getProvince().add(province);
                    }
                    if (district != null) {
                        if (!change.getDistricts().contains(district)) {
                            change.getDistricts().add(district);
                        }
                        change.setType("DISTRICT");
                    }
                }

            } else if ("STATION".equalsIgnoreCase(targetModel.getBusinessUnit().getType())) {

                // For a station node, the area code is the district code; the province is found
                // from the district through ProviderUtils.getProvinceOfDistrict.
                if (targetModel != null && targetModel.getGroupServiceSelected() != null && targetModel.getGroupServiceSelected().getGroupId() != null) {
                    UnitCorpRoomModel district = ProviderUtils.findDistrictByCode(node.getAreaCode(), String.valueOf(targetModel.getGroupServiceSelected().getGroupId()));
                    if (district != null) {
                        UnitCorpRoomModel province = ProviderUtils.getProvinceOfDistrict(context, district);
                        if (district != null && province != null) {
                            // The station is rebuilt at level 5 with its district code as parent,
                            // and the district is added as a new object whose parent is the
                            // province code.
                            change.getStations().add(new UnitCorpRoomModel(node.getCode(), node.getName(), district.getCode(), 5));
                            if (!change.getDistricts().contains(district)) {
                                change.getDistricts().add(new UnitCorpRoomModel(district.getCode(), district.getName(), province.getCode()));
                            }
                            if (!change.getProvince().contains(province)) {
                                change.getProvince().add(province);
                            }
                            change.setType("STATION");
                        }
                    } else {
                        // A station whose district cannot be found is still kept, as a bare code
                        // with an empty name, but the type is not set to STATION for it.
                        change.getStations().add(new UnitCorpRoomModel(node.getCode(), ""));
                    }
                } else {
                    UnitCorpRoomModel district = ProviderUtils.findDistrictByCode(node.getAreaCode());
                    if (district != null) {
                        UnitCorpRoomModel province = ProviderUtils.getProvinceOfDistrict(context, district);
                        if (district != null && province != null) {
                            change.getStations().add(new UnitCorpRoomModel(node.getCode(), node.getName(), district.getCode(), 5));
                            if (!change.getDistricts().contains(district)) {
                                change.getDistricts().add(new UnitCorpRoomModel(district.getCode(), district.getName(), province.getCode()));
                            }
                            if (!change.getProvince().contains(province)) {
                                change.getProvince().add(province);
                            }
                            change.setType("STATION");
                        }
                    } else {
                        change.getStations().add(new UnitCorpRoomModel(node.getCode(), ""));
                    }
                }


            } else if ("TD".equalsIgnoreCase(targetModel.getBusinessUnit().getType())) {
                // TD nodes are looked up straight from unitCorpDao and added exactly as the DAO
                // returns them.
                UnitCorpRoomModel units = null;
                if (targetModel != null && targetModel.getGroupServiceSelected() != null && targetModel.getGroupServiceSelected().getGroupId() != null) {
                    units = App.dashboardDatabase.unitCorpDao().findByCodeAndGroupID(node.getCode(), String.valueOf(targetModel.getGroupServiceSelected().getGroupId()));
                } else {
                    units = App.dashboardDatabase.unitCorpDao().findByCode(node.getCode());
                }
                change.getCorpUnits().add(units);
                change.setType("");
            }
        }
        return change;
    }

    /**
     * Groups a map of selected units into a SearchDonViData. First it resolves each unit's parent
     * chain, which changes the units, and then it files the units by the level of the first one.
     * Level 1 fills provinces. Level 2 fills districts plus their provinces. Level 5 fills
     * stations plus their districts and provinces. Any other level fills corp units. Because only
     * the first unit's level is checked, units of mixed levels all land in one list, in HashMap
     * value order.
     */
    public static SearchDonViData listAreaCorpToSearchDonViData(HashMap<String, UnitCorpRoomModel> list, Context context) {
        SearchDonViData listMap = new SearchDonViData();
        List<UnitCorpRoomModel> listUnits = new ArrayList<>();
        listUnits.addAll(new ArrayList<>(list.values()));
        listMap.resetListType(-1);
        if (listUnits.isEmpty()) return listMap;

        // Resolve the whole parent chain of every unit
        for (UnitCorpRoomModel unitCorp : listUnits) {
            // Climbs from each unit through its parents, linking each parent it fetches. A station
            // S with parent D, and D with parent P, links S to D and D to P, and stops at P
            // because P has no parent code. The climb also stops when a lookup returns null. The
            // lookup ignores the group id when the unit's own code is null and is limited to the
            // unit's group id otherwise.
            while (unitCorp != null && unitCorp.getParent() != null) {
                if (unitCorp.getParent() != null && unitCorp.getCode() == null) {
                    UnitCorpRoomModel buParent = App.dashboardDatabase
                            .unitCorpDao()
                            .findByCode(unitCorp.getParent());
                    unitCorp.setParentUnit(buParent);

                } else {
                    UnitCorpRoomModel buParent = App.dashboardDatabase
                            .unitCorpDao()
                            .findByCodeAndGroupID(unitCorp.getParent(), unitCorp.getGroupId());
                    unitCorp.setParentUnit(buParent);
                }
                unitCorp = unitCorp.getParentUnit();
            }
        }

        // Only element 0 decides which branch runs.
        if (listUnits.get(0).getBuLevel() == 1) {
            listMap.setProvince(listUnits);
        } else if (listUnits.get(0).getBuLevel() == 2) {
            for (UnitCorpRoomModel area : listUnits) {
                listMap.getDistricts().add(area);
                if (area.getParentUnit() != null) {
                    if (!listMap.getProvince().contains(area.getParentUnit())) {
                        listMap.getProvince().add(area.getParentUnit());
                    }
                } else if (area.getParent() != null && area.getParentUnit() == null) {
                    UnitCorpRoomModel province = App.dashboardDatabase.unitCorpDao().findByCode(area.getParent());
                    area.setParentUnit(province);
                    if (province != null && !listMap.getProvince().contains(province)) {
                        listMap.getProvince().add(province);
                    }
                }


            }
        } else if (listUnits.get(0).getBuLevel() == 5) {

            for (UnitCorpRoomModel area : listUnits) {
                listMap.getStations().add(area);
                if (area.getParentUnit() != null) {
                    if (!listMap.getDistricts().contains(area.getParentUnit())) {
                        listMap.getDistricts().add(area.getParentUnit());
                    }
                } else if (area.getParent() != null && area.getParentUnit() == null) {
                    UnitCorpRoomModel district = App.dashboardDatabase.unitCorpDao().findByCode(area.getParent());
                    area.setParentUnit(district);
                    if (district != null && !listMap.getDistricts().contains(district)) {
                        listMap.getDistricts().add(district);
                        area.setParentUnit(district);
                    }
                }
                // The station's province is its district's already-linked parent; if that is
                // missing, the district's parent code is looked up and linked onto the district.
                if (area.getParentUnit() != null && area.getParentUnit().getParentUnit() != null) {
                    if (!listMap.getProvince().contains(area.getParentUnit().getParentUnit())) {
                        listMap.getProvince().add(area.getParentUnit().getParentUnit());
                    }
                } else if (area.getParentUnit() != null && area.getParentUnit().getParent() != null && area.getParentUnit().getParentUnit() == null) {
                    UnitCorpRoomModel province = App.dashboardDatabase.unitCorpDao().findByCode(area.getParentUnit().getParent());
                    area.getParentUnit().setParentUnit(province);
                    if (province != null && !listMap.getProvince().contains(province)) {
                        listMap.getProvince().add(province);
                    }
                }
            }
        } else {
            // Every level other than 1, 2 and 5 is treated as a corp unit.
            listMap.getCorpUnits().addAll(listUnits);
        }
        listMap.resetType();
        return listMap;
    }

    /**
     * Maps each code to its unit for the list that the type selects. Provinces and districts get
     * buLevel 1 and 2 set in place. That way listAreaCorpToSearchDonViData, which chooses the list
     * by buLevel, sends them back to the same list. A null type throws NullPointerException,
     * because Java's switch on a String does that.
     */
    public static HashMap<String, UnitCorpRoomModel> searchDonViDataToHashMap(SearchDonViData list) {
        HashMap<String, UnitCorpRoomModel> map = new HashMap<>();
        if (list == null) return map;
        List<UnitCorpRoomModel> units = new ArrayList<>();

        switch (list.getType()) {
            case "PROVINCE":
                units = list.getProvince();
                for (UnitCorpRoomModel unit : units) {
                    unit.setBuLevel(1);
                }
                break;

            case "DISTRICT":
                units = list.getDistricts();
                for (UnitCorpRoomModel unit : units) {
                    unit.setBuLevel(2);
                }
                break;

            case "STATION":
                units = list.getStations();
                break;

            default:
                // Any other type uses corp units only when there are some; otherwise units stays
                // the empty list created above.
                if (list.getCorpUnits() != null && list.getCorpUnits().size() > 0) {
                    units = list.getCorpUnits();
                }
                break;
        }

        // Nulls are removed from whatever list the getter returned. If two units share a code, the
        // later one replaces the earlier in the map.
        units.removeAll(Collections.singleton(null));
        if (units.size() > 0) {
            for (UnitCorpRoomModel node : units) {
                map.put(node.getCode(), node);
            }
        }
        return map;
    }

    /**
     * Dashboard variant of businessUnitToListDonVi. It never limits lookups to a group id, and it
     * puts an empty BusinessUnit on targetModel when none is present, so later readers find one.
     * District nodes do not need the DISTRICT tag here. Rebuilt units link to their parent objects
     * instead of holding only parent codes.
     */
    public static SearchDonViData businessUnitToListDonViFromDashBoard(AdvanceSearchData targetModel, Context context) {
        SearchDonViData change = new SearchDonViData();

        if (targetModel.getBusinessUnit() == null) {
            targetModel.setBusinessUnit(new BusinessUnit().setData(new ArrayList<BusinessUnitDataFilter>()));
            return change;
        }
        if (targetModel.getBusinessUnit().getData() == null || targetModel.getBusinessUnit().getData().isEmpty())
            return change;
        // Holds the unit handled most recently and survives across iterations, because the
        // parent-chain step after the loop works on it alone.
        UnitCorpRoomModel unitCorp = null;
        for (BusinessUnitDataFilter node : targetModel.getBusinessUnit().getData()) {

            if ("PROVINCE".equalsIgnoreCase(targetModel.getBusinessUnit().getType())) {
                unitCorp = ProviderUtils.findProvinceByCode(node.getCode());
                change.getProvince().add(unitCorp);
                change.setType("PROVINCE");
            } else if ("DISTRICT".equalsIgnoreCase(targetModel.getBusinessUnit().getType())) {
                UnitCorpRoomModel province = null;
                province = ProviderUtils.findProvinceByCode(node.getAreaCode());
                unitCorp = ProviderUtils.findDistrictByCode(node.getCode());

                if (province != null) {
                    if (!change.getProvince().contains(province)) {
                        change.getProvince().add(province);
                    }
                    if (unitCorp != null) {
                        if (!change.getDistricts().contains(unitCorp)) {
                            // The new district links to the province object fetched by code from
                            // unitCorpDao.
                            UnitCorpRoomModel units = App.dashboardDatabase.unitCorpDao().findByCode(province.getCode());
                            change.getDistricts().add(new UnitCorpRoomModel(unitCorp.getCode(), unitCorp.getName(), units));
                        }
                        change.setType("DISTRICT");
                    }
                }
            } else if ("STATION".equalsIgnoreCase(targetModel.getBusinessUnit().getType())) {

                unitCorp = ProviderUtils.findDistrictByCode(node.getAreaCode());
                if (unitCorp != null) {
                    UnitCorpRoomModel province = ProviderUtils.getProvinceOfDistrict(context, unitCorp);
                    if (unitCorp != null && province != null) {
                        // The station's name is set to its code; the node's own name is not used.
                        change.getStations().add(new UnitCorpRoomModel(node.getCode(), node.getCode(), unitCorp));
                        if (!change.getDistricts().contains(unitCorp)) {
                            change.getDistricts().add(new UnitCorpRoomModel(unitCorp.getCode(), unitCorp.getName(), province));
                        }
                        if (!change.getProvince().contains(province)) {
                            change.getProvince().add(province);
                        }
                        change.setType("STATION");
                    }
                } else {
                    // When the area code is not a known district, the node's level tag decides
                    // what happens. A DISTRICT node is resolved as a district under its province.
                    // A STATION node is kept as a bare code.
                    if (node.getLevel() != null) {
                        if (node.getLevel().equalsIgnoreCase("DISTRICT")) {
                            UnitCorpRoomModel provine = ProviderUtils.findProvinceByCode(node.getAreaCode());
                            UnitCorpRoomModel district = ProviderUtils.findDistrictByCode(node.getCode());

                            if (provine != null) {
                                if (!change.getProvince().contains(provine)) {
                                    change.getProvince().add(provine);
                                }
                                if (district != null) {
                                    if (!change.getDistricts().contains(district)) {

                                        change.getDistricts().add(new UnitCorpRoomModel(district.getCode(), district.getName(), App.dashboardDatabase
                                                .unitCorpDao().findByCode(provine.getCode())));
                                    }
                                }
                            }
                        } else if (node.getLevel().equalsIgnoreCase("STATION")) {
                            change.getStations().add(new UnitCorpRoomModel(node.getCode(), node.getCode()));
                        }

                    }
                }


            } else if ("TD".equalsIgnoreCase(targetModel.getBusinessUnit().getType())) {
                // TD units are added exactly as unitCorpDao.findByCode returns them.
                unitCorp = App.dashboardDatabase.unitCorpDao().findByCode(node.getCode());
                change.getCorpUnits().add(unitCorp);
                change.setType("");
            }
        }

        // Resolve the parent chain of the last handled unit
        while (unitCorp != null && unitCorp.getParent() != null) {
            // Only the unit handled last gets its chain linked, by code alone. If the last node
            // was a station whose district D resolved, D, which is not the copy added to the list,
            // gets its parent linked, and so on upward.
            unitCorp.setParentUnit(App.dashboardDatabase.unitCorpDao().findByCode(unitCorp.getParent()));
            unitCorp = unitCorp.getParentUnit();
        }

        // For a STATION selection, the final type becomes the most specific list that is not
        // empty: stations before districts before provinces. A selection where nothing was added
        // to any of these lists keeps whatever type the loop left.
        targetModel.getBusinessUnit().getData().removeAll(Collections.singleton(null));
        if (targetModel.getBusinessUnit().getData().size() > 0 &&
                "STATION".equalsIgnoreCase(targetModel.getBusinessUnit().getType())) {
            if (change.getStations() != null && change.getStations().size() > 0) {
                change.setType("STATION");
            } else if (change.getDistricts() != null && change.getDistricts().size() > 0) {
                change.setType("DISTRICT");
            } else if (change.getProvince() != null && change.getProvince().size() > 0) {
                change.setType("PROVINCE");
            }
        }
        return change;
    }

    /**
     * Marks each unit as selected when its code equals any code in current, ignoring case. With
     * area codes A and B and current b, A is unselected and B is selected. Both current and every
     * area code must be non-null.
     */
    public static List<SearchDonVi> listAreaToSearchDonVi(List<UnitCorpRoomModel> area, List<UnitCorpRoomModel> current) {
        List<SearchDonVi> list = new ArrayList<>();
        if (area == null || area.size() == 0) return list;
        for (UnitCorpRoomModel area1 : area) {
            boolean isSelected = false;
            for (UnitCorpRoomModel area2 : current) {
                if (area1.getCode().equalsIgnoreCase(area2.getCode())) {
                    isSelected = true;
                    break;
                }
            }
            list.add(new SearchDonVi(area1, isSelected));
        }
        return list;
    }

    /**
     * Joins the codes like listAreaToCode, but does not remove nulls first, so a null entry
     * throws.
     */
    public static String listStationToStringRequest(List<UnitCorpRoomModel> list) {
        if (list == null || list.size() == 0) return "";
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < list.size() - 1; i++) {
            sb.append(list.get(i).getCode());
            sb.append(",");
        }
        sb.append(list.get(list.size() - 1).getCode());
        return sb.toString();
    }

    /**
     * Turns station DTOs into selectable level-5 units that use the station id as both code and
     * name and link to their district. DTOs whose district id does not resolve are dropped. A
     * station is selected when its id matches a selected station's code, ignoring case.
     */
    public static List<SearchDonVi> listBroadCastStationDTOToArea(Context context, List<BroadcastStationDTO> stations, List<UnitCorpRoomModel> selectedStations) {
        List<SearchDonVi> list = new ArrayList<>();
        if (stations == null || stations.size() == 0) return list;
        for (BroadcastStationDTO station1 : stations) {
            UnitCorpRoomModel district = ProviderUtils.findDistrictByCode(station1.getDistrictId());
            if (district != null) {
                boolean isSelected = false;
                for (UnitCorpRoomModel station3 : selectedStations) {
                    if (station1.getId().equalsIgnoreCase(station3.getCode())) {
                        isSelected = true;
                        break;
                    }
                }
                list.add(new SearchDonVi(new UnitCorpRoomModel(station1.getId(), station1.getId(),
                        district.getCode(), 5, district,
                        isSelected)));
            }
        }
        return list;
    }

    /**
     * Same as the overload above, but district lookups are limited to groupID. The selection flag
     * is given both to the unit and to the SearchDonVi, along with a null third argument.
     */
    public static List<SearchDonVi> listBroadCastStationDTOToArea(Context context, List<BroadcastStationDTO> stations, List<UnitCorpRoomModel> selectedStations, String groupID) {
        List<SearchDonVi> list = new ArrayList<>();
        if (stations == null || stations.size() == 0) return list;
        for (BroadcastStationDTO station1 : stations) {
            boolean isSelected = false;
            UnitCorpRoomModel district = ProviderUtils.findDistrictByCode(station1.getDistrictId(), groupID);
            if (district != null) {
                for (UnitCorpRoomModel station3 : selectedStations) {
                    if (station1.getId().equalsIgnoreCase(station3.getCode())) {
                        isSelected = true;
                        break;
                    }
                }
                list.add(new SearchDonVi(new UnitCorpRoomModel(station1.getId(),
                        station1.getId(),
                        district.getCode(), 5, district,
                        isSelected), isSelected, null));
            }
        }
        return list;
    }

    /**
     * Splits on commas and keeps only items whose trimmed text names a TARGET_TYPE constant; the
     * display name is that constant's toString. The stored value is the untrimmed item, so a valid
     * name after ", " keeps its leading space.
     */
    public static List<AvailableTarget> availableTargetStringToList(String availableTargets) {
        List<AvailableTarget> list = new ArrayList<>();
        if (availableTargets == null || "".equalsIgnoreCase(availableTargets)) return list;
        String[] array = availableTargets.split(",");
        for (String item : array) {
            if (item != null && EnumUtils.isValidEnum(AvailableTarget.TARGET_TYPE.class, item.trim())) {
                String name = AvailableTarget.TARGET_TYPE.valueOf(item.trim()).toString();
                list.add(new AvailableTarget(item, name));
            }
        }
        return list;
    }

    /**
     * Matches the type name ignoring case; an unknown name gives -1, and a null type throws
     * NullPointerException.
     */
    public static int mapTargetTypeToServiceType(String type) {
        if (type.equalsIgnoreCase("CHANNEL")) {
            return 3;
        } else if (type.equalsIgnoreCase("DASHBOARD")) {
            return 1;
        } else if (type.equalsIgnoreCase("PRODUCT")) {
            return 4;
        } else if (type.equalsIgnoreCase("RANKING")) {
            return 2;
        } else if (type.equalsIgnoreCase("GROUP")) {
            return 0;
        }
        return -1;
    }

    /**
     * Pairs the two resource arrays by index; items past the end of the shorter array are ignored.
     * The map is built anew on every call.
     */
    private static HashMap<String, String> getCodeVnCharaters() {
        HashMap<String, String> list = new HashMap<>();
        String[] vnChar = App.getInstance().getResources().getStringArray(R.array.vn_alphabet);
        String[] vnCode = App.getInstance().getResources().getStringArray(R.array.vn_code);
        for (int i = 0; i < Math.min(vnChar.length, vnCode.length); i++) {
            list.put(vnChar[i], vnCode[i]);
        }
        return list;
    }

    /**
     * Lowercases the value and concatenates each character's mapped code; if a maps to x1 and b to
     * x2, "Ab" becomes "x1x2". A character with no entry appends the text "null", because
     * StringBuilder.append does that for a null String. The map is rebuilt for every character.
     */
    public static String vnCodeGenerator(String value) {
        if (value == null) return "";
        StringBuilder sb = new StringBuilder();
        char[] listChar = value.toLowerCase().toCharArray();
        for (int i = 0; i < listChar.length; i++) {
            sb.append(getCodeVnCharaters().get(Character.toString(listChar[i])));
        }
        return sb.toString();
    }
}
