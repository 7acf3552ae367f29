/*
 * Item with an integer id and name read from the JSON keys "id" and "name", plus selection and
 * group flags whose keys are not remapped.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class NhomChiTieu {

    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    /**
     * Selection is an int starting at 0, not a boolean, and its setter stores any value it is
     * given.
     */
    private int isSelected = 0;
    private boolean isGroup;

    public NhomChiTieu () {
    }

    public NhomChiTieu (int id, String name) {
        mId = id;
        mName = name;
    }

    /**
     * Only this constructor sets isGroup; the other two leave it false.
     */
    public NhomChiTieu (int id, String name, boolean isGroup) {
        mId = id;
        mName = name;
        this.isGroup = isGroup;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }
}
