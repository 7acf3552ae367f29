package com.quaravio.canhbaochitieu.datasource.dto.v2.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Map zoom reply: the shown area itself and its child areas.
 * data (AreaMapInfoDTO): the area's own info
 * childs (List of Child): the areas drawn inside it
 */
public class AreaMapInfo {

    @SerializedName("data")
    @Expose
    private AreaMapInfoDTO areaMapInfoDTO;
    @SerializedName("childs")
    @Expose
    private List<Child> childs;
}
