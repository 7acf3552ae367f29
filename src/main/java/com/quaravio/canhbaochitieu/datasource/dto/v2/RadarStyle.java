package com.quaravio.canhbaochitieu.datasource.dto.v2;

/**
 * Look of one radar series: id, colour, title, and the header used for it in the table view.
 */
public class RadarStyle {

    private Integer id;
    private String color;
    private String title;
    private String tableHeader;

    public Integer getId() {
        return id;
    }

    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public String getTableHeader() {
        return tableHeader;
    }
}
