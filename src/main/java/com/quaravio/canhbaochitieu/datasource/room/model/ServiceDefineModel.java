/*
 * Describes one service definition that is both a Room table row and a Gson-mapped JSON object.
 * The @SerializedName keys let Gson fill the fields from JSON, while Room stores the same fields
 * as columns. The nested threshold list is packed into one column by ConvertersThreshold. Room
 * rebuilds rows through the full-argument constructor because the other two constructors are
 * marked @Ignore. shouldShow reads the text fields to decide whether the definition carries
 * anything worth showing.
 */
package com.quaravio.canhbaochitieu.datasource.room.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.quaravio.canhbaochitieu.datasource.room.converter.ConvertersThreshold;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Entity
public class ServiceDefineModel implements Serializable {

    /**
     * Local row key only. With autoGenerate, Room assigns a new value on insert when the field is
     * 0, so a freshly parsed object with id 0 gets a fresh key instead of overwriting an existing
     * row.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Gson maps the JSON key serviceId to this differently cased field. Renaming any of these
     * fields leaves the JSON mapping intact but changes the Room column name, which defaults to
     * the field name.
     */
    @SerializedName("serviceId")
    private String serviceID;

    @SerializedName("serviceName")
    private String serviceName;

    @SerializedName("serviceDescription")
    private String serviceDesc;

    @SerializedName("dayFormula")
    private String dayFormular;

    @SerializedName("monthFormula")
    private String monthFormular;

    @SerializedName("expression")
    private String expression;

    @SerializedName("serviceType")
    private String serviceType;

    @SerializedName("weekFormula")
    private String weekFormula;

    @SerializedName("quarterFormula")
    private String quarterFormula;

    @SerializedName("yearFormula")
    private String yearFormula;

    @SerializedName("kpiType")
    private String kpiType;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("groupId")
    private String groupId;

    private String serviceDescStripAcent;

    /**
     * Room cannot hold a List directly, so ConvertersThreshold stores the whole list in a single
     * column. Each element groups the colour and content entries for one cycleTime.
     */
    @SerializedName("threshold")
    @TypeConverters(ConvertersThreshold.class)
    private List<Threshold> threshold;

    @Ignore
    public ServiceDefineModel() {
    }

    /**
     * The constructor Room uses to rebuild rows. Room matches its parameters to fields by name, so
     * when a field is renamed or retyped, its parameter must keep the same name and type.
     */
    public ServiceDefineModel(@NonNull int id, String serviceID, String serviceName, String serviceDesc, String dayFormular, String monthFormular, String expression, String serviceType, String weekFormula, String quarterFormula, String yearFormula, String kpiType, String groupName, String groupId, String serviceDescStripAcent, List<Threshold> threshold) {
        this.id = id;
        this.serviceID = serviceID;
        this.serviceName = serviceName;
        this.serviceDesc = serviceDesc;
        this.dayFormular = dayFormular;
        this.monthFormular = monthFormular;
        this.expression = expression;
        this.serviceType = serviceType;
        this.weekFormula = weekFormula;
        this.quarterFormula = quarterFormula;
        this.yearFormula = yearFormula;
        this.kpiType = kpiType;
        this.groupName = groupName;
        this.groupId = groupId;
        this.serviceDescStripAcent = serviceDescStripAcent;
        this.threshold = threshold;
    }

    /**
     * Sets only the description, leaving id 0 and everything else null. A non-empty description
     * alone is enough to make shouldShow return true.
     */
    @Ignore
    public ServiceDefineModel(String serviceDesc) {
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

    public void setServiceDescStripAcent(String serviceDescStripAcent) {
        this.serviceDescStripAcent = serviceDescStripAcent;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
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

    public List<Threshold> getThreshold() {
        return threshold;
    }

    public void setThreshold(List<Threshold> threshold) {
        this.threshold = threshold;
    }

    /**
     * Returns true when at least one of seven fields is non-null and not "": description, day,
     * month, year, week or quarter formula, or expression. The uneven parentheses do not change
     * this, because && binds tighter than || and every group is joined by ||. Example: all null
     * except weekFormula = "x" gives true, while all seven null or "" gives false. Name, type,
     * kpiType, group and threshold are never consulted.
     */
    public boolean shouldShow(){
        return (getServiceDesc() != null && !"".equals(getServiceDesc()))
                || (getDayFormular() != null && !"".equals( getDayFormular())
                || (getMonthFormular() != null && !"".equals( getMonthFormular()))
                || (getYearFormula() != null && !"".equals( getYearFormula())
                || (getWeekFormula() != null && !"".equals( getWeekFormula()))
                || (getQuarterFormula() != null && !"".equals( getQuarterFormula()))
                || getExpression() != null && !"".equals( getExpression())));
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing ServiceDefineModel. It
     * holds one cycleTime together with the list of colour/content entries that apply to it.
     */
    public class Threshold {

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
         * One colour/content pair inside a Threshold. It is itself a non-static inner class of
         * Threshold.
         */
        public class Thresholds {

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
