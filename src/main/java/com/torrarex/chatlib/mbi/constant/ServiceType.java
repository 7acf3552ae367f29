/*
 * Chart and view kinds keyed by name. MBIUtils uses each constant's ordinal as a view type, so
 * reordering or inserting constants changes the numbers returned for existing types.
 */
package com.torrarex.chatlib.mbi.constant;

public enum ServiceType {
    ITEM_DASHBOARD,
    LINE_CHART,
    COLUMN_CHART,
    CIRCLE_CHART,
    VERTICAL_STACK_COLUMN_CHART,
    AREA_CHART,
    COMBINE_CHART,
    HORIZONTAL_STACK_RANKING_UNIT,
    SERVICE_REPORT,
    TABLE_VIEW,
    COMBINE_LINE_CHART,
    UNKNOWN,
    TABLE_VIEW_FROM_TCNC,
    TABLE_VIEW_FROM_DASH_BOARD,
    TABLE_VIEW_FROM_PTSP_CHUYEN_SAU,
    CLASS_REPORT,
    COMBINE_30_DAYS,
    RANKING_INFO,
    TRENDS_LINE,
    RADAR_CHART,
    COMBINE_CHART_TRENDS,
    COMBINE_CHART_LINE100,
    GAUGE_CHART,
    CANDLE_CHART,
    TABLE_TRENDS,

    TABLE_VIEW_MULTI_DAYS,
    TREE_MAP,
    COMBINE_VERTICAL_STACK_CHART
}
