package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.io.Serializable;

/**
 * A group of consecutive table rows shown as one cell of the side column. type picks the group's
 * label and icon; numberRows is counted on the client from the rows that carry this group's id.
 */
public class GroupTable implements Serializable {

    public static final String DAUTU = "DAUTU";
    public static final String DAUTU_TAICHINH = "DAUTU_TAICHINH";

    private String id;
    private String groupId;
    private String name;
    private String type;
    private int numberRows;

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getNumberRows() {
        return numberRows;
    }

    public void setNumberRows(int numberRows) {
        this.numberRows = numberRows;
    }
}
