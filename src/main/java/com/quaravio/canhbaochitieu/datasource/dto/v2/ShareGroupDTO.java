package com.quaravio.canhbaochitieu.datasource.dto.v2;

/**
 * A dashboard group shared to or by the user.
 */
public class ShareGroupDTO {

    private String groupId;

    public String getGroupId() {
        return groupId;
    }
}
