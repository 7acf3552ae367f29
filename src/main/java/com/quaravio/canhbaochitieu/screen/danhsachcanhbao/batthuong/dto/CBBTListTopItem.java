/*
 * One row of an alarm's top table as parsed by Gson; the adapter shows the name and value and
 * turns iconName into an arrow direction.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto;

import com.google.gson.annotations.SerializedName;

public class CBBTListTopItem {
    @SerializedName("objectName")
    public String objectName;
    @SerializedName("objectValue")
    public String objectValue;
    /**
     * The adapter treats "down", null and every other value differently.
     */
    @SerializedName("iconName")
    public String iconName;
    @SerializedName("colorName")
    public String colorName;
    @SerializedName("position")
    public int position;
}
