/*
 * Does the network work of the other-menu screen for its presenter. logout sends the auth token
 * through the API service and queues the request, so the response or failure arrives later in the
 * given callback.
 */
package com.quaravio.canhbaochitieu.screen.other;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.Tokens;

class OtherMenuInteractor extends Interactor<OtherMenuContract.Presenter>
        implements OtherMenuContract.Interactor {
    OtherMenuInteractor(OtherMenuContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void logout(Tokens authToken, BaseCallback<Object> callback) {
        // enqueue returns at once; the callback, not this method, handles the result.
        ServiceBuilder.getApiService(false).logout(authToken).enqueue(callback);
    }
}
