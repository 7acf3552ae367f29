/*
 * App update notice nested in PersonalInfo under "updateInfo": version name and code, title,
 * description, link and a force flag. With no @SerializedName, Gson matches JSON keys to the field
 * names as written.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.user;

public class UpdateDTO {
    String versionName;
    /**
     * Held as a String, so comparing codes numerically needs parsing first.
     */
    String versionCode;
    String title;
    String description;
    String link;
    /**
     * Boxed, so it stays null when the key is absent; unboxing it directly would throw
     * NullPointerException.
     */
    Boolean forceUpdate;

    public String getVersionName() {
        return versionName;
    }

    public UpdateDTO setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public UpdateDTO setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UpdateDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public UpdateDTO setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getLink() {
        return link;
    }

    public UpdateDTO setLink(String link) {
        this.link = link;
        return this;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public UpdateDTO setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }
}
