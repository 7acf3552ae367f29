/*
 * Contract for chart data that can be queried, by MPAndroidChart Entry or by index, for a
 * PopOverChartModel. It also exposes the target and per-index comment lists, a comment title per
 * index, and a key chosen from a map of target comments.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.HashMap;

public interface IEntryPoupOverSearchable {
    PopOverChartModel getPopOverModel(Entry entry);

    PopOverChartModel getPopOverModel(int index);

    ArrayList<TargetCommentDTO> getTarget();

    ArrayList<CommentDTO> getListComment(int index);

    String getTitleComment(int index);

    String checkBigestTargetComment(HashMap<String, ArrayList<TargetCommentDTO>> listComment);

    String keyBigest();
}
