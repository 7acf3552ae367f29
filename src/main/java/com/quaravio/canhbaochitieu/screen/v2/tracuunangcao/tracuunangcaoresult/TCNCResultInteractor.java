/*
 * Sends this screen's network requests. Each method obtains the API service with
 * getApiService(false) and enqueues the call, so it returns at once and the result or error
 * arrives later through the given callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.BlockMetadataDTO;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.RateResponseBody;

class TCNCResultInteractor extends Interactor<TCNCResultContract.Presenter>
        implements TCNCResultContract.Interactor {

    TCNCResultInteractor(TCNCResultContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getTCNCResult(AdvanceSearchData filter, BaseCallback<ChartListDTO> callback) {
        // The filter is converted with formatToRequest before sending, and the callback receives a
        // ChartListDTO.
        ServiceBuilder.getApiService(false)
                .getTCNCResult(filter.formatToRequest())
                .enqueue(callback);
    }

    /**
     * Add a block to the dashboard
     *
     * @param blockDetail
     * @param callback
     */
    @Override
    public void addBlock(BlockMetadataDTO blockDetail, BaseCallback<Boolean> callback) {
        ServiceBuilder.getApiService(false)
                .addBlockDashboard(blockDetail)
                .enqueue(callback);
    }

    @Override
    public void editBlock(BlockMetadataDTO blockDetail, BaseCallback<Boolean> callback) {
        ServiceBuilder.getApiService(false)
                .editBlockDashboard(blockDetail)
                .enqueue(callback);
    }

    /**
     * The feedback body is sent unchanged, and the callback is typed only as Object.
     */
    @Override
    public void sendFeedBack(RateResponseBody rateResponseBody, BaseCallback<Object> callback) {
        ServiceBuilder.getApiService(false)
                .rateResponse(rateResponseBody)
                .enqueue(callback);
    }
}
