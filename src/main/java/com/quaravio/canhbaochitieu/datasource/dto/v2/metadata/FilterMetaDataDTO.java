/*
 * Gson-bound chart options: display flags, a comment flag and a comment payload, with
 * getTargetComment turning that payload into a map keyed by list name. The map is built lazily and
 * cached, so commentData should be set before the first getTargetComment call. Until then the
 * getter returns null and tries again on the next call. Once the map exists, replacing commentData
 * doesn't change it unless setTargetComment is called again.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.metadata;

import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDataRespsone;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FilterMetaDataDTO implements Serializable {
    @SerializedName("haveComment")
    protected boolean haveComment;
    @SerializedName("filterMetadata")
    protected FilterMetadata filterMetadata;

    @SerializedName("showLabel")
    protected boolean showLabel;

    public boolean isHaveComment() {
        return haveComment;
    }

    public void setHaveComment(boolean haveComment) {
        this.haveComment = haveComment;
    }

    @SerializedName("commentData")
    private CommentDataRespsone commentData;

    public CommentDataRespsone getCommentData() {
        return commentData;
    }

    public void setCommentData(CommentDataRespsone commentData) {
        this.commentData = commentData;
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
     * Second accessor pair over the same haveComment field; unlike setHaveComment, this setter
     * returns this for chaining.
     */
    public boolean isHavingComment() {
        return haveComment;
    }

    public FilterMetaDataDTO setHavingComment(boolean haveComment) {
        this.haveComment = haveComment;
        return this;
    }

    /**
     * A null targetComment triggers a build; when commentData is also null the build does nothing
     * and null is returned.
     */
    public HashMap<String, ArrayList<TargetCommentDTO>> getTargetComment() {
        if (targetComment == null)
            setTargetComment();
        return targetComment;
    }

    /**
     * With commentData present, replaces the cached map with a new one of three entries:
     * listService, listDrawValue and listArea. HashMap accepts null values, so a list that
     * commentData returns as null is stored as null.
     */
    public void setTargetComment() {
        if (commentData == null) return;
        targetComment = new HashMap<>();
        targetComment.put("listService", commentData.getListService());
        targetComment.put("listDrawValue", commentData.getListDrawValue());
        targetComment.put("listArea", commentData.getListArea());
    }

    private HashMap<String, ArrayList<TargetCommentDTO>> targetComment;
    @SerializedName("showLeftAxis")
    private boolean showLeftAxis;

    public boolean isShowLeftAxis() {
        return showLeftAxis;
    }

    public void setShowLeftAxis(boolean showLeftAxis) {
        this.showLeftAxis = showLeftAxis;
    }

    @SerializedName("showRightAxis")
    private boolean showRightAxis;

    public boolean isShowRightAxis() {
        return showRightAxis;
    }

    public void setShowRightAxis(boolean showRightAxis) {
        this.showRightAxis = showRightAxis;
    }
}
