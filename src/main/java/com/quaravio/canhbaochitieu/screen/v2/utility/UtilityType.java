/*
 * Enum naming utility screens; the presenter above switches on FloatMenuType instead.
 */
package com.quaravio.canhbaochitieu.screen.v2.utility;

public enum UtilityType {
    WRONG_DATA_HISTORY,
    DAILY_REPORT,
    TARGET_DEFINITION,
    DAILY_REPORT_ALL,
    GUIDELINE,
    THEO_DOI_KPI,
}
