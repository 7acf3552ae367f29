/*
 * Declares the three roles of the side-menu screen in a VIPER split. The presenter supplies the
 * view with its menu, account and positions adapters, plus the visible-menu data and the
 * multi-account flag. The view adds one hook, used to refresh the account header.
 */
package com.quaravio.canhbaochitieu.screen.menu2;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.VisibleMenuDTO;
import com.quaravio.canhbaochitieu.screen.menu.PositionsAdapter;

interface Menu2Contract {
    interface Interactor extends IInteractor<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {
        MenuAdapter getMenuAdapter();

        RecyclerView.Adapter getAccountAdapter();

        PositionsAdapter getPositionsAdapter();

        VisibleMenuDTO getVisibleMenuDTO();

        /**
         * When this returns true, the fragment shows a toggle arrow on the department text, and
         * tapping the header can swap to the account list.
         */
        boolean isMutilAccounts();
    }

    interface View extends PresentView<Presenter> {
        void updateInfoAccountOnMenu();
    }
}
