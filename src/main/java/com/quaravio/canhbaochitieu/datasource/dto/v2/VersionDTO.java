/*
 * Carries app version details: a forced-update flag, the version name and code, a link, plain and
 * HTML descriptions, and a title. The setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionDTO implements Serializable {
    
    @SerializedName("forceUpdate")
    boolean forceUpdate;
    
    @SerializedName("versionName")
    String versionName;
    
    @SerializedName("versionCode")
    Integer versionCode;
    
    @SerializedName("link")
    String link;
    
    /**
     * The JSON key "description" fills desc.
     */
    @SerializedName("description")
    String desc;
    
    @SerializedName("htmlDesc")
    String htmlDesc;

    String title;

    public String getLink() {
        return link;
    }
    
    public VersionDTO setLink(String link) {
        this.link = link;
        return this;
    }
    
    public String getVersionName() {
        return versionName;
    }
    
    public VersionDTO setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public VersionDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * This is a primitive, so it reads false when the JSON omits "forceUpdate".
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public VersionDTO setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public VersionDTO setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    /**
     * This is boxed, so it is null when the JSON omits "versionCode", and unboxing it then throws
     * NullPointerException.
     */
    public Integer getVersionCode() {
        return versionCode;
    }

    public VersionDTO setVersionCode(Integer versionNum) {
        this.versionCode = versionNum;
        return this;
    }

    public String getHtmlDesc() {
        return htmlDesc;
    }

    public VersionDTO setHtmlDesc(String htmlDesc) {
        this.htmlDesc = htmlDesc;
        return this;
    }
}
