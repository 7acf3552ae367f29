package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.PointCommentDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One column of a stacked or grouped bar chart: its label and date, total value and percent,
 * an optional event, and its pieces. The comment keys come from PointCommentDTO.
 */
public class GroupColumn extends PointCommentDTO implements Serializable {

    private String label;
    private String dateValue;
    private Float value;
    private Float percent;
    private String event;
    private ArrayList<DataColumnPiece> dataColumnPieces;

    public String getLabel() {
        return label;
    }

    public String getDateValue() {
        return dateValue;
    }

    public Float getValue() {
        return value;
    }

    public Float getPercent() {
        return percent;
    }

    /**
     * Suffix for the label: " - event", or "" when there is no event.
     */
    public String getEventText() {
        return event != null && !event.isEmpty() ? " - " + event : "";
    }

    public ArrayList<DataColumnPiece> getDataColumnPieces() {
        return dataColumnPieces;
    }

    /**
     * Keeps the given list itself when it is an ArrayList, otherwise a copy of it.
     */
    public void setDataColumnPieces(List<DataColumnPiece> dataColumnPieces) {
        if (dataColumnPieces == null || dataColumnPieces instanceof ArrayList) {
            this.dataColumnPieces = (ArrayList<DataColumnPiece>) dataColumnPieces;
        } else {
            this.dataColumnPieces = new ArrayList<>(dataColumnPieces);
        }
    }
}
