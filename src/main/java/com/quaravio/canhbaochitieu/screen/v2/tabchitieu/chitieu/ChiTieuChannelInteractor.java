/*
 * Turns a CommonSearch into one dashboard request. It joins the selected target ids, takes the
 * province and district ids and the search date in milliseconds, then enqueues either the channel
 * or the product service call, which hands its result to the caller's callback. Only the channel
 * call carries a channel id.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu.chitieu;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;

import java.util.List;

class ChiTieuChannelInteractor extends Interactor<ChiTieuChannelContract.Presenter> implements ChiTieuChannelContract.Interactor {

    ChiTieuChannelInteractor(ChiTieuChannelContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void listChannelService(CommonSearch search, CommonCallback<DashBoardV2> dashBoardV2CommonCallback, boolean isChannel) {
        List<TargetInTreeRoomModel> targetInTrees = search.getTargetInTrees();
        StringBuilder targetBuilder = new StringBuilder();
        // The target list must be non-null; an empty list gives an empty id string.
        for (TargetInTreeRoomModel target : targetInTrees) {
            targetBuilder.append(target.getId()).append(",");
        }
        // Removes the trailing comma: ids 5 and 12 give "5,12," and then "5,12".
        if (targetBuilder.length() > 1) {
            targetBuilder.deleteCharAt(targetBuilder.length() - 1);
        }

        String channelId = isChannel ? search.getChannelId() : "";
        String provinceId = search.getProvince() == null ? null : search.getProvince().getId();
        String districtId = search.getDistrict() == null ? null : search.getDistrict().getId();
        // Runs on the search's Calendar before its milliseconds are read, so the value sent
        // reflects resetToDate; a null date is sent as null.
        DateTimeUtils.resetToDate(search.getDate());
        Long date = search.getDate() == null ? null : search.getDate().getTimeInMillis();

        if (isChannel) {
            ServiceBuilder.getApiService(false).listChannelService(targetBuilder.toString(), channelId, provinceId, districtId, date)
                    .enqueue(dashBoardV2CommonCallback);
        } else {
            ServiceBuilder.getApiService(false).listProductService(targetBuilder.toString(), provinceId, districtId, date)
                    .enqueue(dashBoardV2CommonCallback);
        }


    }

}
