package com.torrarex.chatlib.mbi.dto.radarchart;

import com.google.gson.annotations.SerializedName;

/**
 * A group of table rows shown as one label beside the table: its id, name, type and how many
 * rows it covers.
 */
public class GroupTable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("numberRows")
    private int numberRows;

    public String getId() {
        return id;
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
