/*
 * Declares the aspect screen's contract. The presenter exposes a RecyclerView adapter and notify
 * and refresh hooks, and the view can set its title. The interactor fetches a ChartListDTO for a
 * SearchData and an area code and reports back through a BaseCallback.
 */
package com.quaravio.canhbaochitieu.screen.aspect;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;

interface AspectContract {
    interface Presenter extends IPresenter<View, Interactor> {
        RecyclerView.Adapter getAdapter();

        void notifyAdapter();

        void refresh();
    }

    interface View extends PresentView<Presenter> {
        void setTitle(String title);

    }

    interface Interactor extends IInteractor<Presenter> {
        /**
         * The result arrives only through the callback and is not returned.
         */
        void getServiceAspect(SearchData data, String areaCode, BaseCallback<ChartListDTO> callback);
    }
}
