/*
 * Lists the menu entry types; a blank line sets the first three floating entries apart from the
 * screen entries that follow.
 */
package com.quaravio.canhbaochitieu.screen;

public enum FloatMenuType {

    FLOAT_ANNOTATE,
    FLOAT_FEEDBACK,
    FLOAT_CHATBOT,

    ADVANCED_SEARCH,
    WARNING,
    WARNING_SUBSCRIBER,
    DASHBOARD,
    UNIT_RANKING,
    WORK,
    TARGET_DEFINITION,
    SETTING,
    LOGOUT,
    GUIDELINE,
    UTILITY,
    DAILY_REPORT_ALL,
    WRONG_DATA_HISTORY,
    THEO_DOI_KPI,
    CHANNEL_MANAGEMENT,
    SEARCH_TARGET,
    PRODUCT_ANALYTIC,
    SO_LIEU_CHI_TIEU,
    CHI_TIET_CHI_TIEU
}
