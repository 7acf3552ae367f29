/*
 * Describes the filter behind a chart: its service, area, time range, cycle, unit and drawing
 * options, read from and written to JSON by Gson under the keys in each @SerializedName. Most
 * setters return this, so a filter can be built in one chained expression. The setters of
 * groupService, channelId, serviceType, filterRanking, objectRanking and subTitleChart return void
 * and end a chain. getMetadataToPinItemDashboard builds a reduced copy that holds only the fields
 * kept for a pinned dashboard item.
 */
package com.torrarex.chatlib.mbi.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterMetadata implements Serializable {

    //Biểu đồ xếp hạng
    @SerializedName("ranking")
    private boolean ranking;
    @SerializedName("filterRanking")
    private String filterRanking;

    @SerializedName("serviceId")
    private String serviceId;

    @SerializedName("subService")
    private String subService;

    /**
     * The Java name objectRanking differs from its JSON key rankingObject. Renaming the field
     * leaves the JSON unchanged, but changing the annotation stops it matching existing payloads.
     */
    @SerializedName("rankingObject")
    private String objectRanking;

    @SerializedName("serviceName")
    private String serviceName;

    @SerializedName("areaCode")
    private String areaCode;

    @SerializedName("areaLevel")
    private String areaLevel;

    private String mContentSearch;

    @SerializedName("cycleTime")
    private String cycleTime;

    /**
     * The boxed Long lets a fromDate absent from the JSON stay null rather than become 0, so
     * callers must check for null before unboxing; the same holds for toDate.
     */
    @SerializedName("fromDate")
    private Long fromDate;

    @SerializedName("toDate")
    private Long toDate;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("serviceType")
    private String serviceType;

    @SerializedName("groupService")
    private Integer groupService;

    /**
     * relativyTime and relativyTimeValue are separate keys, and getMetadataToPinItemDashboard
     * carries only relativyTimeValue into the pinned copy.
     */
    @SerializedName("relativyTime")
    private String relativyTime;

    @SerializedName("relativyTimeValue")
    private String relativyTimeValue;

    @SerializedName("unit")
    private Unit unit;

    @SerializedName("drawType")
    private String drawType;

    @SerializedName("chartTime")
    private String chartTime;

    @SerializedName("zoomType")
    private String zoomType;

    @SerializedName("groupBy")
    private String groupBy;

    /**
     * Like mContentSearch, this field is keyed in JSON by its own name, mTargetName.
     */
    private String mTargetName;

    @SerializedName("subTitleChart")
    private String subTitleChart;

    public static final String SERVICE_TYPE_GROUP = "GROUP";
    public static final String SERVICE_TYPE_RANKING = "RANKING";
    public static final String SERVICE_TYPE_DASHBOARD = "DASHBOARD";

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

    public Integer getGroupService() {
        return groupService;
    }

    public void setGroupService(Integer groupService) {
        this.groupService = groupService;
    }

    /**
     * Treats a comma anywhere in id as a list of ids: "a,b" gives true, while "a" and null give
     * false. It reads only its argument, never this object's fields.
     */
    public boolean hasMultiId(String id) {
        return id != null && id.contains(",");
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
     * Builds a new FilterMetadata from thirteen fields of this one: service id, name and type, sub
     * service, both dates, unit, relative time value, channel, area code and level, draw type and
     * chart time. The ranking fields, cycleTime, relativyTime, groupService, zoomType, groupBy and
     * subTitleChart stay at their defaults in the copy. The Unit object is assigned by reference,
     * so both instances share it.
     */
    public FilterMetadata getMetadataToPinItemDashboard() {
        FilterMetadata filterMetadata = new FilterMetadata();
        filterMetadata.setServiceId(getServiceId());
        filterMetadata.setServiceName(getServiceName());
        filterMetadata.setFromDate(getFromDate());
        filterMetadata.setToDate(getToDate());
        filterMetadata.setUnit(getUnit());
        filterMetadata.setRelativyTimeValue(getRelativyTimeValue());
        filterMetadata.setChannelId(getChannelId());
        filterMetadata.setServiceType(getServiceType());
        filterMetadata.setSubService(getSubService());
        filterMetadata.setAreaCode(getAreaCode());
        filterMetadata.setAreaLevel(getAreaLevel());
        filterMetadata.setDrawType(getDrawType());
        filterMetadata.setChartTime(getChartTime());
        return filterMetadata;
    }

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

    /**
     * Maps a null subtitle to the empty string, so callers can concatenate or display it without a
     * null check; the field itself stays null.
     */
    public String getSubTitleChart() {
        return subTitleChart == null ? "" : subTitleChart;
    }

    public void setSubTitleChart(String subTitleChart) {
        this.subTitleChart = subTitleChart;
    }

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
}
