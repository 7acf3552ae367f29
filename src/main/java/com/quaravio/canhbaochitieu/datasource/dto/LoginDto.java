/*
 * Forms the login request body that Gson serializes. It carries the username and hashed password,
 * the metadata versions the device holds (as separate strings and as a MetadataVersion object),
 * the app, OS, device and menu versions, and the OTP fields. Some setters return this and others
 * return void, so a setter chain must end before a void one such as setOtp.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class LoginDto {

    /**
     * The accessors keep the m prefix of the field names (getmUserName, getmHashPassword), while
     * the JSON keys are "username" and "hashed_password".
     */
    @SerializedName("username")
    private String mUserName;

    @SerializedName("hashed_password")
    private String mHashPassword;

    /**
     * Each of the five metadata*Version strings goes out under its own key, next to the
     * metadataVersion object declared further down, so both forms are sent when they are set.
     */
    @SerializedName("metadataProvinceVersion")
    private String provinceVersion;

    @SerializedName("metadataTargetVersion")
    private String targetVersion;

    @SerializedName("metadataTargetGroupVersion")
    private String groupTargetVersion;

    @SerializedName("metadataTargetRankingVersion")
    private String targetRankingVersion;

    @SerializedName("metadataDepartmentVersion")
    private String departmentVersion;

    /**
     * appVersion, deviceType and menuVersion start with defaults that are sent unless a setter
     * replaces them; deviceType has no setter, so an instance built in code always carries
     * "ANDROID".
     */
    @SerializedName("appVersion")
    private String appVersion = "295";

    /**
     * os is package-private and has no default, unlike its neighbours, so it stays null until
     * setOs is called.
     */
    @SerializedName("os")
    String os;

    @SerializedName("deviceType")
    private String deviceType = "ANDROID";

    @SerializedName("metadataVersion")
    private MetadataVersion metadataVersion;

    /**
     * otp, sendType and otpSession have no defaults and are filled only through their void
     * setters.
     */
    @SerializedName("otp")
    private String otp;

    @SerializedName("sendType")
    private String sendType;

    @SerializedName("otpSession")
    private String otpSession;

    @SerializedName("menuVersion")
    private String menuVersion = "1";


    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmHashPassword() {
        return mHashPassword;
    }

    public void setmHashPassword(String mHashPassword) {
        this.mHashPassword = mHashPassword;
    }

    public String getProvinceVersion() {
        return provinceVersion;
    }

    public LoginDto setProvinceVersion(String provinceVersion) {
        this.provinceVersion = provinceVersion;
        return this;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public LoginDto setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
        return this;
    }

    public String getGroupTargetVersion() {
        return groupTargetVersion;
    }

    public LoginDto setGroupTargetVersion(String groupTargetVersion) {
        this.groupTargetVersion = groupTargetVersion;
        return this;
    }

    public String getTargetRankingVersion() {
        return targetRankingVersion;
    }

    public LoginDto setTargetRankingVersion(String targetRankingVersion) {
        this.targetRankingVersion = targetRankingVersion;
        return this;
    }

    public String getDepartmentVersion() {
        return departmentVersion;
    }

    public LoginDto setDepartmentVersion(String departmentVersion) {
        this.departmentVersion = departmentVersion;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public LoginDto setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getOs() {
        return os;
    }

    public LoginDto setOs(String os) {
        this.os = os;
        return this;
    }

    public MetadataVersion getMetadataVersion() {
        return metadataVersion;
    }

    public void setMetadataVersion(MetadataVersion metadataVersion) {
        this.metadataVersion = metadataVersion;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getOtpSession() {
        return otpSession;
    }

    public void setOtpSession(String otpSession) {
        this.otpSession = otpSession;
    }

    public String getMenuVersion() {
        return menuVersion;
    }

    public void setMenuVersion(String menuVersion) {
        this.menuVersion = menuVersion;
    }

}
