package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto;

/**
 * An alert group that unusual-subscriber alerts can be filtered by.
 */
public class CBBTGroup {

    private String groupId;
    private String groupName;

    public CBBTGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
