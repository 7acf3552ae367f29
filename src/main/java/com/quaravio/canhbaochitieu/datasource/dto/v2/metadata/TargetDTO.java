/*
 * Gson wrapper of a version string and a TargetInTree list under the JSON key data. MetaDataDTO
 * binds two of these, from metadataTarget and metadataTargetRanking.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.metadata;

import com.quaravio.canhbaochitieu.datasource.dto.TargetInTree;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TargetDTO {
    String version;
    @SerializedName("data")
    List<TargetInTree> targets;

    public String getVersion() {
        return version;
    }

    public TargetDTO setVersion(String version) {
        this.version = version;
        return this;
    }

    public List<TargetInTree> getTargets() {
        return targets;
    }

    public TargetDTO setTargets(List<TargetInTree> targets) {
        this.targets = targets;
        return this;
    }
}
