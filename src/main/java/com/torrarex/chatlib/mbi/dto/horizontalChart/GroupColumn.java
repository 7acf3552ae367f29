package com.torrarex.chatlib.mbi.dto.horizontalChart;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One stacked column: its axis label, its total percent, an optional event note and its pieces.
 */
public class GroupColumn {

    @SerializedName("label")
    private String label;

    @SerializedName("percent")
    private float percent;

    @SerializedName("event")
    private String event;

    @SerializedName("dataColumnPieces")
    private ArrayList<DataColumnPiece> dataColumnPieces;

    public String getLabel() {
        return label;
    }

    public float getPercent() {
        return percent;
    }

    /**
     * Suffix for a label: event "X" gives " - X", no event gives "".
     */
    public String getEventText() {
        return event != null && !event.isEmpty() ? " - " + event : "";
    }

    public ArrayList<DataColumnPiece> getDataColumnPieces() {
        return dataColumnPieces;
    }

    /**
     * An ArrayList is kept by reference; any other list is copied.
     */
    public void setDataColumnPieces(List<DataColumnPiece> dataColumnPieces) {
        if (dataColumnPieces == null || dataColumnPieces instanceof ArrayList) {
            this.dataColumnPieces = (ArrayList<DataColumnPiece>) dataColumnPieces;
        } else {
            this.dataColumnPieces = new ArrayList<>(dataColumnPieces);
        }
    }
}
