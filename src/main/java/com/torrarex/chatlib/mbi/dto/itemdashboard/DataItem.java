package com.torrarex.chatlib.mbi.dto.itemdashboard;

import com.google.gson.annotations.SerializedName;

/**
 * One row of an item dashboard, kept as it arrives.
 */
public class DataItem {

    @SerializedName("itemName")
    private String itemName;

    @SerializedName("value")
    private String value;

    @SerializedName("percent")
    private String percent;

    @SerializedName("deltaValue")
    private String deltaValue;

    @SerializedName("color")
    private String color;
}
