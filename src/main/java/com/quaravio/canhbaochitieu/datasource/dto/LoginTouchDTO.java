/*
 * Forms a smaller login body than LoginDto: a username, a hash string sent under the
 * "hashed_password" key, a MetadataVersion, and a fixed app version and device type.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class LoginTouchDTO {

    @SerializedName("username")
    String username;

    @SerializedName("hashed_password")
    String hashString;

    /**
     * appVersion and deviceType have no setters, so objects built in code always send "295" and
     * "ANDROID", the same defaults LoginDto uses.
     */
    @SerializedName("appVersion")
    private String appVersion = "295";

    @SerializedName("deviceType")
    private String deviceType = "ANDROID";

    @SerializedName("metadataVersion")
    private MetadataVersion metadataVersion;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHashString() {
        return hashString;
    }

    public void setHashString(String hashString) {
        this.hashString = hashString;
    }

    public MetadataVersion getMetadataVersion() {
        return metadataVersion;
    }

    public LoginTouchDTO setMetadataVersion(MetadataVersion metadataVersion) {
        this.metadataVersion = metadataVersion;
        return this;
    }
}
