/*
 * Declares the view, presenter and interactor roles for the aspect detail screen. The presenter
 * owns the list adapter the view shows and can notify or refresh it. The interactor fetches chart
 * data for a start and end date plus a search filter, and returns it through a callback.
 */
package com.quaravio.canhbaochitieu.screen.aspect.aspectDetail;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;

interface AspectDetailContract {

    interface View extends PresentView<Presenter> {
        void setTitle(String title);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        RecyclerView.Adapter getAdapter();
        void notifyAdapter();
        void refresh();
    }

    interface Interactor extends IInteractor<Presenter> {
        void getAspectDetail(String startDate, String endDate, SearchData searchData, BaseCallback<ChartListDTO> callback);
    }
}
