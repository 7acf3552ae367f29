package com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart;

import com.google.gson.annotations.SerializedName;

/**
 * One view type a stacked column chart offers (for example by week or month), kept as it arrives.
 */
public class ItemVerticalStackColumnChartViewType {

    @SerializedName("objectID")
    private String objectID;

    @SerializedName("title")
    private String title;
}
