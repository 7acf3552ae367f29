/*
 * Declares the three roles of the group bar chart detail screen as nested interfaces: a Presenter
 * typed on this View and Interactor, a View that shows titles, date, legends and the chart, and an
 * Interactor that makes the network requests. Each Interactor method returns nothing and hands its
 * result to a BaseCallback, so the caller gets data asynchronously rather than as a return value.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.groupbarchartdetail;

import android.content.Context;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.chart.GemBarChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contract for the group bar chart detail screen
 * There are 3 interface below will be defined.
 */
public interface GroupBarChartDetailContract {
    interface Presenter extends IPresenter<View, Interactor>{
        boolean isCombineChart();
        /**
         * Returns the concrete GroupBarChartDetailPresenter rather than this interface, so the
         * setter can be chained, but it ties the contract to that class.
         */
        GroupBarChartDetailPresenter setCombineChart(boolean isCombineChart);
        void changeLabelColor();
        /**
         * Paired with getIsCommentMode, which reads back the flag set here.
         */
        void setIsCommentMode(boolean isCommentMode);
        ItemColumnChartService getData();
        /**
         * The chart reports a selected item by index, and reports clearing the selection through
         * onUnselectedAllItems.
         */
        void onChartItemSelected(int index);
        void onUnselectedAllItems();
        /**
         * Needs a Context from the caller, plus the chart position the comment applies to.
         */
        void pushCommentChart(Context mContext, int position);
        void addCommentFromDetailLineFragment(CommentForChart comment);
        void back();
        void goHome();
        boolean getIsCommentMode();
        boolean hasServiceDefine();
        BaseItemService getBaseItemService();
        int getBaseItemServicePosition();
        String getBlockId();
        void pushServiceDefine();
        int getSectionPosition();
    }
    interface View extends PresentView<Presenter>{
        /**
         * The listener type is nested in GroupBarChartDetailFragment, so this View depends on that
         * fragment class.
         */
        void setListener(GroupBarChartDetailFragment.GroupBarChartDetailListener listener);
        void setTitle(String title);
        void setSubTitle(String subTitle);
        void setGoneImgComment();
        void turnOffCommentState();
        void turnOnCommentState();
        /**
         * Opens the comment screen from the zoomed chart, passing the comments, the selected model
         * and the cycle time. Target comments are grouped under String keys.
         */
        void fromZoomGotoCommentScreen(ArrayList<CommentDTO> commentDTOs, SingleModelComment singleModelComment, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> targetCommentDTOHashMap);
        void invalidateChart();
        void showChart();
        void showDate(String date);
        void setShowValueOnLegend(boolean isShowValue);
        void showLegends(PopOverChartModel model);
        /**
         * Exposes the chart widget itself so a caller can work on it directly instead of only
         * through the show and invalidate methods.
         */
        GemBarChart getGemBarChart();
    }
    interface Interactor extends IInteractor<Presenter>{
        /**
         * Every filter travels as a String; the implementation sends a null groupBy as an empty
         * string.
         */
        void getListComment(String listServices, String listArea, String listDrawValue, String listPrdId, String cycleTime, String groupBy, BaseCallback<CommentRepply> callback);
        /**
         * The implementation forwards these seven strings by position, so their order must match
         * the remote call.
         */
        void getDetailUserLog(String areaCode, String serviceIds, String drawType, String groupBy, String cardId, String cycleTime, String toDate, BaseCallback<BaseItemService> callback);
        void getAspectFullRanking(SearchData searchData, String chartType, BaseCallback<DashboardSectionDTO> callback);
    }

}
