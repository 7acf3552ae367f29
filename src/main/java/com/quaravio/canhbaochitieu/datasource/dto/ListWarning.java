/*
 * Holds two lists of CanhBaoBatThuong, read from the "listWarning" and "listClass" keys, both with
 * the same element type; the setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListWarning {

    /**
     * The field name is plural while the JSON key is the singular "listWarning"; the annotation,
     * not the field name, fixes the key.
     */
    @SerializedName("listWarning")
    List<CanhBaoBatThuong> listWarnings;

    @SerializedName("listClass")
    List<CanhBaoBatThuong> listClass;

    public List<CanhBaoBatThuong> getListWarnings() {
        return listWarnings;
    }

    public ListWarning setListWarnings(List<CanhBaoBatThuong> listWarnings) {
        this.listWarnings = listWarnings;
        return this;
    }

    public List<CanhBaoBatThuong> getListClass() {
        return listClass;
    }

    public ListWarning setListClass(List<CanhBaoBatThuong> listClass) {
        this.listClass = listClass;
        return this;
    }
}
