/*
 * Holds the criteria of an advanced search in a form Gson can serialize: the selected services,
 * the business unit, an absolute or equivalent time window, and chart, ranking and grouping
 * options. getDefaultAdvanceSearchData builds a starting value whose business unit follows the
 * stored user's level. copy gives a working copy for editing. formatToRequest works on such a
 * copy: it fills or rewrites the business-unit codes and type from the selected group or the user
 * profile, adjusts the time fields and groupBy, and nulls the fields used only on screen.
 * convertAdvanceSearchDataToSearchData instead turns the criteria into a dashboard SearchData,
 * resolving the target and the units through the Room database.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import android.content.Context;
import android.widget.Toast;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TargetTypeSelect;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdvanceSearchData implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("serviceIds")
    private String services;
    @SerializedName("businessUnit")
    private BusinessUnit businessUnit;
    @SerializedName("time")
    private TimeAbsolute timeAbsolute;
    @SerializedName("timeEquivalent")
    private TimeEquivalent timeEquivalent;

    /**
     * Defaults to the single-day chart. formatToRequest clears the selected time fields for every
     * value except MULTI_DAY_CHART.
     */
    @SerializedName("chartTime")
    private String chartTime = TargetTypeSelect.SINGLE_DAY_CHART.name();
    private String chartType;
    @SerializedName("drawType")
    private String drawTypeCode;
    @SerializedName("optionalFilter")
    private List<OptionalFilter> mFilterList;

    @SerializedName("serviceType")
    private String targetType;
    @SerializedName("channelId")
    private String chanelId;

    @SerializedName("rankingObject")
    private String rankingObject;
    @SerializedName("rankingFilter")
    private String rankingFilter;

    @SerializedName("groupBy")
    private String groupBy;





    private String dashboardType;
    /**
     * Group picked on screen. It decides how formatToRequest rewrites the business-unit type, and
     * it is nulled before sending so Gson leaves it out. The plain string form below is what stays
     * in the JSON.
     */
    private GroupService groupServiceSelected;
    @SerializedName("groupService")
    private String groupService;

    public String getDashboardType() {
        return dashboardType;
    }

    public void setDashboardType(String dashboardType) {
        this.dashboardType = dashboardType;
    }

    /**
     * Starts with channel "-1", the DASHBOARD target type and an absolute time with a null start.
     * Province-level users get their own province with type PROVINCE. District-level users get
     * their district's province, plus a district entry, with type DISTRICT. Every other user,
     * including the isVTT case, gets an area selection with nothing added. MapUtils then converts
     * the selection into the BusinessUnit.
     */
    public static AdvanceSearchData getDefaultAdvanceSearchData(Context context) {
        AdvanceSearchData advanceSearchData = new AdvanceSearchData();
        advanceSearchData.chanelId = "-1";
        advanceSearchData.targetType = LookupAvaiable.DASHBOARD.toString();
        advanceSearchData.setTimeAbsolute(new TimeAbsolute().setStart(null).copy());
        SearchDonViData searchDonViData = new SearchDonViData();
        // Relies on a user being stored in preferences, since the result is read at once.
        UserDTO userDTO = PrefWrapper.getUser(context);
        if (userDTO.isVTT()) {

        } else if (userDTO.isProvinceLevel()) {

            UnitCorpRoomModel province = ProviderUtils.findProvinceByCode(userDTO.getProvinceCode());
            // The contains check keeps the province from being listed twice.
            if (!searchDonViData.getProvince().contains(province)) {
                searchDonViData.getProvince().add(province);
            }
            // PROVINCE is set only while getLevel() is still below 0, so a deeper level already
            // set is not overwritten.
            if (searchDonViData.getLevel() < 0) {
                searchDonViData.setType("PROVINCE");
            }
        } else if (userDTO.isDistrictLevel()) {
            UnitCorpRoomModel district = ProviderUtils.findDistrictByCode(userDTO.getDistrictCode());
            UnitCorpRoomModel provinceOfDistrict = ProviderUtils.getProvinceOfDistrict(context, district);
            // If the district's province cannot be resolved, neither the province nor the district
            // is added.
            if (provinceOfDistrict != null) {
                if (!searchDonViData.getProvince().contains(provinceOfDistrict)) {
                    searchDonViData.getProvince().add(provinceOfDistrict);
                }
                if (district != null && !searchDonViData.getDistricts().contains(district)) {
                    // The added entry is a new UnitCorpRoomModel built from the found district's
                    // code and name and linked to the resolved province object.
                    UnitCorpRoomModel districtClone = new UnitCorpRoomModel(district.getCode(), district.getName(), provinceOfDistrict);
                    searchDonViData.getDistricts().add(districtClone);
                    if (searchDonViData.getLevel() < 2) {
                        searchDonViData.setType("DISTRICT");
                    }

                }
            }
        }
        advanceSearchData.setBusinessUnit(MapUtils.listAreaToAdvancedSearchData(searchDonViData));
        return advanceSearchData;
    }


    public String getServices() {
        return services;
    }

    public AdvanceSearchData setServices(String services) {
        this.services = services;
        return this;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public TimeAbsolute getTimeAbsolute() {
        return timeAbsolute;
    }

    public void setTimeAbsolute(TimeAbsolute timeAbsolute) {
        this.timeAbsolute = timeAbsolute;
    }

    public List<OptionalFilter> getmFilterList() {
        return mFilterList;
    }

    public void setmFilterList(List<OptionalFilter> mFilterList) {
        this.mFilterList = mFilterList;
    }

    public String getChartType() {
        return chartType;
    }

    public AdvanceSearchData setChartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public TimeEquivalent getTimeEquivalent() {
        return timeEquivalent;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getChanelId() {
        return chanelId;
    }

    public void setChanelId(String chanelId) {
        this.chanelId = chanelId;
    }

    public AdvanceSearchData setTimeEquivalent(TimeEquivalent timeEquivalent) {
        this.timeEquivalent = timeEquivalent;
        return this;
    }

    /**
     * Nested business unit, absolute time, equivalent time and selected group are copied through
     * their own copy methods, and nulls stay null. Plain string fields are assigned directly, so
     * the copy shares those values.
     */
    public AdvanceSearchData copy() {
        AdvanceSearchData advanceSearchData = new AdvanceSearchData();
        advanceSearchData.services = services;
        if (businessUnit == null) {
            advanceSearchData.businessUnit = null;
        } else {
            advanceSearchData.businessUnit = businessUnit.copy();
        }
        if (timeAbsolute != null) {
            advanceSearchData.timeAbsolute = timeAbsolute.copy();
        } else {
            advanceSearchData.timeAbsolute = null;
        }
        if (timeEquivalent != null) {
            advanceSearchData.timeEquivalent = timeEquivalent.copy();
        } else {
            advanceSearchData.timeEquivalent = null;
        }

        // The copy always gets a non-null filter list, empty when the source has none. The
        // elements themselves are shared, not cloned.
        advanceSearchData.mFilterList = new ArrayList<>();
        if (mFilterList != null) {
            advanceSearchData.mFilterList.addAll(mFilterList);
        }
        if (title != null) {
            advanceSearchData.title = title;
        }
        if (groupServiceSelected == null) {
            advanceSearchData.groupServiceSelected = null;
        } else {
            advanceSearchData.groupServiceSelected = groupServiceSelected.copy();
        }
        advanceSearchData.groupService = groupService;

        advanceSearchData.targetType = targetType;
        advanceSearchData.chanelId = chanelId;
        advanceSearchData.chartType = chartType;
        advanceSearchData.drawTypeCode = drawTypeCode;
        advanceSearchData.chartTime = chartTime;
        advanceSearchData.groupBy = groupBy;
        return advanceSearchData;
    }

    /**
     * Not a pure query: when both time fields are null it creates an empty TimeAbsolute on this
     * instance and reports absolute. It returns false only when timeAbsolute is null and
     * timeEquivalent is set.
     */
    public boolean isAbsolute() {
        if (timeAbsolute == null) {
            if (timeEquivalent == null) {
                timeAbsolute = new TimeAbsolute();
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * The only rule checked is that at least one service is chosen. A toast is shown only when a
     * context is passed, and without one the failure is silent.
     */
    public boolean checkValidate(Context context) {
        if (services == null || services.isEmpty()) {
            if (context != null) {
                Toast.makeText(context, App.getInstance().getString(R.string.txt_not_choose_target), Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }

    /**
     * The absolute branch parses start and end. Any date that fails to parse falls back to
     * DateTimeUtils.getTheDayBefore(). For example, if start parses to a day after yesterday but
     * end does not parse, end becomes the day before today. Start then lies after end, so start is
     * recomputed from the cycle, or from "NGAY" when there is no cycle, counted back from end.
     */
    public SearchData convertDateToDateSearchData() {
        SearchData searchData = new SearchData();
        if (getTimeAbsolute() != null) {
            Calendar startTime = Calendar.getInstance();
            Date dateStartTime = DateTimeUtils.parse(getTimeAbsolute().getStart());
            if (dateStartTime != null)
                startTime.setTime(dateStartTime);
            else startTime = DateTimeUtils.getTheDayBefore();

            Calendar endTime = Calendar.getInstance();
            Date dateEndTime = DateTimeUtils.parse(getTimeAbsolute().getEnd());
            if (dateEndTime != null)
                endTime.setTime(dateEndTime);
            else endTime = DateTimeUtils.getTheDayBefore();

            if (startTime.after(endTime)) {
                if (getTimeAbsolute().getCycle() != null) {
                    startTime = TimeAbsolute.getDefaultStartTime(getTimeAbsolute().getCycle(), endTime);
                } else {
                    startTime = TimeAbsolute.getDefaultStartTime("NGAY", endTime);
                }

            }
            // The end time is the reference date of the resulting SearchData.
            searchData.setDate(endTime);
            searchData.setFilterSearchData(new FilterSearchData(getTimeAbsolute().getCycle(),
                    startTime, endTime));
        } else {
            // Reached when timeAbsolute is null, so timeEquivalent must be set here, since it is
            // read without a check.
            searchData.setTimeEquivalent(getTimeEquivalent().getCycle());

        }
        return searchData;
    }

    /**
     * All changes are made to a copy, so this instance keeps what the screen shows. If codes and
     * type are both present, only a VTT group selection changes them. Otherwise both are filled
     * from the stored user. The time fields, groupBy and the screen-only fields are then adjusted
     * on the copy.
     */
    public AdvanceSearchData formatToRequest() {
        AdvanceSearchData advanceSearchDataFormat = copy();
        // The copy keeps a null business unit as null, and it is read straight away, so one must
        // be set before calling.
        BusinessUnit businessUnitFormat = advanceSearchDataFormat.getBusinessUnit();
        if (!StringUtils.isEmpty(businessUnitFormat.getCodes())
                && !StringUtils.isEmpty(businessUnitFormat.getType())) {
            // Without a VTT group selection, codes and type go out unchanged.
            if (groupServiceSelected != null && groupServiceSelected.isVtt()) {
                if (businessUnitFormat.getData() != null && !businessUnitFormat.getData().isEmpty()) {
                    // Only the first data entry's code is looked up, within the selected group's
                    // id.
                    String vtt = businessUnitFormat.getData().get(0).getCode();
                    boolean isGroup = false;
                    String newApiBusinessUnitType = "";
                    int groupId = -1;
                    if (advanceSearchDataFormat != null && advanceSearchDataFormat.getGroupServiceSelected() != null && advanceSearchDataFormat.getGroupServiceSelected().getGroupId() != null)
                        groupId = advanceSearchDataFormat.getGroupServiceSelected().getGroupId();
                    // A unit found at level 1 becomes PROVINCE and one at level 2 becomes
                    // DISTRICT. A missing group id, a missing unit or any other level leaves
                    // isGroup false.
                    if (groupId != -1) {
                        UnitCorpRoomModel unit = App.dashboardDatabase.unitCorpDao().findByCodeAndGroupID(vtt, String.valueOf(advanceSearchDataFormat.getGroupServiceSelected()
                                .getGroupId()));
                        if (unit != null) {
                            int level = unit.getBuLevel();
                            switch (level) {
                                case 1:
                                    isGroup = true;
                                    newApiBusinessUnitType = "PROVINCE";
                                    break;

                                case 2:
                                    isGroup = true;
                                    newApiBusinessUnitType = "DISTRICT";
                                    break;
                            }
                        }
                    }
                    //neu co filter theo ten VTT --> type = VTT
                    if (isGroup)
                        businessUnitFormat.setType(newApiBusinessUnitType);
                    else {
                        // In that case a "TD" type becomes "VTT" only when the first entry's code
                        // is literally "VTT". Other types stay as they are.
                        if ("TD".equals(businessUnitFormat.getType())) {
                            if (vtt.equals("VTT"))
                                businessUnitFormat.setType("VTT");
                            else {
                                businessUnitFormat.setType(businessUnitFormat.getType());
                            }
                        } else {
                            businessUnitFormat.setType(businessUnitFormat.getType());
                        }
                    }
                } else {
                    // A VTT group with no data entries is always sent as type VTT.
                    businessUnitFormat.setType("VTT");
                }
                // Empty codes, or the code "TD" in any case, are replaced by the R.string.vtt
                // resource text.
                if (businessUnitFormat.getCodes() == null || businessUnitFormat.getCodes().isEmpty() || "TD".equalsIgnoreCase(businessUnitFormat.getCodes()))
                    businessUnitFormat.setCodes(App.getInstance().getString(R.string.vtt));

            }
        } else {// neu khong chon bo loc --> type = key server trong user

            // No filter was chosen, so the codes come from the user's area code and the type from
            // the department level.
            UserDTO userDTO = PrefWrapper.getUser(App.getInstance());
            businessUnitFormat.setCodes(userDTO.getAreaCode());
            int level = -1;
            String deptLevel = userDTO.getDeptLevel();
            // Maps deptLevel "0", "1", "3" and "4" to 0, 1, 2 and 3. For example, "3" gives 2 and
            // the type PROVINCE. Any other value, "2" included, stays -1, matches no case below
            // and leaves the type unchanged.
            switch (deptLevel) {
                case "0":
                    level = 0;
                    break;
                case "1":
                    level = 1;
                    break;
                case "3":
                    level = 2;
                    break;
                case "4":
                    level = 3;
                    break;
            }

            switch (level) {
                case 0:
                    // At level 0 a VTT group gives type VTT and, when the codes are empty or "TD",
                    // the literal code "VTT". Without a VTT group the type is TD.
                    GroupService groupService = getGroupServiceSelected();
                    if (groupService != null && groupService.isVtt()) {
                        businessUnitFormat.setType("VTT");
                        if (businessUnitFormat.getCodes() == null || businessUnitFormat.getCodes().isEmpty() || businessUnitFormat.getCodes().equalsIgnoreCase("TD"))
                            businessUnitFormat.setCodes("VTT");
                    } else {
                        businessUnitFormat.setType("TD");
                    }

                    break;
                case 1:
                    businessUnitFormat.setType("VTT");

                    break;
                case 2:
                    businessUnitFormat.setType("PROVINCE");
                    break;
                case 3:
                    businessUnitFormat.setType("DISTRICT");
                    break;
            }
        }
        // A single-day or unset chart time sends no selected or start-selected values.
        if (advanceSearchDataFormat.timeAbsolute != null && !TargetTypeSelect.MULTI_DAY_CHART.name().equals(advanceSearchDataFormat.chartTime)) {
            advanceSearchDataFormat.timeAbsolute.setSelected(null);
            advanceSearchDataFormat.timeAbsolute.setStartSelected(null);
        }
        // A CUSTOM equivalent gets a minus sign before its value on the copy. For example, "7" is
        // sent as "-7".
        if (advanceSearchDataFormat.timeEquivalent != null && "CUSTOM".equalsIgnoreCase(advanceSearchDataFormat.timeEquivalent.getCode())) {
            String value = advanceSearchDataFormat.timeEquivalent.getValue();
            value = "-" + value;
            advanceSearchDataFormat.timeEquivalent.setValue(value);
        }

        // groupBy is kept only when there are at least two comma-separated services and at least
        // two comma-separated unit codes. For example, services "a,b" with codes "X" give a split
        // length of 1 for the codes, so groupBy is nulled.
        if (StringUtils.isEmpty(advanceSearchDataFormat.services)
                || advanceSearchDataFormat.services.split(",").length < 2
                || advanceSearchDataFormat.businessUnit == null || StringUtils.isEmpty(advanceSearchDataFormat.businessUnit.getCodes())
                || advanceSearchDataFormat.businessUnit.getCodes().split(",").length < 2)
            advanceSearchDataFormat.setGroupBy(null);

        // Nulls the fields used only on screen, so Gson's default null skipping leaves them out of
        // the request JSON.
        advanceSearchDataFormat.businessUnit.setData(null);
        advanceSearchDataFormat.setmFilterList(null);
        advanceSearchDataFormat.setTitle(null);
        advanceSearchDataFormat.setGroupServiceSelected(null);
        return advanceSearchDataFormat;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Serializes the whole object with Gson. If that throws, it logs the exception and returns an
     * empty string.
     */
    @Override
    public String toString() {
        String json = "";
        Gson gson = new Gson();
        try {
            json = gson.toJson(this);
        } catch (Exception ex) {
            Logger.e(ex);
        }
        return json;
    }

    /**
     * Starts from the date conversion, then attaches the service id and, when the lookup finds
     * one, the matching target from the target tree.
     */
    public SearchData convertAdvanceSearchDataToSearchData() {
        SearchData searchData = convertDateToDateSearchData();
        searchData.setServiceId(services);
        TargetInTreeRoomModel targetInTreeRoomModel = App.dashboardDatabase.targetTreeDao().findByIdInWithType(services, 1);
        if (targetInTreeRoomModel != null)
            searchData.setmTarget(targetInTreeRoomModel);
        if (businessUnit != null && businessUnit.getType() != null) {
            if (businessUnit.getData() != null && !businessUnit.getData().isEmpty()) {
                // Only the first selected entry is used, even when several are present. A type
                // other than PROVINCE, DISTRICT or STATION, or an empty data list, leaves the
                // units unset.
                BusinessUnitDataFilter businessUnitDataFilter = businessUnit.getData().get(0);
                switch (businessUnit.getType()) {
                    case "PROVINCE":
                        searchData.setProvice(new UnitCorpRoomModel(businessUnitDataFilter.getCode(), businessUnitDataFilter.getName()));
                        break;
                    case "DISTRICT":

                        // The province is looked up from the entry's area code, and the district
                        // is built under it with that same area code as its parent.
                        UnitCorpRoomModel province = App.dashboardDatabase.unitCorpDao().findByCode(businessUnitDataFilter.getAreaCode());
                        searchData.setProvice(province);
                        UnitCorpRoomModel district = new UnitCorpRoomModel(businessUnitDataFilter.getCode(), businessUnitDataFilter.getName(), province);
                        district.setParent(businessUnitDataFilter.getAreaCode());
                        searchData.setDistrict(district);
                        break;
                    case "STATION":
                        // The area code is expected to name a stored district, because its parent
                        // unit is read directly to get the province.
                        UnitCorpRoomModel district1 = App.dashboardDatabase.unitCorpDao().findByCode(businessUnitDataFilter.getAreaCode());
                        searchData.setProvice(district1.getParentUnit());
                        searchData.setDistrict(district1);

                        BroadcastStationDTO broadcastStationDT0 = new BroadcastStationDTO(businessUnitDataFilter.getCode(), businessUnitDataFilter.getAreaCode());
                        searchData.setStation(broadcastStationDT0);
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs after the units are set, and then marks the result as allowed to be saved.
        searchData.updateRankingObject();
        searchData.setNotAllowSave(false);
        return searchData;
    }


    public String getDrawTypeCode() {
        return drawTypeCode;
    }

    public AdvanceSearchData setDrawTypeCode(String drawTypeCode) {
        this.drawTypeCode = drawTypeCode;
        return this;
    }

    public String getChartTime() {
        return chartTime;
    }

    public AdvanceSearchData setChartTime(String chartTime) {
        this.chartTime = chartTime;
        return this;
    }


    public String getRankingObject() {
        return rankingObject;
    }

    public void setRankingObject(String rankingObject) {
        this.rankingObject = rankingObject;
    }

    public String getRankingFilter() {
        return rankingFilter;
    }

    public void setRankingFilter(String rankingFilter) {
        this.rankingFilter = rankingFilter;
    }


    public String getGroupBy() {
        return groupBy;
    }

    public AdvanceSearchData setGroupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public GroupService getGroupServiceSelected() {
        return groupServiceSelected;
    }

    public AdvanceSearchData setGroupServiceSelected(GroupService groupServiceSelected) {
        this.groupServiceSelected = groupServiceSelected;
        return this;
    }

    public String getGroupService() {
        return groupService;
    }

    public void setGroupService(String groupService) {
        this.groupService = groupService;
    }



}
