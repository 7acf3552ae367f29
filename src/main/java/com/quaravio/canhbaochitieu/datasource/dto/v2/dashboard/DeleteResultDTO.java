/*
 * Gson model of a delete response: a success flag plus the filter metadata sent back with it.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import com.google.gson.annotations.SerializedName;

public class DeleteResultDTO {
    @SerializedName("status")
    private Boolean status;

    @SerializedName("filterMetadata")
    private FilterMetadata filterMetadata;

    /**
     * Maps a missing status to false, so callers never unbox a null Boolean.
     */
    public Boolean getStatus() {
        return status==null?false:status;
    }

    public DeleteResultDTO setStatus(Boolean status) {
        this.status = status;
        return this;
    }

    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    public DeleteResultDTO setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
        return this;
    }
}
