/*
 * Holds one x-axis position of an area chart: its display label, an optional event, the raw date
 * value and the AreaPiece values drawn at that position. AreaChartData reads the label for axis
 * labels and popovers, and the pieces for plotting.
 */
package com.torrarex.chatlib.mbi.dto.areachart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AreaChartByDate implements Serializable {
    @SerializedName("dateValue")
    private String dateValue;

    @SerializedName("areaPieces")
    private List<AreaPiece> areaPieces;

    @SerializedName("label")
    private String label;
    @SerializedName("event")
    private String event;

    public String getLabel() {
        return label;
    }

    public AreaChartByDate setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public List<AreaPiece> getAreaPieces() {
        return areaPieces;
    }

    public AreaChartByDate setAreaPieces(List<AreaPiece> areaPieces) {
        this.areaPieces = areaPieces;
        return this;
    }

    public String getEvent() {
        return event;
    }

    /**
     * Returns a suffix to append to the label: event "Holiday" gives " - Holiday", while a null or
     * empty event gives "", so label + getEventText() never shows a dangling separator.
     */
    public String getEventText() {
        return (event != null && !event.isEmpty()) ? " - " + event : "";
    }

    public AreaChartByDate setEvent(String event) {
        this.event = event;
        return this;
    }
}
