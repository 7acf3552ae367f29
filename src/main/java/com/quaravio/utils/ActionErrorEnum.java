package com.quaravio.utils;

public interface ActionErrorEnum {
    /**
     * ViewErrorUtils matches error keys to these names as exact strings, so renaming a constant
     * changes which keys are accepted.
     */
    enum MainAction {
        // Refresh current screen
        REFRESH_ACTION
    }

    enum AdditionAction {
        // Suggest screen
        SUGGEST_ACTION,
        // Add new group
        NEW_GROUP_ACTION
    }

    enum ScreenErrorAction {
        DASHBOARD_SCR,
        DASHBOARD_GROUP_SCR,
        TARGET_ANALYSTIC_SCR,
        ADVANCE_SEARCH_SCR,
        RANKING_SCR,
        WARNING_SCR,
        JOB_SCR,
        NOT_SHARE_DASHBOARD,
        NO_SHARED_DASHBOARD,
        // The current screen cannot identify
        UNKNOW
    }
}
