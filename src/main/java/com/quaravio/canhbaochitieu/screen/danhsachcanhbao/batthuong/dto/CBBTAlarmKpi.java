/*
 * Holds one unusual-KPI alarm as Gson parses it from JSON keys named like the fields. It includes
 * the list of sub-items shown in the top table and the text, level and ids that the details dialog
 * reads. The fields are public, and the accessors return them unchanged, apart from two derived
 * checks.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CBBTAlarmKpi {
    @SerializedName("alarmLevel")
    public String alarmLevel;
    @SerializedName("alarmLevelId")
    public int alarmLevelId;
    @SerializedName("listTop")
    public List<CBBTListTopItem> listTop;
    @SerializedName("topTitle")
    public String topTitle;
    @SerializedName("growthValue")
    public String growthValue;
    @SerializedName("numValue")
    public String numValue;
    @SerializedName("iconName")
    public String iconName;
    @SerializedName("colorName")
    public String colorName;
    @SerializedName("alarmContent")
    public String alarmContent;
    @SerializedName("kpiName")
    public String kpiName;
    @SerializedName("alarmName")
    public String alarmName;
    @SerializedName("groupName")
    public String groupName;
    @SerializedName("groupId")
    public long groupId;
    /**
     * Boxed so that a missing JSON key stays null instead of becoming 0.
     */
    @SerializedName("kpiId")
    public Long kpiId;
    @SerializedName("kpiCode")
    public String kpiCode;
    @SerializedName("percentValue")
    public String percentValue;
    @SerializedName("alarmId")
    public Long alarmId;

    public String getTopTitle() {
        return topTitle;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public String getNumValue() {
        return numValue;
    }

    public String getIconName() {
        return iconName;
    }

    public String getColorName() {
        return colorName;
    }

    /**
     * Judges by the level id alone, not by alarmContent: any non-zero id counts, even when the
     * text is null.
     */
    public boolean hasAlarmContent() {
        return alarmLevelId != 0;
    }

    /**
     * Unboxes with -1 in place of null, so an id that is really -1 cannot be told apart from a
     * missing one.
     */
    public long getKpiId() {
        return kpiId == null ? -1 : kpiId;
    }
}
