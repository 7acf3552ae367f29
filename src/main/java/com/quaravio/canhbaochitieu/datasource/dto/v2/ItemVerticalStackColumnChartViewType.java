package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.io.Serializable;

/**
 * One way to view a stacked column chart (e.g. by unit or by time): its id and display text.
 */
public class ItemVerticalStackColumnChartViewType implements Serializable {

    private String objectID;
    private String displayValue;

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
