/*
 * Carries six string filter values: services, area, draw value, product ids, cycle time and
 * grouping. They can be filled either through the no-argument constructor and the setters or all
 * at once through the six-argument constructor. The fields are package-private, so other classes
 * in this package can read or write them directly without going through the accessors.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

public class GetCommentLIst {
    String listServices;
    String listArea;
    String listDrawValue;
    String listPrdId;
    /**
     * Kept as a string like every other field, so no format or range is checked for cycleTime.
     */
    String cycleTime;
    String groupBy;

    public GetCommentLIst() {

    }

    /**
     * All six parameters are Strings, so arguments passed in the wrong order still compile and are
     * stored in the wrong fields; the order is services, area, draw value, product ids, cycle time
     * and group-by.
     */
    public GetCommentLIst(String listServices, String listArea, String listDrawValue, String listPrdId, String cycleTime, String groupBy) {
        this.listServices = listServices;
        this.listArea = listArea;
        this.listDrawValue = listDrawValue;
        this.listPrdId = listPrdId;
        this.cycleTime = cycleTime;
        this.groupBy = groupBy;
    }

    public String getListServices() {
        return listServices;
    }

    public void setListServices(String listServices) {
        this.listServices = listServices;
    }

    public String getListArea() {
        return listArea;
    }

    public void setListArea(String listArea) {
        this.listArea = listArea;
    }

    public String getListDrawValue() {
        return listDrawValue;
    }

    public void setListDrawValue(String listDrawValue) {
        this.listDrawValue = listDrawValue;
    }

    public String getListPrdId() {
        return listPrdId;
    }

    public void setListPrdId(String listPrdId) {
        this.listPrdId = listPrdId;
    }

    public String getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }
}
