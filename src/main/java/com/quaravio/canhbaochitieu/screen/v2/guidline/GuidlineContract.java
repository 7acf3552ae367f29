package com.quaravio.canhbaochitieu.screen.v2.guidline;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

/**
 * Connects the guideline screen's presenter, view and interactor.
 */
interface GuidlineContract {
    interface Presenter extends IPresenter<View, Interactor> {

        /**
         * Get the back button is separately shown
         *
         * @return {@code true} if the button is separately shown
         */
        boolean isShowBackButton();

        /**
         * Get the close button is separately shown
         *
         * @return {@code true} if the button is separately shown
         */
        boolean isShowCloseButton();

        /**
         * Get the toolbar title
         *
         * @return the title
         */
        String getToolbarTitle();

        /**
         * Get the adapter for {@link RecyclerView}
         *
         * @return the adapter
         */
        RecyclerView.Adapter getAdapter();
    }

    /**
     * setToolbarTitle takes no argument; it reads the title back from the presenter.
     */
    interface View extends PresentView<Presenter> {
        void setToolbarTitle();

        /**
         * codeLink is passed unchanged as the "link" extra that PlayVideoActivity plays.
         */
        void playVideo(String codeLink);
    }

    /**
     * Empty because this screen has no business logic of its own.
     */
    interface

    Interactor extends IInteractor<Presenter> {
    }
}
