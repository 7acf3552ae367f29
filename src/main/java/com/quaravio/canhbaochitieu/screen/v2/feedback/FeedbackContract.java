/*
 * Declares the three VIPER roles of the feedback screen. The View opens image selection and
 * switches the close icon. The Presenter keeps the selected images, supplies the adapter and turns
 * the typed title and content into a send. The Interactor sends the title, the content and the
 * image list, and reports a Boolean through BaseCallback.
 */
package com.quaravio.canhbaochitieu.screen.v2.feedback;

import android.support.v7.widget.RecyclerView;

import com.darsh.multipleimageselect.models.Image;
import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;

import java.util.ArrayList;
import java.util.List;

interface FeedbackContract {
    interface Presenter extends IPresenter<View, Interactor> {
        void sendFeedback(String title, String content);
        void setListImageSelected(ArrayList<Image> images);
        RecyclerView.Adapter getAdapter();
        int numberImageSelected();
        void updateViewPosition(int position, String imagePath);
        boolean checkHasImageEdited();
        FeedbackPresenter.OpenFrom getOpenFrom();
    }

    interface View extends PresentView<Presenter> {
        void openImageSelect();
        void changeBackImage();
        void changeCloseImage();
        void hideBackImage();
    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * The outcome arrives later through the callback, not as a return value.
         */
        void sendFeedback(String title, String emailContent, List<FeedbackImage> listImage, BaseCallback<Boolean> callback);
    }
}
