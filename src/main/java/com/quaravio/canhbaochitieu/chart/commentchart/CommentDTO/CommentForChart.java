/*
 * Pairs a keyComment string with its list of CommentDTO entries. The no-argument constructor
 * leaves both null, and the two-argument constructor stores the given list itself rather than a
 * copy.
 */
package com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentForChart implements Serializable {


    public CommentForChart() {
    }

    public CommentForChart(String keyComment, ArrayList<CommentDTO> comments) {
        this.keyComment = keyComment;
        this.comments = comments;


    }

    private String keyComment;
    private ArrayList<CommentDTO> comments;

    public String getKeyComment() {
        return keyComment;
    }

    public void setKeyComment(String keyComment) {
        this.keyComment = keyComment;
    }

    public ArrayList<CommentDTO> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentDTO> comments) {
        this.comments = comments;
    }
}
