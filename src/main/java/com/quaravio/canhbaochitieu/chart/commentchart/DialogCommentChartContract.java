/*
 * Defines the view, presenter and interactor roles of the chart comment screen. The view exposes
 * widget operations such as scrolling, input text, target list visibility and errors. The
 * presenter owns the comment, target and legend adapters and turns user actions into posts, target
 * choices and cancellations. The interactor performs the create, edit and delete requests and
 * reports each result through a BaseCallback.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CommentCreateDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Package-private, so only classes in this package can implement these roles.
 */
interface DialogCommentChartContract {

    interface View extends PresentView<Presenter> {
        void scrollToBotton();
        /**
         * isReadonly lets the presenter lock the input while content is shown in the box.
         */
        void changeTextInput(String content, boolean isReadonly);
        void initListComment();
        void adapterCommentNodata();
        void setTextHolder(String content);
        void setTextTarget(String textTarget);
        void initTargetRV();
        void setNotifyTarget(boolean isNotifyService);
        void displayViewChooseTarget(boolean isServiceTargetVisible);
        void showError(String message);
        RecyclerView getRvTarget();
        void setVisibleTarget(boolean isVisible);
        void touchOutsideListEvent();

        void setVisibleCancelBtn(boolean isVisible);
        void focusEditText();
        void setTitle(String contentTitle);
        void setTagName(String tagName, boolean visibility);
    }

    interface Presenter extends IPresenter<View, Interactor> {

        CommentAdapter getCommentAdapter();
        void postComment(String content);

        void showDialogChooseTarget(android.view.View view);
        void setTargetComment();
        /**
         * Receives the category-keyed target lists and returns a key string. CommentAdapter
         * compares that key to "listArea", "listService" and "listDrawValue".
         */
        String checkBigestTargetComment(HashMap<String, ArrayList<TargetCommentDTO>> targetList);


        LegendsAdapter getInfoAdapter();

        TargetCommentAdapter getTargetAdapter();

        void closePop();
        void deleteTagName();

        void cancelAction();
    }

    /**
     * Each call is asynchronous: results arrive through the given callback, not as a return value.
     */
    interface Interactor extends IInteractor<Presenter> {
        void sendComment(CommentCreateDTO commentCreateDTO, BaseCallback<CommentDTO> insertComment);
        void editComment(CommentDTO commentCreateDTO, BaseCallback<CommentDTO> insertComment);

        /**
         * Deletion needs only the comment id, and the callback receives a Boolean result.
         */
        void deleteComment(long id,BaseCallback<Boolean> insertComment);
    }
}
