/*
 * Extends FilterMetaDataDTO with one extra field, the chartData JSON object parsed into
 * RadarChartData. Gson fills the inherited fields as well, and the setter returns this so it can
 * be chained.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.google.gson.annotations.SerializedName;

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
