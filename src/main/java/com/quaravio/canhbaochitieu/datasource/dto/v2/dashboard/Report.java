/*
 * Describes one dashboard report group as mapped from JSON by Gson, with its id, name, type,
 * service code and id, flags and label color. The Boolean flags are read through getters that turn
 * a missing value into false. groupType is matched against the string constants by the two type
 * checks. transformToGroupService converts the report into a GroupService, parsing the string
 * service id to an int.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import android.graphics.Color;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.google.gson.annotations.SerializedName;

public class Report {
    public static final String USER_ANALYSTIC = "USER_ANALYSTIC";
    public static final String USER_ANALYSTIC_TD = "USER_ANALYSTIC_TD";
    public static final String TABLE_ASPECT_INFO = "TABLE_ASPECT_INFO";
    public static final String ASPECT_INFO = "ASPECT_INFO";

    public enum Action {
        CREATE, EDIT, CLONE
    }

    private String groupId;
    private String groupName;
    private String groupType;

    private String groupServiceCode;

    @SerializedName("groupServiceId")
    private String groupServiceId;

    @SerializedName("dashboardType")
    private String dashboardType;

    private Boolean edit;
    /**
     * Maps the JSON key "switch", which cannot be used as a Java field name.
     */
    @SerializedName("switch")
    private Boolean isSwitch;
    @SerializedName("clone")
    private Boolean isClone;
    @SerializedName("colorLabel")
    private String colorLabel;
    @SerializedName("cycleTDAvailable")
    private String cycleTDAvailable;


    @SerializedName("vtt")

    private Boolean vtt;

    public Report(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public Report(String groupId, String type, String groupServiceCode) {
        this.groupId = groupId;
        this.groupType = type;
        this.groupServiceCode = groupServiceCode;
    }

    public Report(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Boolean getEdit() {
        return edit;
    }

    public Report setEdit(Boolean edit) {
        this.edit = edit;
        return this;
    }

    /**
     * getType, getGroupType and both setters all read or write the same groupType field.
     */
    public String getType() {
        return groupType;
    }

    public void setType(String type) {
        this.groupType = type;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * A flag absent from the JSON reads as false.
     */
    public boolean isSwitch() {
        return isSwitch == null ? false : isSwitch;
    }

    public Report setSwitch(Boolean aSwitch) {
        isSwitch = aSwitch;
        return this;
    }

    /**
     * True for TABLE_ASPECT_INFO, ASPECT_INFO and USER_ANALYSTIC_TD; isChartExceptUserAnalystic
     * accepts the same set without USER_ANALYSTIC_TD. A null groupType gives false because the
     * constants are the receivers of equals.
     */
    public boolean isOpenFormCorpSearch() {
        return TABLE_ASPECT_INFO.equals(groupType) || ASPECT_INFO.equals(groupType) || USER_ANALYSTIC_TD.equals(groupType);
    }

    public boolean isChartExceptUserAnalystic() {
        return TABLE_ASPECT_INFO.equals(groupType) || ASPECT_INFO.equals(groupType);
    }

    public boolean isClone() {
        return isClone == null ? false : isClone;
    }

    public Report setClone(Boolean clone) {
        isClone = clone;
        return this;
    }

    /**
     * Never returns null: a missing color, or any exception from ViewUtils.parseColor, yields
     * Color.BLACK, and the exception is logged.
     */
    public Integer getColorLabel() {
        try {
            return colorLabel == null ? Color.BLACK : ViewUtils.parseColor(colorLabel);
        } catch (Exception ex) {
            Logger.e(ex);
            return Color.BLACK;
        }
    }

    public Report setColorLabel(String colorLabel) {
        this.colorLabel = colorLabel;
        return this;
    }

    public String getGroupServiceCode() {
        return groupServiceCode;
    }

    public void setGroupServiceCode(String groupServiceCode) {
        this.groupServiceCode = groupServiceCode;
    }

    /**
     * Declared as a boxed Boolean, but never returns null.
     */
    public Boolean isVTT() {
        return vtt != null && vtt;
    }

    public void setVtt(Boolean vtt) {
        this.vtt = vtt;
    }

    /**
     * A null or non-numeric groupServiceId makes Integer.parseInt throw NumberFormatException. The
     * exception is swallowed and the id stays 0, so "12" gives 12 and "abc" gives 0. The last
     * GroupService argument is always null.
     */
    public GroupService transformToGroupService() {
        int groupId1 = 0;
        try {
            groupId1 = Integer.parseInt(groupServiceId);
        } catch (NumberFormatException ignored) {
        }
        return new GroupService(groupId1, groupServiceCode, groupName, isVTT(), null);
    }

    public String getCycleTDAvailable() {
        return cycleTDAvailable;
    }

    public void setCycleTDAvailable(String cycleTDAvailable) {
        this.cycleTDAvailable = cycleTDAvailable;
    }

    public String getGroupServiceId() {
        return groupServiceId;
    }

    public void setGroupServiceId(String groupServiceId) {
        this.groupServiceId = groupServiceId;
    }

    public String getDashboardType() {
        return dashboardType;
    }

    public Report setDashboardType(String dashboardType) {
        this.dashboardType = dashboardType;
        return this;
    }
}
