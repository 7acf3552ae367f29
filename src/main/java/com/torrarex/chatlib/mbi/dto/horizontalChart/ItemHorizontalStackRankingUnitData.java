package com.torrarex.chatlib.mbi.dto.horizontalChart;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;

/**
 * HORIZONTAL_STACK_RANKING_UNIT item: the filter it was made with and its chart data.
 */
public class ItemHorizontalStackRankingUnitData extends FilterMetaDataDTO {

    @SerializedName("chartData")
    private ItemHorizontalStackRankingUnitChartData chartData;

    public ItemHorizontalStackRankingUnitChartData getChartData() {
        return chartData;
    }
}
