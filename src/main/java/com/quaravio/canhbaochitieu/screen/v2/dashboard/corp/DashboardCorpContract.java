/*
 * Declares the three roles of the corporate dashboard screen and how they talk to each other. The
 * View only shows state: title, info section, search icon and the three data/no-data states. It
 * also opens the comment screen. The Presenter supplies the section adapter and handles refresh,
 * filtering and comment additions. The Interactor performs requests whose results come back
 * through a callback argument.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.corp;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Corp Dashboard Contract
 */
interface DashboardCorpContract {

    interface View extends PresentView<Presenter> {

        void changeSearchIcon(boolean state);

        void setTitle(String title);

        void initInfoSection();
        
        void showInfoSection();
        
        void hideInfoSection();

        void setInfoIconVisibility(boolean isVisibility);
        
        void setContentInfo(String info);

        /**
         * Passes the loaded comments, the target-comment map keyed by string and two positions
         * through unchanged to the comment screen.
         */
        void gotoCommentScreen(ArrayList<CommentDTO> commentDTOs, SingleModelComment singleModelComment, String cycleTime,
                               HashMap<String, ArrayList<TargetCommentDTO>> targetCommentHash, int pos, int posItem);

        void showViewHasData();

        void showViewHasNoData();

        void showSearchButton();

        /**
         * Distinct from showViewHasNoData, letting the view show a different empty state when a
         * search returns nothing.
         */
        void showViewHasNoDataAfterSearching();

    }

    interface Presenter extends IPresenter<View, Interactor> {

        /**
         * Returns a plain RecyclerView.Adapter, so the view can attach it without depending on its
         * concrete type.
         */
        RecyclerView.Adapter getSectionAdapter();

        void refresh();

        void openFormFilter();
        
        void notifyAdapter();

        /**
         * Takes one position, whereas addComment takes both a section position and an item
         * position.
         */
        void addCommentFrom(CommentForChart commentForChart, int currentPosDays);

        void addComment(CommentForChart commentForChart, int currentPos, int posItem);

        void showServiceDefine();
    }

    interface Interactor extends IInteractor<Presenter> {

        /**
         * Every Interactor method returns void, so its results reach the presenter only through
         * the callback passed in.
         */
        void getServiceAspect(String serviceId, String areaCode, long toDate, String cycleTime, BaseCallback callBack);

        void pingServer(BaseCallback<String> callBack);

        /**
         * All filters travel as String values, with cycleTime and groupBy passed alongside them.
         */
        void getListComment(String listServices, String listArea, String listDrawValue, String listPrdId, String cycleTime, String groupBy, BaseCallback<CommentRepply> callBack);

        void getUnusalAlarmData(String screenId, String fromDate, String provinceCode, String districtCode, BaseCallback callBack);
    }
}
