/*
 * Room entity for one area scope, holding service id, area code, group service id and cycle, read
 * from JSON under the names in the public constants, plus a database row id. AreaScopes wraps a
 * list of these.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class AreaScope implements Serializable {
    public static final String SERVICE_ID_STR = "serviceId";
    public static final String AREA_CODE_STR = "areaCode";
    public static final String GROUP_SERVICE_ID_STR = "groupServiceId";
    public static final String CYCLE_STR = "cycle";
    /**
     * Boxed Integer ids stay null when the JSON omits them, unlike the int _id.
     */
    @SerializedName(SERVICE_ID_STR)
    private Integer serviceId;
    @SerializedName(AREA_CODE_STR)
    private String areaCode;
    @SerializedName(GROUP_SERVICE_ID_STR)
    private Integer groupServiceId;
    @SerializedName(CYCLE_STR)
    private String cycle;
    /**
     * Room assigns a new id on insert when this is 0, the default for a newly built object.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;

    public AreaScope() {

    }

    @Ignore
    public AreaScope(Integer serviceId, String areaCode, Integer groupServiceId, String cycle) {
        this.serviceId = serviceId;
        this.areaCode = areaCode;
        this.groupServiceId = groupServiceId;
        this.cycle = cycle;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Integer getGroupServiceId() {
        return groupServiceId;
    }

    public void setGroupServiceId(Integer groupServiceId) {
        this.groupServiceId = groupServiceId;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
