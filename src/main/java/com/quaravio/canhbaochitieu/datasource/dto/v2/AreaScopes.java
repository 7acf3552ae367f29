/*
 * Wraps a list of AreaScope so it serialises as an object whose "areaScopes" key holds the list;
 * it is Serializable like its elements.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AreaScopes implements Serializable {

    @SerializedName("areaScopes")
    private List<AreaScope> areaScopes;

    public AreaScopes(List<AreaScope> areaScopes) {
        this.areaScopes = areaScopes;
    }

    public List<AreaScope> getAreaScopes() {
        return areaScopes;
    }

    public void setAreaScopes(List<AreaScope> areaScopes) {
        this.areaScopes = areaScopes;
    }
}
