/*
 * Gson maps the JSON keys "placeHolder" and "comments" onto these fields, and each comment group
 * is read as a CommentForChart. Unlike the classes next to it, this one is not Serializable.
 */
package com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommentRepply{


    @SerializedName("placeHolder")
    String placeHolder;


    @SerializedName("comments")
    ArrayList<CommentForChart> comments;

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public ArrayList<CommentForChart> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentForChart> comments) {
        this.comments = comments;
    }
}
