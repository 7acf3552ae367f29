/*
 * Serializable record for one chart entry, read from JSON by Gson through the SerializedName keys.
 * It holds a date label, a date value, a display name, a numeric value, an object id and a
 * preformatted view value.
 */
package com.torrarex.chatlib.mbi.dto.combinechart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemChartEntryData implements Serializable {

    /**
     * The JSON key "date" fills label, while the JSON key "label" fills name, so getLabel returns
     * the date text.
     */
    @SerializedName("date")
    String label;

    @SerializedName("dateValue")
    private String dateValue;

    @SerializedName("label")
    String name;

    @SerializedName("value")
    float value;

    @SerializedName("objectId")
    String objectId;

    @SerializedName("viewValue")
    String viewValue;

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

    /**
     * This setter and setObjectId return this so they can be chained; the other setters return
     * void.
     */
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
}
