/*
 * Builds the metadata request body from a MetadataVersion, with the constructor filling in the app
 * version, device type and menu version.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class MetaDataRequestDTO {
    private MetadataVersion metadataVersion;

    public MetaDataRequestDTO(MetadataVersion metadataVersion) {
        this.metadataVersion = metadataVersion;
        // These values match LoginDto's defaults; they are set here rather than in field
        // initializers, and only menuVersion has a setter to change them afterwards.
        this.appVersion = "295";
        this.deviceType = "ANDROID";
        this.menuVersion = "1";
    }

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("deviceType")
    private String deviceType;

    public MetadataVersion getMetadataVersion() {
        return metadataVersion;
    }

    @SerializedName("menuVersion")
    private String menuVersion;

    public MetaDataRequestDTO setMetadataVersion(MetadataVersion metadataVersion) {
        this.metadataVersion = metadataVersion;
        return this;
    }

    public String getMenuVersion() {
        return menuVersion;
    }

    public void setMenuVersion(String menuVersion) {
        this.menuVersion = menuVersion;
    }
}
