/*
 * Turns the current search filters into one target-list request and sends it through the shared
 * API service. The selected target ids are joined into a comma-separated string, and the province,
 * district and station ids become nullable arguments. The date is reset and then sent as epoch
 * milliseconds. The result is delivered asynchronously to the caller's callback.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;

import java.util.List;

class ChiTieuInteractor extends Interactor<ChiTieuContract.Presenter> implements ChiTieuContract.Interactor {
    ChiTieuInteractor(ChiTieuContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getListTarget(CommonSearch searchData, CommonCallback<List<Target>> callback) {
        // The target list must be non-null, because the loop iterates over it directly.
        List<TargetInTreeRoomModel> targetInTree = searchData.getTargetInTrees();
        StringBuilder totalId = new StringBuilder();
        // For example, ids 3 and 7 produce "3,7," and then "3,7" once the last comma is trimmed.
        // An empty list leaves the string empty, and an empty string is sent.
        for (TargetInTreeRoomModel target1 : targetInTree) {
            totalId.append(target1.getId());
            totalId.append(",");
        }
        // drop the trailing comma
        if (totalId.length() > 1) {
            totalId.deleteCharAt(totalId.length() - 1);
        }


        String idProvince = searchData.getProvince() == null ? null : searchData.getProvince().getId();
        String idDistrict = searchData.getDistrict() == null ? null : searchData.getDistrict().getId();
        String idStation = searchData.getStation() == null ? null : searchData.getStation().getId();
        // This call modifies the search's own Calendar in place, so the caller sees the changed
        // date.
        DateTimeUtils.resetToDate(searchData.getDate());

        Long date;
        // Without a date, null is passed, so no date value is sent with the request.
        if (searchData.getDate() != null) {
            date = searchData.getDate().getTimeInMillis();
        } else date = null;

        // enqueue starts the request without blocking. The callback, not this method, receives the
        // list or the failure.
        ServiceBuilder.getApiService(false).listTarget(0, 1000, totalId.toString(), idProvince, idDistrict, idStation, date).enqueue(callback);
    }
}
