/*
 * Menu screen contract: the view shows or hides the position list and sets it up, the presenter
 * handles menu clicks and toggling and supplies the position adapter, and the interactor adds
 * nothing to its base interface.
 */
package com.quaravio.canhbaochitieu.screen.menu;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;

import java.util.List;

interface MenuContract {

    interface View extends PresentView<Presenter> {
        void toggleList(boolean isShowList);

        /**
         * Called after the presenter builds a new adapter, so the view can attach the one returned
         * by getAdapter.
         */
        void initListPosition();
    }

    interface Presenter extends IPresenter<View, Interactor> {
        void onClickQuanLySoLieu();

        void onMenuItemClicked(MenuItem item);

        void toggleList();

        void setListPositions(List<PositionDTO> listPositions);

        RecyclerView.Adapter getAdapter();
    }

    interface Interactor extends IInteractor<Presenter> {

    }

}
