package com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO;

import java.io.Serializable;

/**
 * One target a comment can be tagged with (an area, a service or a draw value): its code and the
 * name shown for it.
 */
public class TargetCommentDTO implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
