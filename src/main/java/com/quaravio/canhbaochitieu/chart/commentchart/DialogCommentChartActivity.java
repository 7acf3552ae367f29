/*
 * Opens the comment screen for one chart point. It unpacks the comments, cycle time, point
 * indices, chart model and target lists from the intent's "commentInput" bundle and passes them to
 * DialogCommentChartPresenter, whose fragment becomes the activity's first screen. The launching
 * intent must carry that bundle, because every read dereferences it.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import android.content.Context;
import android.os.Bundle;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogCommentChartActivity extends ContainerActivity {

    /**
     * Keys used to read the bundle. Whoever starts this activity must write the same keys.
     */
    public static final String CYCLE_TIME = "cycleTime";

    public static final String POINT_OF_BASELIST = "point";
    public static final String POINT_OF_SECTION_SERVICE = "pointOfSection";
    public static final String BUNDLE = "commentInput";
    public static final String CHART_ENTRY = "chartEntry";
    public static final String LIST_COMMENT = "comments";
    public static final String LIST_TARGET = "targetList";
    public static final String COMMENT_FOR_CHART = "commentForChart";

    @Override
    public ViewFragment onCreateFirstFragment() {

        //comment
        Bundle bundle = getIntent().getBundleExtra(BUNDLE);
        // The serialized values are cast without checks, so the sender must store the exact types
        // expected here.
        ArrayList<CommentDTO> listComment = (ArrayList<CommentDTO>)bundle.getSerializable(LIST_COMMENT);

        String cycleTime = getIntent().getBundleExtra(BUNDLE).getString(DialogCommentChartActivity.CYCLE_TIME);
        // An absent int key reads as 0, as Bundle does by default.
        int point = getIntent().getBundleExtra(BUNDLE).getInt(POINT_OF_BASELIST);
        int pointOfSection = getIntent().getBundleExtra(BUNDLE).getInt(POINT_OF_SECTION_SERVICE);
        SingleModelComment modelComment = (SingleModelComment) getIntent().getBundleExtra(BUNDLE).getSerializable(CHART_ENTRY);
        HashMap<String, ArrayList<TargetCommentDTO>> targetList = (HashMap<String, ArrayList<TargetCommentDTO>>)getIntent().getBundleExtra(BUNDLE).getSerializable(LIST_TARGET);

        // All the values are set through the chain before getFragment is called, so the fragment
        // is built from the presenter after it has been fully configured.
        return new DialogCommentChartPresenter(this)
                .setCycleTime(cycleTime)
                .setListComment(listComment)
                .setPointData(point)
                .setPointOfSection(pointOfSection)
                .setSingleModeComment(modelComment)
                .setTargerCommentList(targetList)
                .getFragment();
    }

    /**
     * Wraps the base context through LanguageUtils before the activity uses it, so that resources
     * follow the locale that helper applies.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.onAttach(newBase));
    }
}
