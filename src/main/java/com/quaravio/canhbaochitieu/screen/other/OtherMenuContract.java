/*
 * Declares the three roles of the other-menu screen and how they refer to each other. The
 * Presenter supplies the menu adapter, user info and the switch-account dialog. The Interactor
 * performs logout with a token and reports the result through a callback, and the View displays
 * the user details the Presenter passes to it.
 */
package com.quaravio.canhbaochitieu.screen.other;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.Tokens;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;

interface OtherMenuContract {
    interface Presenter extends IPresenter<View, Interactor> {
        boolean isMutilAccounts();
        OtherMenuAdapter getOtherMenuAdapter();
        /**
         * Returns the presenter so the call can be chained.
         */
        com.quaravio.base.viper.Presenter setInfoUser(UserDTO mUserDTO);

        void showDialogSwitchAccount(android.view.View view);
    }

    interface Interactor extends IInteractor<Presenter> {

        void logout(Tokens authToken, BaseCallback<Object> callback);
    }

    interface View extends PresentView<Presenter> {
        void setUserInfo(UserDTO mUserDTO);
    }
}
