/*
 * Carries the request parameters for dashboard data as one mutable holder of strings and two long
 * values. Each constructor fills a different subset. Two set group identifiers and mark
 * suggestions as accepted; two set a cycle time, a range, a service, and either an area code or
 * location filters. Fields that a constructor skips stay null, or 0 for the longs, until a setter
 * fills them.
 */
package com.quaravio.canhbaochitieu.offline;

public class ParamRequestDashboard {

    private String groupId, groupType, groupServiceCode, cycleTime, acceptSuggest;

    private long toDate, fromDate;
    /**
     * dashboardType is not set by any constructor; it is only filled through its setter.
     */
    private String serviceId, areaCode, dashboardType;
    private String provinceId, districtId, stationCode, rankingObject, khoiId, timeEquivalen;

    /**
     * Takes groupServiceCode before groupType, the reverse of the four-argument constructor below,
     * so moving a call between the two means reordering its arguments.
     */
    public ParamRequestDashboard(String groupId, String groupServiceCode, String groupType) {
        this.groupId = groupId;
        this.groupType = groupType;
        this.groupServiceCode = groupServiceCode;
        // Only the two group constructors set this; the range constructors leave acceptSuggest
        // null.
        acceptSuggest = "accept";
    }

    public ParamRequestDashboard(String groupId, String groupType, String groupServiceCode, String cycleTime) {
        this.groupId = groupId;
        this.groupType = groupType;
        this.groupServiceCode = groupServiceCode;
        this.cycleTime = cycleTime;
        acceptSuggest = "accept";
    }


    /**
     * The arguments run toDate and then fromDate. Both are long, so passing them in from-to order
     * compiles and silently swaps the range.
     */
    public ParamRequestDashboard(String cycleTime, long toDate, long fromDate, String serviceId, String areaCode) {
        this.cycleTime = cycleTime;
        this.toDate = toDate;
        this.fromDate = fromDate;
        this.serviceId = serviceId;
        this.areaCode = areaCode;
    }

    /**
     * Sets the province, district, station, ranking, khoiId and timeEquivalen filters but not
     * areaCode, which stays null. The five-argument form is the reverse: it sets areaCode and none
     * of these. The group fields are also left null.
     */
    public ParamRequestDashboard(String cycleTime, long toDate, long fromDate, String serviceId, String provinceId
            , String districtId, String stationCode, String rankingObject, String khoiId, String timeEquivalen) {
        this.cycleTime = cycleTime;
        this.toDate = toDate;
        this.fromDate = fromDate;
        this.serviceId = serviceId;
        this.provinceId = provinceId;
        this.districtId = districtId;
        this.stationCode = stationCode;
        this.rankingObject = rankingObject;
        this.khoiId = khoiId;
        this.timeEquivalen = timeEquivalen;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getRankingObject() {
        return rankingObject;
    }

    public void setRankingObject(String rankingObject) {
        this.rankingObject = rankingObject;
    }

    public String getKhoiId() {
        return khoiId;
    }

    public void setKhoiId(String khoiId) {
        this.khoiId = khoiId;
    }

    public String getTimeEquivalen() {
        return timeEquivalen;
    }

    public void setTimeEquivalen(String timeEquivalen) {
        this.timeEquivalen = timeEquivalen;
    }

    public long getToDate() {
        return toDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }

    public long getFromDate() {
        return fromDate;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupServiceCode() {
        return groupServiceCode;
    }

    public void setGroupServiceCode(String groupServiceCode) {
        this.groupServiceCode = groupServiceCode;
    }

    public String getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
    }

    public String getAcceptSuggest() {
        return acceptSuggest;
    }

    public void setAcceptSuggest(String acceptSuggest) {
        this.acceptSuggest = acceptSuggest;
    }

    public String getDashboardType() {
        return dashboardType;
    }

    public void setDashboardType(String dashboardType) {
        this.dashboardType = dashboardType;
    }
}
