/*
 * Sends each share request through the API service and passes the caller's callback to enqueue, so
 * results come back asynchronously. The interactor keeps no state of its own.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ShareGroupDTO;

import java.util.List;

class ShareGroupInteractor extends Interactor<ShareGroupContract.Presenter> implements ShareGroupContract.Interactor {
    ShareGroupInteractor(ShareGroupContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getShares(int typeShare, BaseCallback<List<ShareGroupDTO>> callback) {
        // 0 picks the list shared with the user; any other type picks the list the user shared
        // with others.
        if (typeShare == 0) {
            ServiceBuilder.getApiService(false).getSharedToMe().enqueue(callback);
        } else {
            ServiceBuilder.getApiService(false).getSharedToOthers().enqueue(callback);
        }
    }

    @Override
    public void accept(String shareId, BaseCallback<Object> callback) {
        ServiceBuilder.getApiService(false).acceptShare(shareId).enqueue(callback);
    }

    @Override
    public void refuse(String shareId, BaseCallback<Object> callback) {
        ServiceBuilder.getApiService(false).refuseShare(shareId).enqueue(callback);
    }

    @Override
    public void unshare(String groupId, String receiverId, BaseCallback<Object> callback) {
        // Unsharing names the group and the receiver rather than a share id.
        ServiceBuilder.getApiService(false).unShareGroup(groupId, receiverId).enqueue(callback);
    }

    @Override
    public void delete(String shareIds, BaseCallback<Object> callback) {
        // The id string goes out unchanged, so a comma-joined list from deleteAll removes several
        // shares in one request.
        ServiceBuilder.getApiService(false).deleteShare(shareIds).enqueue(callback);
    }
}
