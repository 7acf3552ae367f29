/*
 * Fetches release notes by enqueuing an asynchronous call on the API service with two fixed string
 * arguments. The presenter's callback is passed straight to the call, so results and errors reach
 * the presenter unchanged.
 */
package com.quaravio.canhbaochitieu.screen.v2.releasenote;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ReleaseNoteDTO;

import java.util.List;

class ReleaseNoteInteractor extends Interactor<ReleaseNoteContract.Presenter>
        implements ReleaseNoteContract.Interactor {

    ReleaseNoteInteractor(ReleaseNoteContract.Presenter prenter) {
        super(prenter);
    }

    @Override
    public void getReleaseNotes(BaseCallback<List<ReleaseNoteDTO>> callback) {
        ServiceBuilder.getApiService(false).getReleaseNotes("295", "ANDROID")
                .enqueue(callback);
    }
}
