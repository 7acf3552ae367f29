/*
 * A Gson-mapped data point for a chart column. The JSON key "date" fills `label` and the JSON key
 * "label" fills `name`. Fields without an annotation use their own names. The `viewValue` and
 * `objectId` setters return `this`, so they can be chained. The class inherits `PointCommentDTO`,
 * which supplies the comment title and key that `ItemColumnChartService` reads per point.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.PointCommentDTO;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemChartEntryData extends PointCommentDTO implements Serializable {

    @SerializedName("date")
    String label;

    @SerializedName("label")
    String name;

    /**
     * Numeric value used for plotting. `viewValue` is the already-formatted text shown in
     * popovers.
     */
    float value;

    String viewValue;

    String objectId;

    @SerializedName("xLabel")
    private String xLabel;

    @SerializedName("dateValue")
    private String dateValue;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getViewValue() {
        return viewValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ItemChartEntryData setViewValue(String viewValue) {
        this.viewValue = viewValue;
        return this;
    }

    public String getObjectId() {
        return objectId;
    }

    public ItemChartEntryData setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public String getxLabel() {
        return xLabel;
    }

    public void setxLabel(String xLabel) {
        this.xLabel = xLabel;
    }


}
