/*
 * Declares the three roles of the stacked column chart detail screen and the calls each exposes to
 * the others. The View receives service data, chart state and comment screens, while the Presenter
 * exposes screen state such as comment mode, positions and loaded data. The Interactor fetches
 * chart, ranking and comment data and reports back only through BaseCallback arguments, so data
 * moves from those callbacks through the Presenter into View methods.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail;

import android.content.Context;
import android.graphics.Point;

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
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Package-private, so only types in this package can implement or refer to these roles.
 */
interface VerticalStackColumnChartDetailContract {
    interface View extends PresentView<Presenter> {

        void onGetDataSuccess(ItemVerticalStackColumnChartService service);

        void onChangeViewSuccess(ItemVerticalStackColumnChartService service);

        void invalidateChart();

        void setListener(VerticalStackColumnChartDetailFragment.VerticalStackColumnChartDetailListener listener);

        void initLegendHeight(Point pointMaxElement);

        GemBarChart getGemBarChart();

        void turnOnCommentState();

        void turnOffCommentState();

        void setGoneImgComment();

        void fromZoomGotoCommentScreen(ArrayList<CommentDTO> dataComment, SingleModelComment singleModelComment, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> commentItem);

        void setTitle(String title);

        void zoomTop5();
    }

    interface Presenter extends IPresenter<View, Interactor> {

        void initData();

        void changeLabelColor();

        boolean hasServiceDefine();

        void pushServiceDefine();

        void goHome();

        void back();

        /**
         * Receives both the clicked index and the charting library's Entry, so the handler has the
         * position and the touched data point together.
         */
        void pushCommentChart(Context context, int positionClick, Entry e);

        void addCommentFromDetailLineFragment(CommentForChart oneCommentForChart);

        boolean getIsCommentMode();

        void setIsCommentMode(boolean mode);

        ItemVerticalStackColumnChartService getData();

        ItemVerticalStackColumnChartData getFullRankingData();

        int getSectionPosition();

        int getBaseItemServicePosition();

        void setDataFormCallAPI();

        Point getMaxNumLegendElement();

        void changeViewType(String viewType);

        void onItemLegendClicked(ItemLegend itemLegend);

        /**
         * Type is declared on the presenter class, so callers of this method depend on that class
         * and not only on this contract.
         */
        VerticalStackColumnChartDetailPresenter.Type getScreenType();

    }

    /**
     * All four methods return void, so callers must handle the data inside the BaseCallback they
     * pass.
     */
    interface Interactor extends IInteractor<Presenter> {

        void getVerticalStackBarChart(String viewType, BaseCallback<ItemVerticalStackColumnChartService> callback);

        /**
         * Unlike getVerticalStackBarChart, this call needs SearchData to build the request
         * filters, not just the view type.
         */
        void changeViewType(SearchData searchData, String viewType, BaseCallback<ItemVerticalStackColumnChartService> callback);

        /**
         * Returns ItemVerticalStackColumnChartData instead of the service type used by the two
         * chart calls.
         */
        void getFullRanking(SearchData searchData, BaseCallback<ItemVerticalStackColumnChartData> callback);

        /**
         * The comment filter values all travel as strings. A null groupBy is sent as an
         * empty string.
         */
        void getListComment(String listServices, String listArea, String listDrawValue, String listPrdId, String cycleTime, String groupBy, BaseCallback<CommentRepply> callback);
    }
}
