/*
 * Gson wrapper of a version string and a TargetGroup list under the JSON key data, filled from
 * metadataTargetGroup in MetaDataDTO; setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.metadata;

import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TargetGroupDTO {
    String version;
    @SerializedName("data")
    List<TargetGroup> targetGroups;

    public String getVersion() {
        return version;
    }

    public TargetGroupDTO setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy; it is null when the data key was absent.
     */
    public List<TargetGroup> getTargetGroups() {
        return targetGroups;
    }

    public TargetGroupDTO setTargetGroups(List<TargetGroup> targetGroups) {
        this.targetGroups = targetGroups;
        return this;
    }
}
