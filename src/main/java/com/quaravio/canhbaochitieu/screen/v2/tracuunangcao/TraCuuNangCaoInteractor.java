/*
 * Sends the screen's suggestion lookup to the remote API on the presenter's behalf.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.dto.LookupNatureRequest;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TraCuuNguCanhDTO;

public class TraCuuNangCaoInteractor extends Interactor<TraCuuNangCaoContract.Presenter>
        implements TraCuuNangCaoContract.Interactor {

    public TraCuuNangCaoInteractor(TraCuuNangCaoContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getSuggestTCNC(String txt, BaseCallback<TraCuuNguCanhDTO> callback) {
        // The text is wrapped in a LookupNatureRequest and enqueued, so this method returns
        // immediately and the result reaches only the callback.
        ServiceBuilder.getApiService(false).getSuggestTCNC(new LookupNatureRequest(txt)).enqueue(callback);
    }
}
