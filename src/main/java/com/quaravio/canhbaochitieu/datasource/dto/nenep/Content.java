/*
 * Wraps the listBlock array of a response. Gson fills it with BaseItemService items, and it is
 * null until that key is present or setListBlock is called.
 */
package com.quaravio.canhbaochitieu.datasource.dto.nenep;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {

    @SerializedName("listBlock")
    @Expose
    private List<BaseItemService> listBlock = null;

    public List<BaseItemService> getListBlock() {
        return listBlock;
    }

    public void setListBlock(List<BaseItemService> listBlock) {
        this.listBlock = listBlock;
    }

}
