/*
 * Defines the three roles of the zoomed line-chart detail screen: a View that draws the chart,
 * legends, date and comment icon; a Presenter that handles point selection, navigation, data-set
 * filtering and comments; and an Interactor that fetches comment lists. The Presenter drives the
 * View through these calls. It asks the Interactor for comments, which come back asynchronously
 * through a BaseCallback.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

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
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.HashMap;

interface LineChartDetailContract {

    interface View extends PresentView<Presenter> {

        void loadChart(ItemLineChartServiceDTO data);

        void showLegends(PopOverChartModel popOverModel);

        void showDate(String date);

        void setShowValueOnLegend(boolean showValue);

        void setTitle(String title);

        /**
         * Opens the comment screen with the comments for one point, a model naming that point, the
         * chart's cycle time and the target map from the chart's comment data.
         */
        void fromZoomGotoCommentScreen(ArrayList<CommentDTO> commentDTOList, SingleModelComment modelComment, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> mapList);

        void changeLabelColor();

        /**
         * The presenter casts this list's adapter to LegendsAdapter when a data set is toggled, so
         * any adapter set on it must be of that type.
         */
        RecyclerView getLegendRv();

        GemLineChart getmLineChart();

        void invalidateChart();

        void setGoneImgComment();

        void setListener(LineChartDetailFragment.LineChartDetailListener listener);

        void displayIconComment(boolean isHavingComment);

        void turnOnCommentState();

        void turnOffCommentState();
    }

    interface Presenter extends IPresenter<View, Interactor> {
        /**
         * positon is the index of the selected point; it picks both the date and the pop-over
         * legend values shown for that index.
         */
        void onChartItemSelected(int positon);

        void onUnselectedAllItems();

        void back();

        void goHome();

        boolean isCombineChart();

        /**
         * Returns the concrete presenter rather than the interface so that builder-style setters
         * can be chained.
         */
        LineChartDetailPresenter setCombineChart(boolean isCombineChart);

        void pushServiceDefine();

        boolean hasServiceDefine();

        ItemLineChartServiceDTO getmChartServiceDTO();

        boolean getIsCommentMode();

        void setIsCommentMode(boolean isCommentMode);

        int getSectionPosition();

        int getBaseItemServicePosition();

        void showFilterDialog(android.view.View bt);

        void clearHideDataSet();

        void pushCommentChart(Context context, int position, Entry entry);

        void checkToShowNotiComment();

        void setDataFormCallAPI();

        void addCommentFromDetailLineFragment(CommentForChart commentForChart);
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * The presenter passes the ids as comma-joined strings; groupBy may be null. The result
         * arrives later through the callback.
         */
        void getListComment(final String sId, final String cId, final String bIds, final String iIds, final String cycleTime, final String groupBy, final BaseCallback<CommentRepply> commentRepplyBaseCallback);
    }
}
