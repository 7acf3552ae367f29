/*
 * Staff record that Gson parses from JSON: staff id, name and code, executing user, phone, email,
 * area code, position code, and the executing unit's id, name and code. Setters return the
 * instance so calls can be chained. getUserInfo builds multi-line text from the name plus
 * whichever contact and unit fields are not blank.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StaffDTO implements Serializable {

    @SerializedName("staffId")
    String staffId;

    @SerializedName("staffName")
    String staffName;

    @SerializedName("staffCode")
    String staffCode;

    @SerializedName("userExecute")
    private String mUserExecute;

    /**
     * mUserPhone maps to the JSON key "phoneNumber" and mUserEmail to "email". Each has two
     * accessor pairs, getUserPhone/getmUserPhone and getUserEmail/getmUserEmail, that share one
     * field.
     */
    @SerializedName("phoneNumber")
    private String mUserPhone;

    @SerializedName("email")
    private String mUserEmail;

    @SerializedName("areaCode")
    private String areaCode;

    @SerializedName("positionCodeExecute")
    String positionCodeExecute;

    @SerializedName("unitIdExecute")
    private String unitIdExecute;

    /**
     * Unit name and code start as empty strings rather than null, so an object built in code
     * without them adds no unit line in getUserInfo.
     */
    @SerializedName("unitNameExecute")
    String unitNameExecute = "";

    @SerializedName("unitCodeExecute")
    String unitCodeExecute = "";

    public StaffDTO() {
    }

    /**
     * Sets only name, phone and email. Every other field stays null, except unit name and code,
     * which keep their empty defaults.
     */
    public StaffDTO(String staffName, String userPhone, String userEmail) {
        this.staffName = staffName;
        mUserPhone = userPhone;
        mUserEmail = userEmail;
    }
    public String getUserPhone() {
        return mUserPhone;
    }

    public StaffDTO setUserPhone(String userPhone) {
        mUserPhone = userPhone;
        return this;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public StaffDTO setUserEmail(String userEmail) {
        mUserEmail = userEmail;
        return this;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public StaffDTO setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public String getStaffId() {
        return staffId;
    }

    public StaffDTO setStaffId(String staffId) {
        this.staffId = staffId;
        return this;
    }

    public String getStaffName() {
        return staffName;
    }

    public StaffDTO setStaffName(String staffName) {
        this.staffName = staffName;
        return this;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public StaffDTO setStaffCode(String staffCode) {
        this.staffCode = staffCode;
        return this;
    }

    public String getmUserPhone() {
        return mUserPhone;
    }

    public StaffDTO setmUserPhone(String mUserPhone) {
        this.mUserPhone = mUserPhone;
        return this;
    }

    public String getmUserEmail() {
        return mUserEmail;
    }

    public StaffDTO setmUserEmail(String mUserEmail) {
        this.mUserEmail = mUserEmail;
        return this;
    }

    public String getmUserExecute() {
        return mUserExecute;
    }

    public StaffDTO setmUserExecute(String mUserExecute) {
        this.mUserExecute = mUserExecute;
        return this;
    }

    public String getUnitIdExecute() {
        return unitIdExecute;
    }

    public StaffDTO setUnitIdExecute(String unitIdExecute) {
        this.unitIdExecute = unitIdExecute;
        return this;
    }

    public String getPositionCodeExecute() {
        return positionCodeExecute;
    }

    public StaffDTO setPositionCodeExecute(String positionCodeExecute) {
        this.positionCodeExecute = positionCodeExecute;
        return this;
    }

    public String getUnitNameExecute() {
        return unitNameExecute;
    }

    public StaffDTO setUnitNameExecute(String unitNameExecute) {
        this.unitNameExecute = unitNameExecute;
        return this;
    }

    public String getUnitCodeExecute() {
        return unitCodeExecute;
    }

    public StaffDTO setUnitCodeExecute(String unitCodeExecute) {
        this.unitCodeExecute = unitCodeExecute;
        return this;
    }

    /**
     * Starts with the staff name and appends email, phone and unit name, each on its own line,
     * skipping any value that is null or only whitespace; kept values are not trimmed. Example:
     * name "Lan", email "  ", phone "0901" and unit "Sales" give "Lan\n0901\nSales". String
     * concatenation writes a null name as the text "null".
     */
    public String getUserInfo() {
        return getStaffName() +
                ((getmUserEmail() == null || getmUserEmail().trim().isEmpty()) ? "" : "\n" + getmUserEmail()) +
                ((getmUserPhone() == null || getmUserPhone().trim().isEmpty()) ? "" : "\n" + getmUserPhone()) +
                ((getUnitNameExecute() == null || getUnitNameExecute().trim().isEmpty()) ? "" : "\n" + getUnitNameExecute());
    }
}
