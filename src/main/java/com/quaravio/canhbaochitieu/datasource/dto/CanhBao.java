/*
 * A Serializable model of one alarm record, filled by Gson. Fields with @SerializedName read from
 * the JSON key given in the annotation, which often differs from the field name. Fields without it
 * use their own name as the key. It nests a TargetInTreeRoomModel service and a list of CongViec.
 * Some setters return this so calls can be chained, while others return void.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CanhBao implements Serializable {

    /**
     * The JSON key "alarmStartTime" fills alarmBeginTime, which is read through getAlarmBeginTime.
     */
    @SerializedName("alarmStartTime")
    private String alarmBeginTime;

    @SerializedName("alarmClass")
    private String alarmClass;

    /**
     * These fields have no annotation, so under Gson's default naming each one maps to a JSON key
     * spelled exactly like the field, for example "alarmMsg".
     */
    private String alarmGroup;
    private String alarmLevel;
    private String alarmMsg;
    private String alarmResponseMsg;
    private String alarmStatus;
    private String alarmUpdateTime;

    /**
     * The JSON key "alarmId" is stored as alarmWoCode.
     */
    @SerializedName("alarmId")
    private String alarmWoCode;

    @SerializedName("kpiCode")
    private String kpiCode;

    /**
     * Java serialization of a CanhBao whose service is non-null needs TargetInTreeRoomModel to be
     * Serializable as well, otherwise writing it throws NotSerializableException.
     */
    @SerializedName("service")
    private TargetInTreeRoomModel mService;

    /**
     * The JSON key "staffProcess" fills mStaffProcess.
     */
    @SerializedName("staffProcess")
    private String mStaffProcess;



    @SerializedName("districtCode")
    private String districtCode;

    /**
     * There is no annotation, so the JSON key is "listJob". The same serialization rule applies to
     * CongViec elements when the whole object is serialized.
     */
    private ArrayList<CongViec> listJob;

    /**
     * The snake_case key "group_id" maps to a long. If the key is missing the value stays 0, so 0
     * cannot be told apart from an absent group.
     */
    @SerializedName("group_id")
    private long groupId;

    /**
     * There is no annotation, so the JSON key is "id"; it defaults to 0 when the key is absent.
     */
    private long id;

    @SerializedName("group_name")
    private String groupName;

    /**
     * The keys "last_user_id" and "last_user_name" fill the giaiTrinhId and giaiTrinhName fields.
     */
    @SerializedName("last_user_id")
    private long giaiTrinhId;

    @SerializedName("last_user_name")
    private String giaiTrinhName;

    @SerializedName("provinceCode")
    private String provinceCode;

    public TargetInTreeRoomModel getmService() {
        return mService;
    }

    /**
     * Returns this so it can be chained with setAlarmWoCode, setmStaffProcess, setAlarmClass and
     * setKpiCode, the other setters that return this.
     */
    public CanhBao setmService(TargetInTreeRoomModel mService) {
        this.mService = mService;
        return this;
    }

    public long getId() {
        return id;
    }

    /**
     * Unlike the chained setters, this one and most of the others below return void, so they
     * cannot appear in a chain.
     */
    public void setId(long id) {
        this.id = id;
    }


    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public String getAlarmGroup() {
        return alarmGroup;
    }

    public void setAlarmGroup(String alarmGroup) {
        this.alarmGroup = alarmGroup;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getAlarmMsg() {
        return alarmMsg;
    }

    public void setAlarmMsg(String alarmMsg) {
        this.alarmMsg = alarmMsg;
    }

    public String getAlarmBeginTime() {
        return alarmBeginTime;
    }

    public void setAlarmBeginTime(String alarmBeginTime) {
        this.alarmBeginTime = alarmBeginTime;
    }

    public String getAlarmUpdateTime() {
        return alarmUpdateTime;
    }

    public void setAlarmUpdateTime(String alarmUpdateTime) {
        this.alarmUpdateTime = alarmUpdateTime;
    }

    public String getAlarmResponseMsg() {
        return alarmResponseMsg;
    }

    public void setAlarmResponseMsg(String alarmResponseMsg) {
        this.alarmResponseMsg = alarmResponseMsg;
    }

    public ArrayList<CongViec> getListJob() {
        return listJob;
    }

    public void setListJob(ArrayList<CongViec> listJob) {
        this.listJob = listJob;
    }

    public long getGiaiTrinhId() {
        return giaiTrinhId;
    }

    public void setGiaiTrinhId(long giaiTrinhId) {
        this.giaiTrinhId = giaiTrinhId;
    }

    public String getGiaiTrinhName() {
        return giaiTrinhName;
    }

    public void setGiaiTrinhName(String giaiTrinhName) {
        this.giaiTrinhName = giaiTrinhName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getAlarmWoCode() {
        return alarmWoCode;
    }

    public CanhBao setAlarmWoCode(String alarmWoCode) {
        this.alarmWoCode = alarmWoCode;
        return this;
    }

    public String getmStaffProcess() {
        return mStaffProcess;
    }

    public CanhBao setmStaffProcess(String mStaffProcess) {
        this.mStaffProcess = mStaffProcess;
        return this;
    }

    public String getAlarmClass() {
        return alarmClass;
    }

    public CanhBao setAlarmClass(String alarmClass) {
        this.alarmClass = alarmClass;
        return this;
    }

    public String getKpiCode() {
        return this.kpiCode;
    }

    public CanhBao setKpiCode(String kpiCode) {
        this.kpiCode = kpiCode;
        return this;
    }
}
