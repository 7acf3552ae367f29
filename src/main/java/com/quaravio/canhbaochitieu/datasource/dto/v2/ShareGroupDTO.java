package com.quaravio.canhbaochitieu.datasource.dto.v2;

/**
 * A dashboard group shared to or by the user.
 */
public class ShareGroupDTO {

    private String shareId;
    private String groupId;
    private String groupName;
    /**
     * The other side of the share: the sharer for groups shared with me, the receiver for mine.
     */
    private String userId;
    private String userName;

    public String getShareId() {
        return shareId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
