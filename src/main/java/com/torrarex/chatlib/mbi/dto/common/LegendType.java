/*
 * Chooses how a legend row draws its indicator, or marks a group header.
 */
package com.torrarex.chatlib.mbi.dto.common;

public enum LegendType {
    GROUP_NAME,
    LINECHART,
    BARCHART,
    PIE_CHART,
    DASHED_LINE,
    LINE_NO_INDICATOR,
    DASHED_LINE_NO_INDICATOR,
    RADAR_CHART
}
