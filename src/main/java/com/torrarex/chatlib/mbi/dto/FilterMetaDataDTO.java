/*
 * Holds chart display flags and the nested FilterMetadata, which Gson maps from the JSON keys
 * named in each @SerializedName. Subclasses such as AreaChartData inherit these fields, so one
 * JSON object carries both the filter and the chart payload. Some setters return this for chaining
 * and others return void, so a chain can only continue through the former.
 */
package com.torrarex.chatlib.mbi.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterMetaDataDTO implements Serializable {

    @SerializedName("filterMetadata")
    protected FilterMetadata filterMetadata;

    @SerializedName("showLabel")
    protected boolean showLabel;

    @SerializedName("haveComment")
    protected boolean haveComment;
    /**
     * Unlike the protected fields above, the axis flags are private, so subclasses reach them only
     * through the accessors.
     */
    @SerializedName("showLeftAxis")
    private boolean showLeftAxis;
    @SerializedName("showRightAxis")
    private boolean showRightAxis;

    public boolean isHaveComment() {
        return haveComment;
    }

    public void setHaveComment(boolean haveComment) {
        this.haveComment = haveComment;
    }

    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    public FilterMetaDataDTO setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
        return this;
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public FilterMetaDataDTO setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        return this;
    }

    /**
     * Reads the same haveComment field as isHaveComment, so the two pairs are interchangeable;
     * setHavingComment differs from setHaveComment only in returning this.
     */
    public boolean isHavingComment() {
        return haveComment;
    }

    public FilterMetaDataDTO setHavingComment(boolean have_comment) {
        this.haveComment = have_comment;
        return this;
    }

    public boolean isShowLeftAxis() {
        return showLeftAxis;
    }

    public void setShowLeftAxis(boolean showLeftAxis) {
        this.showLeftAxis = showLeftAxis;
    }

    public boolean isShowRightAxis() {
        return showRightAxis;
    }

    public void setShowRightAxis(boolean showRightAxis) {
        this.showRightAxis = showRightAxis;
    }
}
