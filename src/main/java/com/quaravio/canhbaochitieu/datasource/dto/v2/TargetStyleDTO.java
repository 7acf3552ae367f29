/*
 * Stores a KPI display style both as a Room table row and as a Gson-mapped JSON object: style id,
 * color, short and long labels, KPI type and group. Room builds rows through the seven-argument
 * constructor, the only one without @Ignore, and assigns _id itself.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class TargetStyleDTO implements Serializable {
    
    /**
     * Room generates this key on insert when it is 0, so new objects should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;
    
    @SerializedName("styleID")
    private String styleId;
    
    @SerializedName("color")
    private String color;
    
    /**
     * The JSON key "text" fills aliasName and "desc" fills fullName, so the field names differ
     * from the wire names.
     */
    @SerializedName("text")
    private String aliasName;
    
    @SerializedName("desc")
    private String fullName;

    @SerializedName("kpiType")
    private String kpiType;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    @Ignore
    public TargetStyleDTO() {
    }

    public TargetStyleDTO(String styleId, String color, String aliasName, String fullName, String kpiType, String groupId, String groupName) {
        this.styleId = styleId;
        this.color = color;
        this.aliasName = aliasName;
        this.fullName = fullName;
        this.kpiType = kpiType;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    /**
     * Leaves kpiType, groupId and groupName null.
     */
    @Ignore
    public TargetStyleDTO(String styleId, String color, String aliasName, String fullName) {
        this.styleId = styleId;
        this.color = color;
        this.aliasName = aliasName;
        this.fullName = fullName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getKpiType() {
        return kpiType;
    }

    public void setKpiType(String kpiType) {
        this.kpiType = kpiType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    /**
     * Falls back to black "#000000" when no color is set, so this getter never returns null.
     */
    public String getColor() {
        return color == null ? "#000000" : color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
