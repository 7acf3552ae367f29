/*
 * Holds one selectable target decoded from JSON, with targetId and targetName bound to keys of the
 * same names. A missing targetId decodes as 0, and setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class TargetSelection {

    @SerializedName("targetId")
    private long targetId;

    @SerializedName("targetName")
    private String targetName;

    public long getTargetId() {
        return targetId;
    }

    public TargetSelection setTargetId(long targetId) {
        this.targetId = targetId;
        return this;
    }

    public String getTargetName() {
        return targetName;
    }

    public TargetSelection setTargetName(String targetName) {
        this.targetName = targetName;
        return this;
    }
}
