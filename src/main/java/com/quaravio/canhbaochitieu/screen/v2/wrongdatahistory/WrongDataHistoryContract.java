/*
 * Declares the view, presenter and interactor roles for the wrong-data history screen. The view
 * only holds its presenter. The presenter supplies the list adapter, paging, back navigation and
 * the button flags, and the interactor fetches groups for a date range through an asynchronous
 * callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.WrongDataDTO;

import java.util.List;

interface WrongDataHistoryContract {
    interface View extends PresentView<Presenter> {
    }

    interface Presenter extends IPresenter<View, Interactor> {
        RecyclerView.Adapter getAdapter();
        void loadMore();
        void back();
        boolean isShowBackButton();
        boolean isShowCloseButton();
    }

    interface Interactor extends IInteractor<Presenter> {
        void getListWrongData(Long dateStart, Long dateEnd, BaseCallback<List<WrongDataDTO>> callback);
    }
}
