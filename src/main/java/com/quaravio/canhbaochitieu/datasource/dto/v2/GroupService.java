/*
 * Identifies a service group by id, code, name, a vtt flag and an available-cycle string, read
 * from JSON by Gson and writable with Java serialization. copy produces an independent instance,
 * and equalTo compares two instances field by field. equals and hashCode are not overridden, so
 * hash collections and == still compare by identity.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class GroupService implements Serializable {

    @SerializedName("groupId")
    private Integer groupId;

    @SerializedName("groupCode")
    private String groupCode;

    @SerializedName("groupName")
    private String groupName;

    /**
     * The JSON key is vtt, while the field is isVtt and its accessors are isVtt and setVtt.
     */
    @SerializedName("vtt")
    private boolean isVtt;

    @SerializedName("cycleAvailable")
    private String cycleAvailable;

    public GroupService() {
    }

    public GroupService(Integer groupId, String groupCode, String groupName, boolean isVtt, String cycleAvailable) {
        this.groupId = groupId;
        this.groupCode = groupCode;
        this.groupName = groupName;
        this.isVtt = isVtt;
        this.cycleAvailable = cycleAvailable;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isVtt() {
        return isVtt;
    }

    public void setVtt(boolean vtt) {
        isVtt = vtt;
    }

    public String getCycleAvailable() {
        return cycleAvailable;
    }

    public void setCycleAvailable(String cycleAvailable) {
        this.cycleAvailable = cycleAvailable;
    }

    /**
     * Every field is a String, an Integer or a boolean, all immutable, so changing the copy
     * through its setters never affects the original.
     */
    public GroupService copy() {
        GroupService copy = new GroupService();
        copy.setGroupId(this.groupId);
        copy.setGroupCode(this.groupCode);
        copy.setGroupName(this.groupName);
        copy.setVtt(this.isVtt);
        copy.setCycleAvailable(this.cycleAvailable);
        return copy;
    }

    /**
     * Uses Objects.equals, so a null field matches only a null field; one null and one non-null
     * cycleAvailable make the result false. The argument must not be null, because its getters are
     * called directly.
     */
    public boolean equalTo(@NonNull GroupService serviceToCompare) {
        return Objects.equals(serviceToCompare.getGroupName(), this.groupName)
                && Objects.equals(serviceToCompare.getCycleAvailable(), this.cycleAvailable)
                && Objects.equals(serviceToCompare.getGroupCode(), this.groupCode)
                && Objects.equals(serviceToCompare.getGroupId(), this.groupId)
                && serviceToCompare.isVtt() == this.isVtt;
    }

    @Override
    public String toString() {
        return "GroupService{" +
                "groupId=" + groupId +
                ", groupCode='" + groupCode + '\'' +
                ", groupName='" + groupName + '\'' +
                ", isVtt=" + isVtt +
                ", cycleAvailable='" + cycleAvailable + '\'' +
                '}';
    }
}
