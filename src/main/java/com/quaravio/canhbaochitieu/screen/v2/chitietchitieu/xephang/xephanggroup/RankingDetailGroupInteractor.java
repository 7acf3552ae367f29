/*
 * Sends the network request for the group ranking screen on behalf of the presenter. Depending on
 * the flag, it calls one of two API endpoints with the group id and fields taken from the filter
 * metadata. It passes the presenter's callback straight to the asynchronous call, so results
 * arrive later through that callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephanggroup;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;

class RankingDetailGroupInteractor extends Interactor<RankingDetailGroupContract.Presenter> implements RankingDetailGroupContract.Interactor {

    RankingDetailGroupInteractor(RankingDetailGroupContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getGroupData(String groupId, FilterMetadata metadata, boolean isGroupDetail, BaseCallback<DashBoardV2> callback) {
        // The detail endpoint gets only the area code and cycle time, while the ranking endpoint
        // also gets the from and to dates. In both cases metadata must be non-null, because its
        // getters are called directly.
        if (isGroupDetail) {//get data trong chi tiet nhom
            ServiceBuilder.getApiService(false).getGroupDetail(groupId, metadata.getAreaCode(), metadata.getCycleTime()).enqueue(callback);
        } else {//getdata  trong xep hang group
            ServiceBuilder.getApiService(false).getDashboardGroupDetail(groupId, metadata.getAreaCode(), metadata.getCycleTime(), metadata.getFromDate(), metadata.getToDate()).enqueue(callback);
        }
    }

}
