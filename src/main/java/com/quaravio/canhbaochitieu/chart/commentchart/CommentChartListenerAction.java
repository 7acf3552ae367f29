/*
 * Declares two callbacks that hand a tapped chart point's comments, its chart model, the cycle
 * time and the target lists keyed by category to the code that opens the comment screen.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Click vào item biểu đồ để show bình luận
 */
public class CommentChartListenerAction {

    /**
     * Also carries the point's index in the base list and in its section.
     */
    public static interface CommentChartListener {
        void gotoCommentScreen(ArrayList<CommentDTO> list, SingleModelComment chartEntry,String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> targetList, int point, int pointOfSection);
    }


    /**
     * The zoomed-chart variant carries the same data but no point indices.
     */
    public static interface CommentChartZoomListener {
        void formZoomGotoCommentScreen(ArrayList<CommentDTO> listComment,SingleModelComment model, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> targetList);

    }
}
