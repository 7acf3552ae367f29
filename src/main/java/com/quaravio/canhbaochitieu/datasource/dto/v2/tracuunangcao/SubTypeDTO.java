package com.quaravio.canhbaochitieu.datasource.dto.v2.tracuunangcao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of an available filter ("subType" entries of ListFilterAvailableDTO).
 */
public class SubTypeDTO implements Serializable {
    @SerializedName("key")
    private String key;
    @SerializedName("viewValue")
    private String viewValue;
}
