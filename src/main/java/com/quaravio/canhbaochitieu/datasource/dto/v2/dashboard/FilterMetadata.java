/*
 * Holds a chart or dashboard filter read from JSON and turns it into a SearchData and display
 * labels. updateFilterData resolves serviceId into one or more targets from the local dashboard
 * database, derives a report date and period start from toDate, fromDate and cycleTime, and maps
 * unit codes to area objects. It stores the result in mSearchData, which getmSearchData then
 * returns. getContentSearch and getListTargetName build labels once and cache them, so later field
 * changes do not alter a label already built. getMetadataToPinItemDashboard copies a subset of
 * fields into a fresh instance.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ZoomUrl;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterMetadata implements Serializable{

    /**
     * Result of updateFilterData; null until that method runs, then replaced by a new instance on
     * each run.
     */
    private SearchData mSearchData;
    /**
     * Targets resolved from a comma-separated serviceId; filled by getListTargetName or
     * setListTarget and then returned as is by getListTarget.
     */
    private List<TargetInTreeRoomModel> listTarget;
    /**
     * Label cache shared by both getContentSearch overloads: once non-null, both return it
     * unchanged, so whichever overload runs first decides the text.
     */
    private String mContentSearch;
    /**
     * Cached joined target names; it is set to an empty string before the lookup, so a failed
     * lookup is cached too.
     */
    private String mTargetName;
    public static final String SERVICE_TYPE_RANKING = "RANKING";
    public static final String SERVICE_TYPE_GROUP = "GROUP";
    public static final String SERVICE_TYPE_DASHBOARD = "DASHBOARD";
    @SerializedName("serviceId")
    private String serviceId;

    @SerializedName("serviceName")
    private String serviceName;

    @SerializedName("ranking")
    private boolean ranking;

    @SerializedName("unit")
    private Unit unit;

    @SerializedName("toDate")
    private Long toDate;

    /**
     * Period start in milliseconds, read and written under the JSON key firstDayOfPrevMonth rather
     * than the field name.
     */
    @SerializedName("firstDayOfPrevMonth")
    private Long fromDate;

    /**
     * updateFilterData recognises the codes NGAY, THANG, QUY, NAM and TUAN; any other non-null
     * value falls back to period index 0 there.
     */
    @SerializedName("cycleTime")
    private String cycleTime;

    @SerializedName("relativyTime")
    private String relativyTime;

    @SerializedName("relativyTimeValue")
    private String relativyTimeValue;

    @SerializedName("configChartAspectDetailId")
    private Long configChartAspectDetailId;

    public String getServiceId() {
        return serviceId;
    }

    public FilterMetadata setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public boolean isRanking() {
        return ranking;
    }

    public FilterMetadata setRanking(boolean ranking) {
        this.ranking = ranking;
        return this;
    }

    public Unit getUnit() {
        return unit;
    }

    public FilterMetadata setUnit(Unit unit) {
        this.unit = unit;
        return this;
    }

    public Long getToDate() {
        return toDate;
    }

    public FilterMetadata setToDate(Long toDate) {
        this.toDate = toDate;
        return this;
    }

    @SerializedName("groupService")
    private Integer groupService;

    public Integer getGroupService() {
        return groupService;
    }

    public void setGroupService(Integer groupService) {
        this.groupService = groupService;
    }

    @SerializedName("groupServiceCode")
    private String groupServiceCode;

    public String getGroupServiceCode() {
        return groupServiceCode;
    }

    public void setGroupServiceCode(String groupServiceCode) {
        this.groupServiceCode = groupServiceCode;
    }

    public Long getConfigChartAspectDetailId() {
        return configChartAspectDetailId;
    }

    public void setConfigChartAspectDetailId(Long configChartAspectDetailId) {
        this.configChartAspectDetailId = configChartAspectDetailId;
    }

    /**
     * Rebuilds mSearchData from the current fields, querying the local database on each call. It
     * also has a side effect: a null cycleTime is written back as NGAY.
     */
    public void updateFilterData(Context context){

        mSearchData = new SearchData();

        // A null serviceId leaves the target unset, but the dates and area are still filled in.
        if (serviceId != null) {
           // A comma-separated id list goes through getListTarget, which queries only once and
           // then reuses the cached list.
           if (hasMultiId(serviceId)) {
              mSearchData.setTargetInTreeList(getListTarget(context));
            } else {
               TargetInTreeRoomModel target;
               // With a service type, the lookup is narrowed by the numeric type from ViewUtils;
               // without one, the bare id is tried first.
               if (serviceType != null && !serviceType.isEmpty()) {

                   final int targetType = ViewUtils.getTypeFomStr(serviceType);
                   target = App.dashboardDatabase.targetTreeDao().findByIdInWithType(serviceId, targetType);

               } else {
                   target = App.dashboardDatabase.targetTreeDao().findById(serviceId);
                   //if not in the database => look it up by id and type
                   if (target == null) {

                       int typeTarget;
                       // The ranking flag picks the target type passed to the ProviderUtils
                       // fallback.
                       if (ranking) {
                           typeTarget = 2;
                       } else {
                           typeTarget = 1;
                       }
                       target = ProviderUtils.findTargetByIdAndType(serviceId, typeTarget);
                   }

               }
                mSearchData.setmTarget(target);
            }
        }

        mSearchData.setServiceId(serviceId);
        // curDate becomes the report date when toDate is given; firstDay is overwritten on both
        // branches below before it is read.
        Calendar curDate = Calendar.getInstance();
        Calendar date;
        Calendar firstDay = Calendar.getInstance();

        //ngay ket thuc bao cao ko co thi la yesterday
        if (toDate == null) {
            date = DateTimeUtils.getYesterday();
        } else {
            curDate.setTimeInMillis(toDate);
            date = curDate;
        }

        // Without fromDate, the start is derived from the report date. For a report date on the
        // 15th of a month in year Y: NGAY gives the 1st of that month, THANG and QUY give the
        // first day of Y, and NAM gives the first day of Y-1.
        if (fromDate == null) {

            // Cloning keeps the set calls below from moving the report date itself, which is
            // stored in mSearchData.
            firstDay = (Calendar) date.clone();
            if(cycleTime == null){
                firstDay = (Calendar) date.clone();
            }else {
                switch (cycleTime) {
                    case "NGAY":
                        firstDay = (Calendar) date.clone();
                        firstDay.set(Calendar.DAY_OF_MONTH, 1);
                        break;
                    case "THANG":
                        firstDay.set(Calendar.DAY_OF_MONTH, 1);
                        firstDay.set(Calendar.MONTH, 0);
                        break;
                    case "QUY":
                        firstDay.set(Calendar.DAY_OF_YEAR, 1);
                        firstDay.set(Calendar.MONTH, 0);
                        break;
                    case "NAM":
                        // set(year, month, day) keeps the time of day and moves to the first day
                        // of the previous year.
                        firstDay.set(firstDay.get(Calendar.YEAR) - 1, 0, 1);
                        break;
                    // Both week fields are set to 1; the resulting day depends on Calendar's field
                    // resolution and the locale's week rules.
                    case "TUAN":
                        firstDay.set(Calendar.WEEK_OF_YEAR, 1);
                        firstDay.set(Calendar.WEEK_OF_MONTH, 1);
                        break;
                    default:
                        firstDay = (Calendar) date.clone();
                }
            }
        } else {
            // A given fromDate is used here as is, but the null-cycleTime branch below still moves
            // it to day 1 of its month.
            firstDay.setTimeInMillis(fromDate);
        }
        mSearchData.setDate(date);

        //update area
        if (unit != null) {
            mSearchData.setProvice(ProviderUtils.findProvinceByCode(unit.getProvince()));
            mSearchData.setDistrict(ProviderUtils.findDistrictByCode(unit.getDistrict()));
            if(unit.getStation() != null)
                mSearchData.setStation(new BroadcastStationDTO(unit.getStation(), unit.getDistrict()));

            if(unit.getGroup() != null){
                mSearchData.setGroupAreaCode(unit.getGroup());
            }
        }


        // A null cycleTime takes period index 0 with the start moved to day 1, then the method
        // returns early. Example: with no toDate, fromDate or cycleTime, the report date is
        // yesterday and the start is the first day of yesterday's month.
        if (cycleTime == null) {
            cycleTime = "NGAY";
            firstDay.set(Calendar.DAY_OF_MONTH, 1);
            FilterSearchData filterSearchData = new FilterSearchData(0,
                    firstDay, date);
            mSearchData.setFilterSearchData(filterSearchData);
            if(filterRanking != null) {
                mSearchData.setRankingType(filterRanking);
            }
            return;
        } else {

            // Cycle codes map to FilterSearchData period indexes: NGAY 0, THANG 1, QUY 2, NAM 3,
            // TUAN 4. Any other code uses 0, with the start moved to day 1.
            switch (cycleTime) {
                case "NGAY":
                    FilterSearchData filterSearchDataNgay = new FilterSearchData(0,
                            firstDay, date);

                    mSearchData.setFilterSearchData(filterSearchDataNgay);
                    break;
                case "THANG":
                    FilterSearchData filterSearchDataThang = new FilterSearchData(1, firstDay, date);
                    mSearchData.setFilterSearchData(filterSearchDataThang);
                    break;
                case "QUY":
                    FilterSearchData filterSearchDataQuy = new FilterSearchData(2, firstDay, date);
                    mSearchData.setFilterSearchData(filterSearchDataQuy);
                    break;
                case "NAM":
                    FilterSearchData filterSearchDataNam = new FilterSearchData(3, firstDay, date);
                    mSearchData.setFilterSearchData(filterSearchDataNam);
                    break;
                case "TUAN":
                    FilterSearchData filterSearchDataTuan = new FilterSearchData(4, firstDay, date);
                    mSearchData.setFilterSearchData(filterSearchDataTuan);
                    break;
                default:
                    firstDay.set(Calendar.DAY_OF_MONTH, 1);
                    FilterSearchData filterSearchData = new FilterSearchData(0,
                            firstDay, date);
                    mSearchData.setFilterSearchData(filterSearchData);

            }
        }

        // Mirrors the early-return branch, so the ranking type is applied on both paths when
        // filterRanking is set.
        if(filterRanking != null) {
            mSearchData.setRankingType(filterRanking);
        }


    }

    @SerializedName("filterRanking")
    private String filterRanking;

    /**
     * Returns null until updateFilterData has run.
     */
    public SearchData getmSearchData() {
        return mSearchData;
    }

    //cho area va date
    public String getContentSearch(Context context) {

        // The label is area names joined by commas, then a dash and the period text. A non-null
        // subTitleChart wins even when empty; next comes the cached label.
        if (subTitleChart != null) {
            return subTitleChart;
        }

        if(mContentSearch !=null){
            return mContentSearch;
        }

        String searchContent = "";
        // Area text descends only while each level resolves: an unknown province adds nothing, and
        // an unknown district stops before the station.
        if (unit != null && unit.getProvince() != null) {
            UnitCorpRoomModel provinceDto = ProviderUtils.findProvinceByCode(unit.getProvince());
            if (provinceDto != null) {
                searchContent += provinceDto.getName();
                if (unit.getDistrict() != null) {
                    UnitCorpRoomModel districtDto = ProviderUtils.findDistrictByCode(unit.getDistrict());
                    if (districtDto != null) {
                        searchContent += ", " + districtDto.getName();

                        if (unit.getStation() != null) {
                            searchContent += ", " + unit.getStation();
                        }
                    }
                }
            } else {
                searchContent += "" + "";
            }
        }

        // With a non-blank cycle and both dates, FilterSearchData formats the period. With only
        // toDate, the bare date is used; otherwise no date text is added. A dash is inserted only
        // when area text already exists.
        if (cycleTime != null && !cycleTime.trim().isEmpty()
                && this.toDate != null && this.fromDate != null) {
            FilterSearchData filterSearchData = new FilterSearchData(cycleTime,
                    fromDate, toDate);

            //set search content
            if (filterSearchData.getFilterInfo() != null
                    && !filterSearchData.getFilterInfo().trim().isEmpty()) {
                if (!StringUtils.isEmpty(searchContent)) {
                    searchContent += " - ";
                }
                searchContent += filterSearchData.getFilterInfo();
            }
        } else if (getToDate() != null) {
            if (!StringUtils.isEmpty(searchContent)) {
                searchContent += " - ";
            }
            String strDate = DateTimeUtils.getDateNoHour(getToDate());
            searchContent += strDate;
        }

        // Cached even when empty, so later calls of either overload return it without rebuilding.
        mContentSearch=searchContent;

        return searchContent;

    }

    //cho area va date
    public String getContentSearch(Context context, boolean isGetDateFilter) {

        // Same layout as the other overload, but names come from ProviderUtils.findAreaByCode
        // using the context. Only toDate is shown, and only when isGetDateFilter is true. Both
        // overloads share the same caches.
        if (subTitleChart != null) {
            return subTitleChart;
        }

        if(mContentSearch !=null){
           return mContentSearch;
        }

        String searchContent = "";
        if (unit != null && unit.getProvince() != null) {
            UnitCorpRoomModel provinceDto = ProviderUtils.findAreaByCode(context, unit.getProvince());
            if (provinceDto != null) {
                searchContent += provinceDto.getName();
                if (unit.getDistrict() != null) {
                    UnitCorpRoomModel districtDto = ProviderUtils.findAreaByCode(context, unit.getDistrict());
                    if (districtDto != null) {
                        searchContent += ", " + districtDto.getName();

                        if (unit.getStation() != null) {
                            searchContent += ", " + unit.getStation();
                        }
                    }
                }
            } else {
                searchContent += "" + "";
            }
        }





        // Example: area text "P, D" with a toDate gives "P, D - " followed by the date from
        // DateTimeUtils.getDateNoHour.
        if (getToDate() != null && isGetDateFilter) {
            if (!StringUtils.isEmpty(searchContent)) {
                searchContent += " - ";
            }
            String strDate = DateTimeUtils.getDateNoHour(getToDate());
            searchContent += strDate;
        }

        mContentSearch=searchContent;
        return searchContent;
    }

    public String getListTargetName(Context context) {
        // Returns the cached names after the first call. serviceId must be non-null, since the
        // split runs outside the try block.
        if (mTargetName != null) {
            return mTargetName;
        }
        mTargetName = "";
        // A fresh target list is started on each rebuild; getListTarget relies on this to fill
        // listTarget.
        listTarget = new ArrayList<>();
        String[] arrIdTarget = serviceId.split(",");
        List<TargetInTreeRoomModel> listFind = new ArrayList<>();
        try {
            int targetType = 1;
            // split drops trailing empty strings, so a length of zero arises only when serviceId
            // holds nothing but commas; only then is the type taken from serviceType.
            if (arrIdTarget.length == 0) {
                targetType = ViewUtils.getTargetType(serviceType);
            }

            List<TargetInTreeRoomModel> list = App.dashboardDatabase.targetTreeDao()
                    .findInListIdInAll(arrIdTarget, targetType);
            if (list != null && !list.isEmpty()) {
                listFind.addAll(list);
            }

            // If the first query finds fewer rows than ids, a second query by style 1 runs over
            // the full id list and its rows are appended. Example: for ids A,B with only A found,
            // both A and B go to the second query.
            if (list == null || list.size() < arrIdTarget.length) {
                List<TargetInTreeRoomModel> listCTTD = App.dashboardDatabase.targetTreeDao().findListByIdListAndStyle(arrIdTarget, 1);
                if (listCTTD != null && !listCTTD.isEmpty()) {
                    listFind.addAll(listCTTD);
                }
            }

            // Non-null rows are added to listTarget and their names joined with ", ". Whether a
            // separator follows depends on the row's position in listFind.
            for (int i = 0; i < listFind.size(); i++) {

                if(listFind.get(i) != null){
                    listTarget.add(listFind.get(i));

                    mTargetName += listFind.get(i).getName();
                    if (i < listFind.size() - 1) {
                        mTargetName += ", ";
                    }
                }

            }
        } catch (Exception e) {
            // On failure, the names gathered so far are returned and stay cached.
            Logger.e(e);
        }
        return mTargetName;
    }

    public List<TargetInTreeRoomModel> getListTarget(Context context){
        // A list set through setListTarget, or left by an earlier lookup, is returned without
        // querying. If mTargetName is already cached while listTarget is null, getListTargetName
        // returns early and this returns null.
        if(listTarget!=null){
            return listTarget;
        }
        getListTargetName(context);
        return listTarget;
    }

    public FilterMetadata setListTarget(List<TargetInTreeRoomModel> listTarget) {
        this.listTarget = listTarget;
        return this;
    }

    /**
     * True only for a non-null id containing a comma: "A" gives false, "A,B" gives true.
     */
    public boolean hasMultiId(String id) {
        if (id == null) {
            return false;
        }
        if (id.contains(",")) {
            return true;
        }
        return false;
    }

    public String getCycleTime() {
        return cycleTime;
    }

    public FilterMetadata setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
        return this;
    }

    public Long getFromDate() {
        return fromDate;
    }

    public FilterMetadata setFromDate(Long fromDate) {
        this.fromDate = fromDate;
        return this;
    }

    public String getServiceName() {
        return serviceName;
    }

    public FilterMetadata setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public String getRelativyTime() {
        return relativyTime;
    }

    public FilterMetadata setRelativyTime(String relativyTime) {
        this.relativyTime = relativyTime;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Builds a new filter with the fields needed to pin a chart. unit is the same object, not a
     * copy. cycleTime, ranking, filterRanking, subTitleChart and the zoom settings are left unset
     * in the copy.
     */
    public FilterMetadata getMetadataToPinItemDashboard(){
        FilterMetadata metadata = new FilterMetadata();
        metadata.setServiceId(getServiceId());
        metadata.setServiceName(getServiceName());
        metadata.setFromDate(getFromDate());
        metadata.setToDate(getToDate());
        metadata.setUnit(getUnit());
        metadata.setRelativyTimeValue(getRelativyTimeValue());
        // The copy's relativyTime becomes CUSTOM whatever the source value was; otherwise the
        // source value is carried over.
        if(!StringUtils.isEmpty(getRelativyTimeValue())){
            //a relative time value is set, so the time is custom
            metadata.setRelativyTime("CUSTOM");
        }else{
            metadata.setRelativyTime(getRelativyTime());
        }

        metadata.setChannelId(getChannelId());
        metadata.setServiceType(getServiceType());
        metadata.setSubService(getSubService());
        metadata.setAreaCode(getAreaCode());
        metadata.setAreaLevel(getAreaLevel());

        metadata.setDrawType(getDrawType());
        metadata.setChartTime(getChartTime());
        metadata.setConfigChartAspectDetailId(getConfigChartAspectDetailId());
        return metadata;
    }

    @SerializedName("serviceType")
    private String serviceType;

    @SerializedName("subService")
    private String subService;

    @SerializedName("areaCode")
    private String areaCode;

    @SerializedName("areaLevel")
    private String areaLevel;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("drawType")
    private String drawType;

    /**
     * Stored under the JSON key rankingObject, not the field name.
     */
    @SerializedName("rankingObject")
    private String objectRanking;




    @SerializedName("chartTime")
    private String chartTime;



    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSubService() {
        return subService;
    }

    public FilterMetadata setSubService(String subService) {
        this.subService = subService;
        return this;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public FilterMetadata setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public String getAreaLevel() {
        return areaLevel;
    }

    public FilterMetadata setAreaLevel(String areaLevel) {
        this.areaLevel = areaLevel;
        return this;
    }

    public String getRelativyTimeValue() {
        return relativyTimeValue;
    }

    public FilterMetadata setRelativyTimeValue(String relativyTimeValue) {
        this.relativyTimeValue = relativyTimeValue;
        return this;
    }

    public String getFilterRanking() {
        return filterRanking;
    }

    public void setFilterRanking(String filterRanking) {
        this.filterRanking = filterRanking;
    }


    public String getDrawType() {
        return drawType;
    }

    public FilterMetadata setDrawType(String drawType) {
        this.drawType = drawType;
        return this;
    }

    public String getObjectRanking() {
        return objectRanking;
    }

    public void setObjectRanking(String objectRanking) {
        this.objectRanking = objectRanking;
    }


    public String getChartTime() {
        return chartTime;
    }

    public FilterMetadata setChartTime(String chartTime) {
        this.chartTime = chartTime;
        return this;
    }

    @SerializedName("subTitleChart")
    private String subTitleChart;

    /**
     * Returns an empty string for null. getContentSearch tests the raw field instead, so a null
     * here still lets the area and date label be built.
     */
    public String getSubTitleChart() {

        if(subTitleChart==null){
            return "";
        }
        return subTitleChart;

    }

    public void setSubTitleChart(String subTitleChart) {
        this.subTitleChart = subTitleChart;
    }

    @SerializedName("zoomType")
    private String zoomType;

    @SerializedName("groupBy")
    private String groupBy;

    @SerializedName("zoomUrl")
    private ZoomUrl zoomUrl;

    public String getZoomType() {
        return zoomType;
    }

    public FilterMetadata setZoomType(String zoomType) {
        this.zoomType = zoomType;
        return this;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public FilterMetadata setGroupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public ZoomUrl getZoomUrl() {
        return zoomUrl;
    }

    public FilterMetadata setZoomUrl(ZoomUrl zoomUrl) {
        this.zoomUrl = zoomUrl;
        return this;
    }
}
