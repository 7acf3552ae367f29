package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;

/**
 * Dashboard block of type HORIZONTAL_STACK_RANKING_UNIT: the ranking chart and its sort order.
 * Filter metadata and comment flags come from FilterMetaDataDTO.
 */
public class ItemHorizontalStackRankingUnitData extends FilterMetaDataDTO {

    private ItemHorizontalStackRankingUnitChartData chartData;
    private boolean asc;

    public ItemHorizontalStackRankingUnitChartData getChartData() {
        return chartData;
    }

    public boolean isAsc() {
        return asc;
    }
}
