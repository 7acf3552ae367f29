package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One slice of a pie chart. value is the display text, realValue the raw number as text.
 */
public class ItemOnePie implements Serializable {

    private String title;
    private String color;
    private Float percent;
    private String value;
    private String realValue;
    @SerializedName("objectID")
    private String objectID;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public Float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getValue() {
        return value;
    }

    public String getRealValue() {
        return realValue;
    }

    public String getObjectID() {
        return objectID;
    }

    /**
     * Returns a new slice with the same fields as source.
     */
    public ItemOnePie deepCopy(ItemOnePie source) {
        ItemOnePie copy = new ItemOnePie();
        copy.title = source.title;
        copy.color = source.color;
        copy.percent = source.percent;
        copy.value = source.value;
        copy.realValue = source.realValue;
        copy.objectID = source.objectID;
        return copy;
    }
}
