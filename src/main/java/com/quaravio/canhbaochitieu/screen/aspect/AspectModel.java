/*
 * Holds the request parameters of an aspect ranking as a value that cannot change after
 * construction: nine fields are set once, and five of them have getters.
 */
package com.quaravio.canhbaochitieu.screen.aspect;

/**
 * Request parameters of an aspect ranking, derived once by AspectUtils.genAspectParam.
 */
public class AspectModel {
    private String serviceId;
    private Long fromDate;
    private Long date;
    private String provinceCode;
    private String districtCode;
    private String stationId;
    private String groupAreaCode;
    private String areaCode;
    private String cycleTime;

    /**
     * Arguments are stored as given, without checks. fromDate and date are boxed, so either may be
     * null, and callers of getFromDate or getDate must allow for that.
     */
    public AspectModel(String serviceId, Long fromDate, Long date, String provinceCode, String districtCode,
                       String stationId, String groupAreaCode, String areaCode, String cycleTime) {
        this.serviceId = serviceId;
        this.fromDate = fromDate;
        this.date = date;
        this.provinceCode = provinceCode;
        this.districtCode = districtCode;
        this.stationId = stationId;
        this.groupAreaCode = groupAreaCode;
        this.areaCode = areaCode;
        this.cycleTime = cycleTime;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Long getFromDate() {
        return fromDate;
    }

    public Long getDate() {
        return date;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCycleTime() {
        return cycleTime;
    }
}
