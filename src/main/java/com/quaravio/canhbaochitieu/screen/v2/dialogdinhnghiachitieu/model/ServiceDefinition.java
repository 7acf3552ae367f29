/*
 * Holds one service definition as read from JSON through Gson: id, name, description, formulas per
 * day, week, month, quarter and year, an expression, type fields, group fields and a list of
 * thresholds. Each Threshold pairs a cycleTime with a list of Thresholds entries, and each entry
 * carries a color and a content string. The class and both nested classes are Serializable, so a
 * whole instance can be passed along as one value. shouldShow decides from the text fields alone
 * whether there is anything worth displaying.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceDefinition implements Serializable {

    @SerializedName("serviceId")
    private String serviceID;

    @SerializedName("serviceName")
    private String serviceName;

    @SerializedName("serviceDescription")
    private String serviceDesc;

    @SerializedName("dayFormula")
    private String dayFormular;

    @SerializedName("weekFormula")
    private String weekFormula;

    @SerializedName("monthFormula")
    private String monthFormular;

    @SerializedName("quarterFormula")
    private String quarterFormula;

    @SerializedName("yearFormula")
    private String yearFormula;

    @SerializedName("expression")
    private String expression;

    /**
     * Has no SerializedName annotation, so Gson reads and writes it under the field name itself;
     * its setter returns this so it can be chained after construction.
     */
    private String serviceDescStripAcent;

    @SerializedName("serviceType")
    private String serviceType;

    @SerializedName("threshold")
    private List<Threshold> threshold;

    @SerializedName("kpiType")
    private String kpiType;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("groupId")
    private String groupId;

    public ServiceDefinition() {
    }

    /**
     * Sets only the description and leaves every other field null, so shouldShow then returns true
     * only when this description is non-empty.
     */
    public ServiceDefinition(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getDayFormular() {
        return dayFormular;
    }

    public void setDayFormular(String dayFormular) {
        this.dayFormular = dayFormular;
    }

    public String getMonthFormular() {
        return monthFormular;
    }

    public void setMonthFormular(String monthFormular) {
        this.monthFormular = monthFormular;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getServiceDescStripAcent() {
        return serviceDescStripAcent;
    }

    public String getWeekFormula() {
        return weekFormula;
    }

    public void setWeekFormula(String weekFormula) {
        this.weekFormula = weekFormula;
    }

    public String getQuarterFormula() {
        return quarterFormula;
    }

    public void setQuarterFormula(String quarterFormula) {
        this.quarterFormula = quarterFormula;
    }

    public String getYearFormula() {
        return yearFormula;
    }

    public void setYearFormula(String yearFormula) {
        this.yearFormula = yearFormula;
    }

    public ServiceDefinition setServiceDescStripAcent(String serviceDescStripAcent) {
        this.serviceDescStripAcent = serviceDescStripAcent;
        return this;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Like setServiceDescStripAcent, this returns this for chaining, while the other setters
     * return nothing.
     */
    public ServiceDefinition setServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    public List<Threshold> getThreshold() {
        return threshold;
    }

    public void setThreshold(List<Threshold> threshold) {
        this.threshold = threshold;
    }

    public String getKpiType() {
        return kpiType;
    }

    public void setKpiType(String kpiType) {
        this.kpiType = kpiType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns true as soon as one of seven text fields is non-null and not the empty string: the
     * description, the day, month, year, week and quarter formulas, or the expression. Name, id,
     * type, group and thresholds are never consulted, and a single space counts as present.
     * Example: everything null except weekFormula "SUM(x)" gives true; all seven null or "" gives
     * false.
     */
    public boolean shouldShow() {
        return (this.getServiceDesc() != null && !"".equals(this.getServiceDesc()))
                || (this.getDayFormular() != null && !"".equals(this.getDayFormular()))
                || (this.getMonthFormular() != null && !"".equals(this.getMonthFormular()))
                || (this.getYearFormula() != null && !"".equals(this.getYearFormula()))
                || (this.getWeekFormula() != null && !"".equals(this.getWeekFormula()))
                || (this.getQuarterFormula() != null && !"".equals(this.getQuarterFormula()))
                || (this.getExpression() != null && !"".equals(this.getExpression()));
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing ServiceDefinition;
     * thresholds holds the entries that belong to its single cycleTime value.
     */
    public class Threshold implements Serializable {


        @SerializedName("cycleTime")
        private String cycleTime;
        @SerializedName("thresholds")
        private List<Thresholds> thresholds;

        public String getCycleTime() {
            return cycleTime;
        }

        public void setCycleTime(String cycleTime) {
            this.cycleTime = cycleTime;
        }

        public List<Thresholds> getThresholds() {
            return thresholds;
        }

        public void setThresholds(List<Thresholds> thresholds) {
            this.thresholds = thresholds;
        }

        /**
         * Also a non-static inner class, nested inside Threshold; an entry is only a color string
         * and a content string, and nothing here parses the color.
         */
        public class Thresholds implements Serializable {
            @SerializedName("color")
            private String color;
            @SerializedName("content")
            private String content;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
