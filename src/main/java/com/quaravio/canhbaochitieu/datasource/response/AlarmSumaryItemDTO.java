/*
 * Holds one summary entry, a warning status, a warning group and a count, which Gson fills by
 * matching the JSON keys warningStatus, warningGroup and number to the field names.
 */
package com.quaravio.canhbaochitieu.datasource.response;

public class AlarmSumaryItemDTO {
    String warningStatus;
    /**
     * Primitive int, so a missing number key reads back as 0 rather than null.
     */
    int number;
    String warningGroup;

    public String getWarningStatus() {
        return warningStatus;
    }

    public void setWarningStatus(String warningStatus) {
        this.warningStatus = warningStatus;
    }

    public String getWarningGroup() {
        return warningGroup;
    }

    public void setWarningGroup(String warningGroup) {
        this.warningGroup = warningGroup;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
