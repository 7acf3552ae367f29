package com.torrarex.chatlib.mbi.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Business unit a chart filter applies to, carried inside FilterMetadata as it arrives.
 */
public class Unit implements Serializable {

    @SerializedName("deptLevel")
    private String deptLevel;

    @SerializedName("province")
    private String province;

    @SerializedName("district")
    private String district;

    @SerializedName("group")
    private String group;
}
