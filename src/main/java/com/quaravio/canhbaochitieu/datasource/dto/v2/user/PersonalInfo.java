/*
 * User profile that Gson reads from JSON. It holds name, contact, work, birth and area fields,
 * plus a list of extra title/detail entries and the app update notice. Every setter returns this,
 * so a profile can be built in one chained expression; only getFullName alters what it returns,
 * turning null into "".
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalInfo {
    @SerializedName("fullName")
    String fullName;
    @SerializedName("email")
    String email;
    String gender;
    /**
     * Filled from "phoneNumbers". It is null when the key is absent, and the getter hands back
     * this same list.
     */
    @SerializedName("phoneNumbers")
    List<String> phones;
    @SerializedName("department")
    String department;
    @SerializedName("position")
    String position;
    String staffCode;
    /**
     * The JSON key "otherInfo" maps to this list of ExtraInfo entries.
     */
    @SerializedName("otherInfo")
    List<ExtraInfo> otherInfors;
    String avatar;
    String dateOfBirth;
    String provinceCode;
    String provinceName;
    String dictrictCode;
    String dictrictName;
    /**
     * The nested "updateInfo" object becomes an UpdateDTO, or stays null when the JSON has none.
     */
    @SerializedName("updateInfo")
    UpdateDTO updateDTO;
    String areaCode;

    /**
     * Null-safe for display: a missing fullName reads as "", while the field itself stays null.
     */
    public String getFullName() {
        return fullName == null ? "" : fullName;
    }

    public PersonalInfo setFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public PersonalInfo setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getGender() {
        return gender;
    }

    public PersonalInfo setGender(String gender) {
        this.gender = gender;
        return this;
    }
    public List<String> getPhones() {
        return phones;
    }

    public PersonalInfo setPhones(List<String> phones) {
        this.phones = phones;
        return this;
    }

    public String getDepartment() {
        return department;
    }

    public PersonalInfo setDepartment(String department) {
        this.department = department;
        return this;
    }

    public String getPosition() {
        return position;
    }

    public PersonalInfo setPosition(String position) {
        this.position = position;
        return this;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public PersonalInfo setStaffCode(String staffCode) {
        this.staffCode = staffCode;
        return this;
    }

    /**
     * Returns the stored list without copying, so changes made through it show up in this profile.
     */
    public List<ExtraInfo> getOtherInfors() {
        return otherInfors;
    }

    public PersonalInfo setOtherInfors(List<ExtraInfo> otherInfors) {
        this.otherInfors = otherInfors;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public PersonalInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public PersonalInfo setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public PersonalInfo setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public PersonalInfo setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public String getDictrictCode() {
        return dictrictCode;
    }

    public PersonalInfo setDictrictCode(String dictrictCode) {
        this.dictrictCode = dictrictCode;
        return this;
    }

    public String getDictrictName() {
        return dictrictName;
    }

    public PersonalInfo setDictrictName(String dictrictName) {
        this.dictrictName = dictrictName;
        return this;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public PersonalInfo setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public UpdateDTO getUpdateDTO() {
        return updateDTO;
    }

    public PersonalInfo setUpdateDTO(UpdateDTO updateDTO) {
        this.updateDTO = updateDTO;
        return this;
    }
}
