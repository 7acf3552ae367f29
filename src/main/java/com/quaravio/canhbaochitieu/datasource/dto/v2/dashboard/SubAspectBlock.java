/*
 * Plain holder for one aspect's title, code, main value and unit, filled through its setters or by
 * a JSON mapper; it has no logic, and every field may be null.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

public class SubAspectBlock {
    private String aspectTitle;
    private String aspectCode;
    private String mainValue;
    private String unit;

    public String getAspectTitle() {
        return aspectTitle;
    }

    public void setAspectTitle(String aspectTitle) {
        this.aspectTitle = aspectTitle;
    }

    public String getAspectCode() {
        return aspectCode;
    }

    public void setAspectCode(String aspectCode) {
        this.aspectCode = aspectCode;
    }

    public String getMainValue() {
        return mainValue;
    }

    public void setMainValue(String mainValue) {
        this.mainValue = mainValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
