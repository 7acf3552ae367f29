/*
 * Gson fills the fields by reflection through the empty constructor, and the four-argument
 * constructor builds a style in code; ItemHorizontalStackRankingUnitChartData.getMapStylePeice
 * keys these styles by id so each piece can find its own.
 */
package com.torrarex.chatlib.mbi.dto.lineChart;

import com.google.gson.annotations.SerializedName;

/**
 * Style of one stack piece or series: its id, title, colour and the object it stands for.
 */
public class GroupColumnPieceStyle {

    /**
     * Boxed, so a style whose JSON has no id keeps null here, and getMapStylePeice then stores it
     * under the null key.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("color")
    private String color;

    @SerializedName("objectId")
    private String objectId;

    public GroupColumnPieceStyle() {
    }

    public GroupColumnPieceStyle(Integer id, String title, String color, String objectId) {
        this.id = id;
        this.title = title;
        this.color = color;
        this.objectId = objectId;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getObjectId() {
        return objectId;
    }
}
