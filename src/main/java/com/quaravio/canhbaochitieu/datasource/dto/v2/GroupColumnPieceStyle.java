package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.io.Serializable;

/**
 * Look of one kind of column piece: id (pieces refer to it by styleId), colour string, legend
 * title and the object id copied onto legends.
 */
public class GroupColumnPieceStyle implements Serializable {

    private Integer id;
    private String color;
    private String title;
    private String objectId;

    public GroupColumnPieceStyle() {
    }

    public GroupColumnPieceStyle(Integer id, String color, String title, String objectId) {
        this.id = id;
        this.color = color;
        this.title = title;
        this.objectId = objectId;
    }

    public Integer getId() {
        return id;
    }

    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public String getObjectId() {
        return objectId;
    }
}
