/*
 * Defines the three roles of the area chart detail screen: a view that draws the chart, the
 * selected date, the legend and the comment state; a presenter that reacts to chart taps, legend
 * clicks and comment actions; and an interactor that loads the comment list. Each interface is
 * typed on the others through PresentView, IPresenter and IInteractor, so the presenter holds both
 * the view and the interactor, and the view and interactor each refer back to the presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart;

import android.content.Context;
import android.graphics.Bitmap;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.chart.GemLineChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.HashMap;

interface AreaChartDetailContract {

    /**
     * Passive side of the screen: the presenter calls these to render, and getmLineChart exposes
     * the chart so the presenter can swap its x-axis renderer.
     */
    interface View extends PresentView<AreaChartDetailContract.Presenter> {

        void loadChartArea(AreaChartData areaChartData);

        void showDate(String simpleDateFormatToString);

        void showLegends(PopOverChartModel popOverModel);

        void setShowValueOnLegend(boolean b);

        void setListener(AreaChartDetailFragment.AreaChartDetailListener areaChartDetailListener);

        void setTitle(String title);

        void turnOnCommentStateArea();

        void turnOffCommentStateArea();

        void invalidateChart();

        GemLineChart getmLineChart();

        void changeLabelColor();

        void setGoneImgComment();

        /**
         * Hands the comments of one chart point, the point itself, the cycle time and the target
         * map to the view, which opens the comment screen.
         */
        void fromZoomGotoCommentScreen(ArrayList<CommentDTO> listComment, SingleModelComment selectedComment, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> mapTarget);
    }

    /**
     * Entry point for view events; besides chart and legend handling it carries the comment-mode
     * flag and the two list positions the screen was opened from.
     */
    interface Presenter extends IPresenter<AreaChartDetailContract.View, AreaChartDetailContract.Interactor> {

        void onChartItemSelected(int iDate);

        void onUnselectedAllItems();

        void back();

        void onItemLegendClicked(ItemLegend itemLegendClicked);

        void pushServiceDefine();

        boolean hasServiceDefine();

        void goHome();

        boolean isFromPhanTichChiTieu();

        void gotoViewAnotate(Bitmap bitmap);

        boolean getIsCommentMode();

        void setIsCommentMode(boolean isCommentMode);

        int getSectionPosition();

        int getBaseItemServicePosition();

        void changeLabelColor();

        void setDataFormCallAPI();

        /**
         * The int is the index of the tapped point in the chart's list of areas.
         */
        void pushCommentChartyArea(Context viewContext, int i, Entry e);

        void addCommentFromDetailLineFragment(CommentForChart commentForChart);

    }

    interface Interactor extends IInteractor<AreaChartDetailContract.Presenter> {
        /**
         * Results come back asynchronously through the callback rather than as a return value.
         */
        void getListComment(String strService, String strArea, String strDrawValue, String strPrdId, String cycleTime, String typeDate,
                            BaseCallback<CommentRepply> callback);
    }

}
