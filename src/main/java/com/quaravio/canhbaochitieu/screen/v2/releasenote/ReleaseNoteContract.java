/*
 * Links the release-note screen's three roles. The presenter gives the view its list adapter. The
 * interactor fetches the release notes and reports them through a BaseCallback. The view exposes a
 * download operation.
 */
package com.quaravio.canhbaochitieu.screen.v2.releasenote;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.interfaces.IInteractor;
import com.quaravio.base.viper.interfaces.IPresenter;
import com.quaravio.base.viper.interfaces.PresentView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ReleaseNoteDTO;

import java.util.List;

interface ReleaseNoteContract {
    interface View extends PresentView<Presenter> {

        void download();
    }

    interface Presenter extends IPresenter<View, Interactor> {
        RecyclerView.Adapter getAdapter();
    }

    interface Interactor extends IInteractor<Presenter> {
        void getReleaseNotes(BaseCallback<List<ReleaseNoteDTO>> callback);
    }
}
