package com.quaravio.canhbaochitieu.screen.v2.constant;

/**
 * If any code relies on ordinal(), add new constants at the end so existing ordinals stay the
 * same.
 */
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
    /**
     * UNKNOWN sits mid-list, so it is not the ordinal fallback value.
     */
    UNKNOWN,
    TABLE_VIEW_FROM_TCNC,
    TABLE_VIEW_FROM_DASH_BOARD,
    TABLE_VIEW_FROM_PTSP_CHUYEN_SAU,
    CLASS_REPORT, // báo cáo rổ điểm
    COMBINE_30_DAYS,
    COMBINE_CHART_LINE100,
    RANKING_INFO,
    RADAR_CHART, //radar chart-- biểu đồ  nhện
    TABLE_TRENDS,
    TABLE_VIEW_TRENDS_FROM_DASHBOARD,
    ASPECT_INFO,
    TRENDS_LINE,
    TABLE_VIEW_MULTI_DAYS,  // bảng nhiều ngày, nhiều khu vực
    COMBINE_CHART_TRENDS,
    COMBINE_VERTICAL_STACK_CHART,
    TREE_MAP,
    CANDLE_CHART,
    GAUGE_CHART,
    GROUP_TARGET,
    GROUP_RANKING,
    GROUP_OTHER,
    NUM_OF_USE,
    NUM_OF_ACTIVE_USER,
    TOP_NUM_OF_USE_EMPLOYEE,
    TOP_NUM_OF_USE_AREA
}
