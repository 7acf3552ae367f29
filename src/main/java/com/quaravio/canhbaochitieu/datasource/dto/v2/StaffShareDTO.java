/*
 * Describes one staff member in a sharing list: user id, email, phone, full name, staff code, area
 * code and name, and department code and name, all Strings read from their JSON keys. StaffsShare
 * holds a page of these in its staffs list. Every setter returns this, so a record can be built in
 * one chained expression.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

public class StaffShareDTO {

    /**
     * Stored as a String, so a numeric id from the server arrives as text; compare ids with
     * equals, not ==.
     */
    @SerializedName("userId")
    private String mUserId;

    @SerializedName("deptName")
    private String deptName;

    @SerializedName("email")
    private String mEmail;

    /**
     * This is read from the JSON key phoneNumber, while the getter and setter use the shorter name
     * Phone.
     */
    @SerializedName("phoneNumber")
    private String mPhone;

    @SerializedName("fullName")
    private String mFullName;

    @SerializedName("staffCode")
    private String mStaffCode;

    @SerializedName("areaCode")
    private String mAreaCode;

    @SerializedName("areaName")
    private String mAreaName;

    @SerializedName("deptCode")
    private String mDeptCode;

    public String getUserId() {
        return mUserId;
    }

    public StaffShareDTO setUserId(String mUserId) {
        this.mUserId = mUserId;
        return this;
    }

    public String getEmail() {
        return mEmail;
    }

    public StaffShareDTO setEmail(String mEmail) {
        this.mEmail = mEmail;
        return this;
    }

    public String getPhone() {
        return mPhone;
    }

    public StaffShareDTO setPhone(String mPhone) {
        this.mPhone = mPhone;
        return this;
    }

    public String getFullName() {
        return mFullName;
    }

    public StaffShareDTO setFullName(String mFullName) {
        this.mFullName = mFullName;
        return this;
    }

    public String getStaffCode() {
        return mStaffCode;
    }

    public StaffShareDTO setStaffCode(String mStaffCode) {
        this.mStaffCode = mStaffCode;
        return this;
    }

    public String getAreaCode() {
        return mAreaCode;
    }

    public StaffShareDTO setAreaCode(String mAreaCode) {
        this.mAreaCode = mAreaCode;
        return this;
    }

    public String getAreaName() {
        return mAreaName;
    }

    public StaffShareDTO setAreaName(String mAreaName) {
        this.mAreaName = mAreaName;
        return this;
    }

    public String getDeptCode() {
        return mDeptCode;
    }

    public StaffShareDTO setDeptCode(String mDeptCode) {
        this.mDeptCode = mDeptCode;
        return this;
    }

    public String getDeptName() {
        return deptName;
    }

    public StaffShareDTO setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }
}
