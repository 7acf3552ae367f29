/*
 * A Gson model of an alert with a title, a description, province and district strings, and group
 * and class ids, all kept as strings. The JSON key "desc" fills the content field. The setters for
 * title, content, province, district and classId return this for chaining; the setters for info
 * and groupId return void.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class CanhBaoBatThuong {

    @SerializedName("info")
    private String info;

    /**
     * Kept as a String here, whereas CanhBao keeps its group_id as a long.
     */
    @SerializedName("groupId")
    private String groupId;

    @SerializedName("classId")
    private String classId;

    @SerializedName("title")
    private String title;

    /**
     * The JSON key is "desc", but both the field and its accessors are named content.
     */
    @SerializedName("desc")
    private String content;

    @SerializedName("province")
    private String province;

    @SerializedName("district")
    private String district;

    public String getTitle() {
        return title;
    }

    public CanhBaoBatThuong setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public CanhBaoBatThuong setContent(String content) {
        this.content = content;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public CanhBaoBatThuong setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public CanhBaoBatThuong setDistrict(String district) {
        this.district = district;
        return this;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns void, so setInfo and setGroupId end a chain of the other setters.
     */
    public void setInfo(String info) {
        this.info = info;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    public String getClassId() {
        return classId;
    }

    public CanhBaoBatThuong setClassId(String classId) {
        this.classId = classId;
        return this;
    }
}
