/*
 * Declares the view, interactor and presenter roles of the utility screen; the presenter supplies
 * the list adapter, toolbar title, which corner button shows, and the navigation actions.
 */
package com.quaravio.canhbaochitieu.screen.v2.utility;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;

interface UtilityContract {
    interface View extends PresentView<Presenter> {
    }

    interface Interactor extends IInteractor<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {
        RecyclerView.Adapter getAdapter();

        void openLeftMenu();

        String getToolbarTitle();

        /**
         * The fragment checks this before isShowCloseButton, so the back button wins when both
         * return true.
         */
        boolean isShowBackButton();

        boolean isShowCloseButton();

        void gotoHistoryWrong();

        void gotoInstruction();
    }
}
