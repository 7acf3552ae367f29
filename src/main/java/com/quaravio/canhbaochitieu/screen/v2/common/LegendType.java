/*
 * Kinds of legend entry; LegendsAdapter treats GROUP_NAME as a header row and gives BARCHART and
 * RADAR_CHART their own text.
 */
package com.quaravio.canhbaochitieu.screen.v2.common;

public enum LegendType {
    GROUP_NAME,
    LINECHART,
    BARCHART,
    PIE_CHART,
    DASHED_LINE,
    LINE_NO_INDICATOR,
    RADAR_CHART,
    DASHED_LINE_NO_INDICATOR
}
