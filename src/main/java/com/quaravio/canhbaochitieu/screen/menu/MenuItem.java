/*
 * Menu entries that MenuPresenter forwards to OnMenuItemClickedListener.onItemSelected when one is
 * clicked.
 */
package com.quaravio.canhbaochitieu.screen.menu;

public enum MenuItem {
    WARNING,
    WARNING_SUBSCRIBER,
    NOTIFICATION,
    SEARCH_TARGET,
    SO_LIEU_CHI_TIEU,
    WORK,
    LOGOUT,
    QUAN_LY_SO_LIEU,
    UNIT_RANKING,
    TARGET_DEFINITION,
    DASHBOARD,
    SETTING,
    CHI_TIET_CHI_TIEU,
    CHANNEL_MANAGEMENT,

}
