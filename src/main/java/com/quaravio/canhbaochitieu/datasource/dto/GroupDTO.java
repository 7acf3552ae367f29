/*
 * Read-only record of one service group. Nothing here assigns the fields, so each getter returns
 * null unless a reflective reader filled them.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import java.io.Serializable;

/**
 * One service group from the metadata's "groupServiceDetail" list.
 */
public class GroupDTO implements Serializable {

    private Long groupId;
    private String groupName;
    private String fullname;

    public Long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFullname() {
        return fullname;
    }
}
