/*
 * Carries a group id and a receiver id for JSON mapping with Gson. The field userIds is written
 * and read under the key "receiverId", not under its own name. Setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share.user;

import com.google.gson.annotations.SerializedName;

public class UserShareDTO {
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("receiverId")
    private String userIds;

    public UserShareDTO(String groupId, String userIds) {
        this.groupId = groupId;
        this.userIds = userIds;
    }

    public String getGroupId() {
        return groupId;
    }

    public UserShareDTO setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getUserIds() {
        return userIds;
    }

    public UserShareDTO setUserIds(String userIds) {
        this.userIds = userIds;
        return this;
    }
}
