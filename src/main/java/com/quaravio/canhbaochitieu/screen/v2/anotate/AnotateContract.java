/*
 * Declares the three roles of the Anotate screen. The view can swap or hide its back and close
 * images, the interactor is empty, and the presenter hands the view the image bytes, file path,
 * position and OpenFrom origin.
 */
package com.quaravio.canhbaochitieu.screen.v2.anotate;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.screen.v2.feedback.FeedbackPresenter;

public interface AnotateContract {

    interface View extends PresentView<Presenter> {
        void changeBackImage();

        void changeCloseImage();

        void hideBackImage();
    }

    interface Interactor extends IInteractor<Presenter> {

    }

    interface Presenter extends IPresenter<View, Interactor> {
        byte[] getByteArray();

        String getImgFilePath();

        Integer getPosition();

        FeedbackPresenter.OpenFrom getOpenFrom();
    }
}
