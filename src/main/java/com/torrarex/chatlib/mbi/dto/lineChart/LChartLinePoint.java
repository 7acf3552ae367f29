package com.torrarex.chatlib.mbi.dto.lineChart;

/**
 * Chat-bot name for the app's LChartLinePoint: one point of a chart line.
 */
public class LChartLinePoint extends com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint {
}
