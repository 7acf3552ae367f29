/*
 * Gson response model that adds a radar chart payload, read from the JSON key chartData, to the
 * inherited filter metadata. Its setter returns this so calls can chain.
 */
package com.torrarex.chatlib.mbi.dto.radarchart;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;

public class RadarChartDTO extends FilterMetaDataDTO {

    @SerializedName("chartData")
    private RadarChartData mRadarChartData;

    public RadarChartData getRadarChartData() {
        return mRadarChartData;
    }

    public RadarChartDTO setRadarChartData(RadarChartData mRadarChartData) {
        this.mRadarChartData = mRadarChartData;
        return this;

    }
}
