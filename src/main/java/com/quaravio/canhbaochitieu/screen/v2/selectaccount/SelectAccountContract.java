/*
 * Ties the screen's parts together. The presenter owns an interactor that makes two asynchronous
 * server calls, each answering through a BaseCallback. It also owns a view that only displays what
 * the presenter supplies.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectaccount;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AreaScopeRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;

interface SelectAccountContract {
    interface View extends PresentView<Presenter> {
    }

    interface Interactor extends IInteractor<Presenter> {
        void updateMetaData(MetadataVersion metadataVersion, BaseCallback<MetadataDTO> callback);

        void getAreaScope(AreaScopeRequestDTO areaScopeRequestDTO, BaseCallback<AreaScopes> callback);
    }

    interface Presenter extends IPresenter<View, Interactor> {
        /**
         * The fragment attaches this adapter to its list, so the rows and the taps on them stay
         * under the presenter's control.
         */
        RecyclerView.Adapter getAdapter();
    }
}
