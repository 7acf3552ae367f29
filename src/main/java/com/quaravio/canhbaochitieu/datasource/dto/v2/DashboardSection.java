/*
 * One dashboard section decoded by Gson, holding its blocks, a title and an aspect code, with
 * setters that return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardSection {

    @SerializedName("listBlock")
    private List<BaseItemService> mListBlock;
    @SerializedName("title")
    private String title;

    @SerializedName("aspectCode")
    private String aspectCode;

    public String getTitle() {
        return title;
    }

    public DashboardSection setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<BaseItemService> getListBlock() {
        return mListBlock;
    }

    public DashboardSection setListBlock(List<BaseItemService> mListBlock) {
        this.mListBlock = mListBlock;
        return this;
    }

    public String getAspectCode() {
        return aspectCode;
    }

    public DashboardSection setAspectCode(String aspectCode) {
        this.aspectCode = aspectCode;
        return this;
    }

    /**
     * Calls equalsIgnoreCase on the literal, so a null aspectCode yields false rather than
     * throwing, and don_vi matches as well as DON_VI.
     */
    public boolean isDonViSection(){
        return "DON_VI".equalsIgnoreCase(aspectCode);
    }

}
