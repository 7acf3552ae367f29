/*
 * Holds one set of dashboard search criteria: a target and its service id, province, district,
 * station, a date and an optional filter range. Screens build it through the static factory
 * methods, change it through chained setters, and compare it with checkChanged. Some setters keep
 * fields in step: setting a target also rewrites serviceId, and setting a filter or to-date moves
 * date to the range end. The ranking object comes from which areas are present: no province gives
 * PROVINCE, a province without a district gives DISTRICT, and both give STAFF. A trimmed copy can
 * be saved as search-history JSON, or mapped to an advanced-search request.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import android.app.Activity;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.Area;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.THLKSearchData;
import com.quaravio.canhbaochitieu.screen.v2.constant.RankingObject;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AvailableTarget;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnit;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnitDataFilter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TargetTypeSelect;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchData extends SearchHistory implements Serializable {
    private String serviceId;
    private String groupAreaCode;
    private UnitCorpRoomModel provice;
    private UnitCorpRoomModel district;
    private Calendar date;
    private String khoiId;
    private String rankingType;
    private String viewType;
    /**
     * Read and written under the JSON key "objectType"; holds a RankingObject name chosen from the
     * areas by updateRankingDate, updateRankingObject or setSearchData.
     */
    @SerializedName("objectType")
    private String rankingObject;
    private Long limitDate;
    private boolean clear = true;
    private BroadcastStationDTO station;

    private TargetInTreeRoomModel mTarget;
    private List<TargetInTreeRoomModel> targetInTreeList;
    private String curServiceId;
    private FilterSearchData mFilterSearchData;
    private String channelId;
    /**
     * Stays -1 until setHistoryScreenType is called; copy does not carry this field, nor
     * groupAreaCode, viewType, channelId or timeEquivalent.
     */
    private int historyScreenType = -1;
    private String timeEquivalent;

    public SearchData() {
    }

    /**
     * Stores every argument by reference, including the date Calendar and the target list, so
     * later changes to those objects show through here.
     */
    public SearchData(String serviceId, UnitCorpRoomModel provice, UnitCorpRoomModel district, BroadcastStationDTO stationDTO, TargetInTreeRoomModel target, Calendar date, String khoiId, String rankingType, String rankingObject, Long limitDate, boolean clear, List<TargetInTreeRoomModel> targetInTreeList, String curSvId) {
        this.serviceId = serviceId;
        this.provice = provice;
        this.district = district;
        this.station = stationDTO;
        this.mTarget = target;
        this.date = date;
        this.khoiId = khoiId;
        this.rankingType = rankingType;
        this.rankingObject = rankingObject;
        this.limitDate = limitDate;
        this.clear = clear;
        this.targetInTreeList = targetInTreeList;
        this.curServiceId = curSvId;
        if (this.targetInTreeList != null) {
            // Sorts the caller's list in place with ServiceIdComparator, so the list passed in is
            // reordered for every holder of it.
            Collections.sort(this.targetInTreeList, new TargetInTreeRoomModel.ServiceIdComparator());
        }
    }

    public Calendar getDate() {
        return date;
    }

    public TargetInTreeRoomModel getmTarget() {
        return mTarget;
    }

    /**
     * Besides storing the target, rewrites serviceId from the target id; a null target clears
     * mTarget but leaves the old serviceId. For example, a target with id 42 gives serviceId "42".
     */
    public SearchData setmTarget(TargetInTreeRoomModel mTarget) {
        this.mTarget = mTarget;
        if (mTarget != null) {
            serviceId = String.valueOf(mTarget.getId());
        }
        return this;
    }

    /**
     * Behaves the same as setmTarget: it stores the target and, when it is non-null, sets
     * serviceId from its id.
     */
    public SearchData setCurrentTarget(TargetInTreeRoomModel target) {
        this.mTarget = target;
        if (mTarget != null) {
            this.serviceId = String.valueOf(target.getId());
        }
        return this;
    }

    public List<TargetInTreeRoomModel> getTargetInTreeList() {
        return targetInTreeList;
    }

    /**
     * Sorts the given list in place, as the constructor does, so any other reference to it sees
     * the new order.
     */
    public SearchData setTargetInTreeList(List<TargetInTreeRoomModel> targetInTreeList) {
        this.targetInTreeList = targetInTreeList;
        if (this.targetInTreeList != null) {
            Collections.sort(this.targetInTreeList, new TargetInTreeRoomModel.ServiceIdComparator());
        }
        return this;
    }

    public String getCurServiceId() {
        return curServiceId;
    }

    public SearchData setCurServiceId(String curServiceId) {
        this.curServiceId = curServiceId;
        return this;
    }

    public String getServiceId() {
        return serviceId;
    }

    public SearchData setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public String getGroupAreaCode() {
        return groupAreaCode;
    }

    public void setGroupAreaCode(String groupAreaCode) {
        this.groupAreaCode = groupAreaCode;
    }

    public UnitCorpRoomModel getProvice() {
        return provice;
    }

    public SearchData setProvice(UnitCorpRoomModel provice) {
        this.provice = provice;
        return this;
    }

    public UnitCorpRoomModel getDistrict() {
        return district;
    }

    public SearchData setDistrict(UnitCorpRoomModel district) {
        this.district = district;
        return this;
    }

    public SearchData setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public String getKhoiId() {
        return khoiId;
    }

    public SearchData setKhoiId(String khoiId) {
        this.khoiId = khoiId;
        return this;
    }

    public String getRankingType() {
        return rankingType;
    }

    public SearchData setRankingType(String rankingType) {
        this.rankingType = rankingType;
        return this;
    }

    public String getRankingObject() {
        return rankingObject;
    }

    public SearchData setRankingObject(String rankingObject) {
        this.rankingObject = rankingObject;
        return this;
    }

    /**
     * Assigns the fields directly rather than through the setters, so serviceId is not refreshed
     * from the new target and the ranking object is not recomputed.
     */
    public void fromSearchTHLK(THLKSearchData tt) {
        this.date = tt.getCalendar();
        this.provice = tt.getProvince();
        this.district = tt.getDistrict();
        this.mTarget = tt.getTargetInTree();
    }

    /**
     * Shares the areas, station, target, date Calendar and target list with the original. Only the
     * filter goes through its own copy() call, and notAllowSave is taken over from the parent's
     * field. Because the constructor sorts the shared target list again, copying also reorders the
     * original's list.
     */
    public SearchData copy() {
        SearchData tmp = new SearchData(this.serviceId, this.provice, this.district, this.station, this.mTarget, this.date, this.khoiId, this.rankingType, this.rankingObject, this.limitDate, this.clear, this.targetInTreeList, this.curServiceId);
        if (this.mFilterSearchData != null) {
            tmp.setFilterSearchData(this.mFilterSearchData.copy());
        }
        tmp.setNotAllowSave(notAllowSave);
        if (getRankingType() != null) {
            tmp.setRankingType(this.rankingType);
        }
        return tmp;
    }

    public Long getLimitDate() {
        return limitDate;
    }

    public SearchData setLimitDate(Long limitDate) {
        this.limitDate = limitDate;
        return this;
    }

    public String getViewType() {
        return viewType;
    }

    public SearchData setViewType(String viewType) {
        this.viewType = viewType;
        return this;
    }

    /**
     * Needs non-null serviceId and date on this object and a non-null date on old, or it throws
     * NullPointerException. Only the service id, areas, station, target and date are compared;
     * filter, ranking and view fields are ignored.
     */
    public boolean checkChanged(SearchData old) {
        if (!this.serviceId.equals(old.getServiceId())) {
            return true;
        }
        // Each check calls isSame from whichever side is non-null, so a null on one side never
        // gets dereferenced. When both sides are set, a mismatch in either direction counts as a
        // change.
        if (this.provice != null && !this.provice.isSame(old.getProvice())
                || (old.getProvice() != null && !old.getProvice().isSame(this.provice))) {
            return true;
        }

        if (this.district != null && !this.district.isSame(old.getDistrict())
                || (old.getDistrict() != null && !old.getDistrict().isSame(this.district))) {
            return true;
        }

        if (this.station != null && !this.station.isSame(old.getStation())
                || (old.getStation() != null && !old.getStation().isSame(this.station))) {
            return true;
        }

        if (this.mTarget != null && !this.mTarget.isSame(old.getmTarget())
                || (old.getmTarget() != null && !old.getmTarget().isSame(this.mTarget))) {
            return true;
        }

        // Compares exact milliseconds, so the same day at a different time of day counts as a
        // change.
        if (this.date.getTimeInMillis() != old.getDate().getTimeInMillis()) {
            return true;
        }

        return false;
    }

    /**
     * Moves the date to 23:59:59 of its own day and leaves milliseconds untouched; date must be
     * non-null. Then it derives the ranking object, e.g. a province with no district gives
     * DISTRICT.
     */
    public void updateRankingDate() {
        date.set(Calendar.HOUR_OF_DAY, 23);
        date.set(Calendar.MINUTE, 59);
        date.set(Calendar.SECOND, 59);
        if (provice != null) {
            if (district != null) {
                rankingObject = RankingObject.STAFF.toString();
            } else {
                rankingObject = RankingObject.DISTRICT.toString();
            }
        } else {
            rankingObject = RankingObject.PROVINCE.toString();
        }
    }

    /**
     * Builds a month-to-date search. The range runs from the first day of yesterday's month to
     * yesterday, e.g. from the 1st to the 15th when yesterday is the 15th.
     */
    public static SearchData getChitietChiTieuSearchInstance(Activity activity) {
        UserDTO user = PrefWrapper.getUser(activity);
        SearchData tmp = new SearchData();
        Calendar from = DateTimeUtils.getYesterday();
        from.set(Calendar.DAY_OF_MONTH, 1);

        // setFilterSearchData also sets date to the range end, which updateRankingDate then needs.
        tmp.setFilterSearchData(
                new FilterSearchData(
                        0,
                        from,
                        DateTimeUtils.getYesterday()
                ));
        // Runs before any area is set, so the ranking object here is always PROVINCE. This method
        // never recomputes it after the user's areas are applied.
        tmp.updateRankingDate();
        // Takes the first stored target, so the stored list must not be empty.
        tmp.setmTarget(PrefWrapper.getTargetInTrees(activity).get(0));
        tmp.setClear(true);

        // The district is looked up only when the province code resolves to an area.
        if (StringUtils.isNotEmpty(user.getProvinceCode())) {
            tmp.setProvice(ProviderUtils.findAreaByCode(activity, user.getProvinceCode()));
            if (tmp.getProvice() != null && StringUtils.isNotEmpty(user.getDistrictCode())) {
                tmp.setDistrict(ProviderUtils.findAreaByCode(activity, user.getDistrictCode()));
            }
        }
        return tmp;
    }

    public boolean isClear() {
        return clear;
    }

    public SearchData setClear(boolean clear) {
        this.clear = clear;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public SearchData setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public BroadcastStationDTO getStation() {
        return station;
    }

    public SearchData setStation(BroadcastStationDTO station) {
        this.station = station;
        return this;
    }

    /**
     * Builds an Area from the station with its id as both code and name and its district id as
     * parent; returns null when no station is set.
     */
    public Area getAreaStation() {
        if (station == null) {
            return null;
        }
        Area area = new Area();
        return area.setAreaCode(station.getId())
                .setAreaName(station.getId())
                .setParentId(station.getDistrictId());
    }

    /**
     * A single-day variant for yesterday, using the first ranking target. The ranking object is
     * derived again once the areas are set.
     */
    public static SearchData getXephangSearchInstance(Activity activity) {
        UserDTO user = PrefWrapper.getUser(activity);
        SearchData tmp = new SearchData();
        tmp.setDate(DateTimeUtils.getYesterday());
        tmp.updateRankingDate();
        tmp.setmTarget(PrefWrapper.getRankingTarget(activity).get(0));
        tmp.setClear(true);

        // The district is looked up only when the province was found, so the ranking object below
        // is never STAFF without a province.
        if (StringUtils.isNotEmpty(user.getProvinceCode())) {
            tmp.setProvice(ProviderUtils.findAreaByCode(activity, user.getProvinceCode()));
            if (tmp.getProvice() != null && StringUtils.isNotEmpty(user.getDistrictCode())) {
                tmp.setDistrict(ProviderUtils.findAreaByCode(activity, user.getDistrictCode()));
            }
        }
        tmp.updateRankingObject();
        return tmp;
    }

    /**
     * Fills the areas from the user's stored codes and names without a lookup, so each area
     * carries only a code and a name. A district can be set while the province is absent. In that
     * case the ranking object is still PROVINCE, because only the province is checked first. A
     * null user gives an empty search ranked by PROVINCE.
     */
    public static SearchData setSearchData(Activity activity) {
        SearchData data = new SearchData();
        UserDTO user = PrefWrapper.getUser(activity);
        UnitCorpRoomModel provice = new UnitCorpRoomModel();
        UnitCorpRoomModel district = new UnitCorpRoomModel();
        if (user != null && !StringUtils.isEmpty(user.getProvinceCode())) {
            provice.setCode(user.getProvinceCode());
            provice.setName(user.getProvinceName());
            data.setProvice(provice);
        }
        if (user != null && !StringUtils.isEmpty(user.getDistrictCode())) {
            district.setCode(user.getDistrictCode());
            district.setName(user.getDistrictName());
            data.setDistrict(district);
        }
        if (data.getProvice() == null) {
            data.setRankingObject(RankingObject.PROVINCE.toString());
        } else {
            if (data.getDistrict() == null) {
                data.setRankingObject(RankingObject.DISTRICT.toString());
            } else {
                data.setRankingObject(RankingObject.STAFF.toString());
            }
        }
        return data;
    }

    /**
     * Unlike getXephangSearchInstance, this sets no target and leaves yesterday's time of day as
     * returned instead of moving it to 23:59:59.
     */
    public static SearchData getXephangSearchDashBoard(Activity activity) {

        SearchData tmp = setSearchData(activity);
        tmp.setDate(DateTimeUtils.getYesterday());
        return tmp;
    }


    @Override
    public String toString() {
        return "SearchData{" +
                "serviceId='" + serviceId + '\'' +
                ", provice=" + provice +
                ", district=" + district +
                ", mTarget=" + mTarget +
                ", date=" + date +
                ", khoiId='" + khoiId + '\'' +
                ", rankingType='" + rankingType + '\'' +
                ", rankingObject='" + rankingObject + '\'' +
                ", limitDate=" + limitDate +
                ", viewType='" + viewType + '\'' +
                ", station=" + station +
                ", clear=" + clear +
                '}';
    }

    public FilterSearchData getFilterSearchData() {
        return mFilterSearchData;
    }

    /**
     * When the range has an end date, date follows it; passing null or a range with no end leaves
     * date as it was.
     */
    public SearchData setFilterSearchData(FilterSearchData filterSearchData) {
        mFilterSearchData = filterSearchData;
        if (mFilterSearchData != null && mFilterSearchData.getToDate() != null) {
            setDate(mFilterSearchData.getToDate());
        }
        return this;
    }

    /**
     * Has no effect when no filter is set; date is not touched.
     */
    public void setFromDate(Calendar fromDate) {
        if (mFilterSearchData != null) {
            mFilterSearchData.setFromDate(fromDate);
        }
    }

    /**
     * Updates date even when no filter is set, so date always tracks the latest to-date.
     */
    public void setToDate(Calendar toDate) {
        if (mFilterSearchData != null) {
            mFilterSearchData.setToDate(toDate);
        }
        setDate(toDate);
    }

    /**
     * Applies the same area rule as updateRankingDate but leaves the date alone; call it after
     * changing the province or district.
     */
    public void updateRankingObject() {
        if (getProvice() == null) {
            setRankingObject(RankingObject.PROVINCE.toString());
        } else {
            if (getDistrict() == null) {
                setRankingObject(RankingObject.DISTRICT.toString());
            } else {
                setRankingObject(RankingObject.STAFF.toString());
            }
        }
    }

    public String getTimeEquivalent() {
        return timeEquivalent;
    }

    public SearchData setTimeEquivalent(String timeEquivalent) {
        this.timeEquivalent = timeEquivalent;
        return this;
    }

    /**
     * Falls back to the location text when the inherited content is null or only whitespace.
     */
    @Override
    public String getContent() {
        if (content == null || content.trim().isEmpty()) {
            return getContentNoTime();
        }
        return content;
    }

    /**
     * Joins the names from widest to narrowest, e.g. province "A" with district "B" and station
     * "S1" gives "A, B, S1". The station is added only under a district, and no province gives the
     * toan_quoc string resource.
     */
    public String getContentNoTime() {
        String content;
        if (provice == null) {
            content = App.getInstance().getApplicationContext().getString(R.string.toan_quoc);
        } else {
            content = provice.getName();
            if (district != null) {
                content += ", " + district.getName();
                if (station != null) {
                    content += ", " + station.getId();
                }
            }
        }
        return content;
    }

    public int getHistoryScreenType() {
        return historyScreenType;
    }

    public SearchData setHistoryScreenType(int historyScreenType) {
        this.historyScreenType = historyScreenType;
        return this;
    }

    /**
     * Serializes a copy so this object keeps its filter, ranking object and limit date. With
     * keepLastDate false the saved JSON has no date.
     */
    public SearchHistoryEntity getSearchHistoryEntity(int key, boolean keepLastDate) {
        SearchData searchDataCopy = this.copy();
        if (keepLastDate) {
            searchDataCopy.setDate(date);
        } else {
            searchDataCopy.setDate(null);
        }
        searchDataCopy.setFromDate(null);
        // Dropping the filter, ranking object and limit date keeps them out of the JSON, since
        // Gson by default leaves out null fields. The target list, target and areas are still
        // written.
        searchDataCopy.setFilterSearchData(null);
        searchDataCopy.setRankingObject(null);
        searchDataCopy.setLimitDate(null);
        Gson gson = new Gson();
        String searchDataJSon = gson.toJson(searchDataCopy);
        return new SearchHistoryEntity(key, searchDataJSon);
    }

    /**
     * Prefers the target's own name. Otherwise it looks up the target by serviceId with type 1,
     * and returns null when neither yields a name.
     */
    public String getNameFromSearchData() {
        if (getmTarget() != null) {
            return getmTarget().getName();
        }

        if (getServiceId() != null && !getServiceId().trim().isEmpty()) {
            TargetInTreeRoomModel target = ProviderUtils.findTargetByIdAndType(getServiceId(), 1);
            if (target != null) {
                return target.getName();
            }
        }

        return null;
    }

    /**
     * Picks the narrowest area present: station, then district, then province. The station's id
     * serves as both name and code with its district id as area code; the district uses its parent
     * as area code; the province has none. With no area set, an empty filter entry is still added.
     * The time range is set only when a filter exists.
     */
    public AdvanceSearchData convertToAdvanceSearchData() {
        AdvanceSearchData advanceSearchData = new AdvanceSearchData();
        advanceSearchData.setTargetType(AvailableTarget.TARGET_TYPE.DASHBOARD.name());
        advanceSearchData.setServices(serviceId);
        BusinessUnit businessUnit = new BusinessUnit();
        BusinessUnitDataFilter businessUnitDataFilter = new BusinessUnitDataFilter();
        if (station != null) {
            businessUnitDataFilter.setLevel("STATION");
            businessUnitDataFilter.setName(station.getId());
            businessUnitDataFilter.setAreaCode(station.getDistrictId());
            businessUnitDataFilter.setCode(station.getId());
            businessUnit.setObjectType("STATION");
            businessUnit.setType("STATION");
        } else if (district != null) {
            businessUnitDataFilter.setLevel("DISTRICT");
            businessUnitDataFilter.setName(district.getName());
            businessUnitDataFilter.setAreaCode(district.getParent());
            businessUnitDataFilter.setCode(district.getCode());
            businessUnit.setObjectType("DISTRICT");
            businessUnit.setType("DISTRICT");
        } else if (provice != null) {
            businessUnitDataFilter.setLevel("PROVINCE");
            businessUnitDataFilter.setName(provice.getName());
            businessUnitDataFilter.setAreaCode(null);
            businessUnitDataFilter.setCode(provice.getCode());
            businessUnit.setObjectType("PROVINCE");
            businessUnit.setType("PROVINCE");
        }
        List<BusinessUnitDataFilter> businessUnitDataFilters = new ArrayList<>();
        businessUnitDataFilters.add(businessUnitDataFilter);
        businessUnit.setData(businessUnitDataFilters);
        advanceSearchData.setBusinessUnit(businessUnit);
        advanceSearchData.setChartTime(TargetTypeSelect.MULTI_DAY_CHART.name());
        if (mFilterSearchData != null) {
            // Both range dates must be non-null here, because getTimeInMillis is called on them
            // directly.
            Long fromDay = mFilterSearchData.getFromDate().getTimeInMillis();
            Long toDay = mFilterSearchData.getToDate().getTimeInMillis();
            Calendar cExampleFrom = DateTimeUtils.getYesterday();
            Calendar cTo = DateTimeUtils.getYesterday();
            String fromDate = "";
            String toDate = "";
            if (fromDay != null) {
                cExampleFrom.setTimeInMillis(fromDay);
                fromDate += ViewUtils.getDateFormated(cExampleFrom);
            }
            if (toDay != null) {
                cTo.setTimeInMillis(toDay);
                toDate += ViewUtils.getDateFormated(cTo);
            }
            // Each end gets a formatted date and a title built from the filter's cycle name.
            advanceSearchData.setTimeAbsolute(new TimeAbsolute(mFilterSearchData.getCycleTimeName(),
                    fromDate,
                    toDate,
                    DateTimeUtils.getTitleOfDate(mFilterSearchData.getCycleTimeName(), cExampleFrom),
                    DateTimeUtils.getTitleOfDate(mFilterSearchData.getCycleTimeName(), cTo)));
        }
        return advanceSearchData;
    }
}
