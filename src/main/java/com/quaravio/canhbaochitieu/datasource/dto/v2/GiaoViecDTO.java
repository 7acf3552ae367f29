/*
 * Carries the fields of one GiaoViec record, mapped to JSON by Gson through @SerializedName and
 * writable with Java serialization. Every setter returns this, so a record can be built in one
 * chained expression. Many Java names differ from their keys, and only the annotation value
 * reaches the wire. Renaming a field therefore keeps the JSON unchanged, while editing an
 * annotation value changes what is sent and read.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiaoViecDTO implements Serializable {

    /**
     * Key userExecute. The accessors keep the field's m prefix verbatim, as getmNhanVienId and
     * setmNhanVienId; the same holds for getmTen, getmMucdo and the other m fields.
     */
    @SerializedName("userExecute")
    private String mNhanVienId;
    @SerializedName("woName")
    private String mTen;
    /**
     * Key assignType. It is a boxed Integer, so an unset value stays null instead of defaulting to
     * 0.
     */
    @SerializedName("assignType")
    private Integer mLoaiGiaoViec;
    /**
     * Key serviceID, with upper-case ID, while the field uses Id. Gson matches keys exactly, so a
     * JSON key serviceId would not fill this field.
     */
    @SerializedName("serviceID")
    private String mServiceId;
    /**
     * Key woLevel. Like assignType it is boxed, so null and 0 remain distinct.
     */
    @SerializedName("woLevel")
    private Integer mMucdo;
    /**
     * The execute side is described by unit id, unit code, unit name and position code; the create
     * side by user, unit id, unit code and unit name. Each of these is set on its own, and none is
     * derived from another.
     */
    @SerializedName("unitIdExecute")
    private String unitIdExecute;
    /**
     * Key processTime, held as a String, so no numeric or time parsing happens in this class.
     */
    @SerializedName("processTime")
    private String mThoiGianXuLyChoPhep;
    @SerializedName("note")
    private String mGhiChu;
    /**
     * Key alarmID, with upper-case ID as in serviceID and woID.
     */
    @SerializedName("alarmID")
    private String alarmId;
    /**
     * Key woID, although the field and its accessors are named woParentCode.
     */
    @SerializedName("woID")
    private String woParentCode;
    @SerializedName("locationCode")
    private String locationCode;
    @SerializedName("positionCodeExecute")
    private String positionCodeExecute;
    @SerializedName("unitNameExecute")
    private String unitNameExecute;
    @SerializedName("unitCodeExecute")
    private String unitCodeExecute;
    @SerializedName("unitNameCreate")
    private String unitNameCreate;
    /**
     * Key userCreate, the creating-side counterpart of userExecute. Both are plain strings.
     */
    @SerializedName("userCreate")
    private String userCreate;

    @SerializedName("unitCodeCreate")
    private String unitCodeCreate;

    @SerializedName("unitIdCreate")
    private String unitIdCreate;

    @SerializedName("kpiCode")
    private String kpiCode;

    @SerializedName("reason")
    private String reason;

    public String getmNhanVienId() {
        return mNhanVienId;
    }

    public GiaoViecDTO setmNhanVienId(String mNhanVienId) {
        this.mNhanVienId = mNhanVienId;
        return this;
    }

    public String getmTen() {
        return mTen;
    }

    public GiaoViecDTO setmTen(String mTen) {
        this.mTen = mTen;
        return this;
    }

    public Integer getmLoaiGiaoViec() {
        return mLoaiGiaoViec;
    }

    public GiaoViecDTO setmLoaiGiaoViec(Integer mLoaiGiaoViec) {
        this.mLoaiGiaoViec = mLoaiGiaoViec;
        return this;
    }

    public String getmServiceId() {
        return mServiceId;
    }

    public GiaoViecDTO setmServiceId(String mServiceId) {
        this.mServiceId = mServiceId;
        return this;
    }

    public Integer getmMucdo() {
        return mMucdo;
    }

    public GiaoViecDTO setmMucdo(Integer mMucdo) {
        this.mMucdo = mMucdo;
        return this;
    }

    public String getUnitIdExecute() {
        return unitIdExecute;
    }

    public GiaoViecDTO setUnitIdExecute(String unitIdExecute) {
        this.unitIdExecute = unitIdExecute;
        return this;
    }

    public String getmThoiGianXuLyChoPhep() {
        return mThoiGianXuLyChoPhep;
    }

    public GiaoViecDTO setmThoiGianXuLyChoPhep(String mThoiGianXuLyChoPhep) {
        this.mThoiGianXuLyChoPhep = mThoiGianXuLyChoPhep;
        return this;
    }

    public String getmGhiChu() {
        return mGhiChu;
    }

    public GiaoViecDTO setmGhiChu(String mGhiChu) {
        this.mGhiChu = mGhiChu;
        return this;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public GiaoViecDTO setAlarmId(String alarmId) {
        this.alarmId = alarmId;
        return this;
    }

    public String getWoParentCode() {
        return woParentCode;
    }

    public GiaoViecDTO setWoParentCode(String woParentCode) {
        this.woParentCode = woParentCode;
        return this;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public GiaoViecDTO setLocationCode(String locationCode) {
        this.locationCode = locationCode;
        return this;
    }

    public String getPositionCodeExecute() {
        return positionCodeExecute;
    }

    public GiaoViecDTO setPositionCodeExecute(String positionCodeExecute) {
        this.positionCodeExecute = positionCodeExecute;
        return this;
    }

    public String getUnitNameExecute() {
        return unitNameExecute;
    }

    public GiaoViecDTO setUnitNameExecute(String unitNameExecute) {
        this.unitNameExecute = unitNameExecute;
        return this;
    }

    public String getUnitCodeExecute() {
        return unitCodeExecute;
    }

    public GiaoViecDTO setUnitCodeExecute(String unitCodeExecute) {
        this.unitCodeExecute = unitCodeExecute;
        return this;
    }

    public String getUnitNameCreate() {
        return unitNameCreate;
    }

    public GiaoViecDTO setUnitNameCreate(String unitNameCreate) {
        this.unitNameCreate = unitNameCreate;
        return this;
    }

    public String getUserCreate() {
        return userCreate;
    }

    public GiaoViecDTO setUserCreate(String userCreate) {
        this.userCreate = userCreate;
        return this;
    }

    public String getUnitCodeCreate() {
        return unitCodeCreate;
    }

    public GiaoViecDTO setUnitCodeCreate(String unitCodeCreate) {
        this.unitCodeCreate = unitCodeCreate;
        return this;
    }

    public String getUnitIdCreate() {
        return unitIdCreate;
    }

    public GiaoViecDTO setUnitIdCreate(String unitIdCreate) {
        this.unitIdCreate = unitIdCreate;
        return this;
    }

    public String getKpiCode() {
        return kpiCode;
    }

    public GiaoViecDTO setKpiCode(String kpiCode) {
        this.kpiCode = kpiCode;
        return this;
    }

    public String getReason() {
        return reason;
    }

    public GiaoViecDTO setReason(String reason) {
        this.reason = reason;
        return this;
    }
}
