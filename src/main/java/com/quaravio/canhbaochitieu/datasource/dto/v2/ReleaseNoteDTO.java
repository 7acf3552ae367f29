/*
 * Describes one release note from JSON: release day, OS, version name and code, short and full
 * descriptions, an update link and an HTML description, all kept as Strings. A separate isExpanse
 * flag has no @SerializedName and starts false. It is the only field whose setter returns void;
 * the other setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

public class ReleaseNoteDTO {
    /**
     * Stored as the raw string from JSON, and no date parsing happens here.
     */
    @SerializedName("releaseDay")
    private String releaseDay;

    @SerializedName("os")
    private String os;

    @SerializedName("versionName")
    private String versionName;

    /**
     * Kept as a String, so comparing version codes numerically requires parsing first; plain
     * string comparison would order "10" before "9".
     */
    @SerializedName("versionCode")
    private String versionCode;

    @SerializedName("shortDescription")
    private String shortDescription;

    @SerializedName("description")
    private String description;

    @SerializedName("updateLink")
    private String updateLink;

    @SerializedName("htmlDesc")
    private String htmlDesc;

    /**
     * Primitive boolean, so a fresh object, or one parsed from JSON without this key, reports
     * false.
     */
    private boolean isExpanse;

    public boolean isExpanse() {
        return isExpanse;
    }

    public void setExpanse(boolean expanse) {
        isExpanse = expanse;
    }

    public String getReleaseDay() {
        return releaseDay;
    }

    public ReleaseNoteDTO setReleaseDay(String releaseDay) {
        this.releaseDay = releaseDay;
        return this;
    }

    public String getOs() {
        return os;
    }

    public ReleaseNoteDTO setOs(String os) {
        this.os = os;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public ReleaseNoteDTO setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public ReleaseNoteDTO setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public ReleaseNoteDTO setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ReleaseNoteDTO setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getUpdateLink() {
        return updateLink;
    }

    public ReleaseNoteDTO setUpdateLink(String updateLink) {
        this.updateLink = updateLink;
        return this;
    }

    public String getHtmlDesc() {
        return htmlDesc;
    }

    public ReleaseNoteDTO setHtmlDesc(String htmlDesc) {
        this.htmlDesc = htmlDesc;
        return this;
    }
}
