/*
 * Describes one service or KPI definition: its id, name, descriptions, formulas for day, week,
 * month, quarter and year, an expression, type, KPI type, group and threshold. Rows live in the
 * "service_define" table with an auto-increment id. The class can travel both as a Parcelable and
 * through Java serialization. The Parcel constructor and writeToParcel share one fixed order of
 * sixteen values, different from the field order, so both must change together.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("service_define")
public class ServiceDefineEntity implements Parcelable, Serializable {
    /**
     * Each constant equals the name of a field (serviceID, serviceName, serviceType, kpiType), so
     * those columns can be named in queries.
     */
    public static final String SERVICE_ID = "serviceID";
    public static final String SERVICE_NAME = "serviceName";
    public static final String SERVICE_TYPE = "serviceType";
    public static final String KPI_TYPE = "kpiType";

    /**
     * LiteOrm assigns this on insert. It is separate from serviceID, which is a string field.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String serviceID;
    private String serviceName;
    private String serviceDesc;
    private String dayFormular;
    /**
     * The five period formulas are held as plain strings. This class stores and carries them but
     * never evaluates them.
     */
    private String weekFormular;
    private String quarterFormular;
    private String monthFormular;
    private String yearFormular;
    private String expression;
    private String serviceDescStrip;
    private String serviceType;
    private String kpiType;
    private String groupName;
    private String groupId;
    /**
     * Declared last and read and written last in the Parcel. Its accessors come after CREATOR, and
     * setThreshold returns void, unlike the other setters.
     */
    private String threshold;

    public ServiceDefineEntity() {
    }

    /**
     * Reads monthFormular before weekFormular and quarterFormular, matching writeToParcel rather
     * than the declaration order. Any mismatch would shift every later string into the wrong
     * field.
     */
    protected ServiceDefineEntity(Parcel in) {
        id = in.readInt();
        serviceID = in.readString();
        serviceName = in.readString();
        serviceDesc = in.readString();
        dayFormular = in.readString();
        monthFormular = in.readString();
        weekFormular = in.readString();
        quarterFormular = in.readString();
        yearFormular = in.readString();
        expression = in.readString();
        serviceDescStrip = in.readString();
        serviceType = in.readString();
        kpiType = in.readString();
        groupName = in.readString();
        groupId = in.readString();
        threshold = in.readString();
    }

    public int getId() {
        return id;
    }

    /**
     * Setters return this so a definition can be built in one expression, e.g. new
     * ServiceDefineEntity().setServiceID(id).setServiceName(name).setKpiType(k).
     */
    public ServiceDefineEntity setId(int id) {
        this.id = id;
        return this;
    }

    public String getServiceID() {
        return serviceID;
    }

    public ServiceDefineEntity setServiceID(String serviceID) {
        this.serviceID = serviceID;
        return this;
    }

    public String getServiceName() {
        return serviceName;
    }

    public ServiceDefineEntity setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public ServiceDefineEntity setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
        return this;
    }

    public String getDayFormular() {
        return dayFormular;
    }

    public ServiceDefineEntity setDayFormular(String dayFormular) {
        this.dayFormular = dayFormular;
        return this;
    }

    public String getQuarterFormular() {
        return quarterFormular;
    }

    public ServiceDefineEntity setQuarterFormular(String quarterFormular) {
        this.quarterFormular = quarterFormular;
        return this;
    }

    public String getWeekFormular() {
        return weekFormular;
    }

    public ServiceDefineEntity setWeekFormular(String weekFormular) {
        this.weekFormular = weekFormular;
        return this;
    }

    public String getYearFormular() {
        return yearFormular;
    }

    public ServiceDefineEntity setYearFormular(String yearFormular) {
        this.yearFormular = yearFormular;
        return this;
    }

    public String getMonthFormular() {
        return monthFormular;
    }

    public ServiceDefineEntity setMonthFormular(String monthFormular) {
        this.monthFormular = monthFormular;
        return this;
    }

    public String getExpression() {
        return expression;
    }

    public ServiceDefineEntity setExpression(String expression) {
        this.expression = expression;
        return this;
    }

    public String getServiceDescStrip() {
        return serviceDescStrip;
    }

    public ServiceDefineEntity setServiceDescStrip(String serviceDescStrip) {
        this.serviceDescStrip = serviceDescStrip;
        return this;
    }

    public String getServiceType() {
        return serviceType;
    }

    public ServiceDefineEntity setServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    public String getKpiType() {
        return kpiType;
    }

    public ServiceDefineEntity setKpiType(String kpiType) {
        this.kpiType = kpiType;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public ServiceDefineEntity setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public ServiceDefineEntity setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same sixteen-value order as the Parcel constructor. writeString and readString
        // keep null strings as null.
        dest.writeInt(id);
        dest.writeString(serviceID);
        dest.writeString(serviceName);
        dest.writeString(serviceDesc);
        dest.writeString(dayFormular);
        dest.writeString(monthFormular);
        dest.writeString(weekFormular);
        dest.writeString(quarterFormular);
        dest.writeString(yearFormular);
        dest.writeString(expression);
        dest.writeString(serviceDescStrip);
        dest.writeString(serviceType);
        dest.writeString(kpiType);
        dest.writeString(groupName);
        dest.writeString(groupId);
        dest.writeString(threshold);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor. newArray gives the typed arrays
     * that Parcel needs for arrays of this class.
     */
    public static final Creator<ServiceDefineEntity> CREATOR = new Creator<ServiceDefineEntity>() {
        @Override
        public ServiceDefineEntity createFromParcel(Parcel in) {
            return new ServiceDefineEntity(in);
        }

        @Override
        public ServiceDefineEntity[] newArray(int size) {
            return new ServiceDefineEntity[size];
        }
    };

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }
}
