/*
 * Holds one x position of an area chart as parsed from JSON: its axis label, a date value, an
 * optional event note and one piece per series. Comment keys and titles used by AreaChartData come
 * from PointCommentDTO.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.PointCommentDTO;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AreaChartByDate extends PointCommentDTO implements Serializable {

    @SerializedName("label")
    private String label;

    @SerializedName("dateValue")
    private String dateValue;

    @SerializedName("event")
    private String event;

    @SerializedName("areaPieces")
    private List<AreaPiece> areaPieces;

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
     * Suffix for the label in popovers: a null or empty event gives "", otherwise " - " plus the
     * event, so label "Mon" and event "Sale" read "Mon - Sale".
     */
    public String getEventText() {
        if (event == null || event.isEmpty()) return "";
        return " - " + event;
    }

    public AreaChartByDate setEvent(String event) {
        this.event = event;
        return this;
    }
}
