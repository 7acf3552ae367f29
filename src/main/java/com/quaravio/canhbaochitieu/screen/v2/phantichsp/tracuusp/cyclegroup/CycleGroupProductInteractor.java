/*
 * Turns a ProductSearchData into the in-depth product analysis request and enqueues it. Province
 * and district codes are sent as null when those levels are unset. The date range is sent as epoch
 * milliseconds read from the two calendars. The presenter's callback receives the result
 * asynchronously.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.cyclegroup;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductResultList;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductSearchData;

class CycleGroupProductInteractor extends Interactor<CycleGroupProductContract.Presenter>
        implements CycleGroupProductContract.Interactor {

    CycleGroupProductInteractor(CycleGroupProductContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getListPhanTichSanPhamChuyenSau(
            ProductSearchData data,
            BaseCallback<ProductResultList> callback) {
        // Province and district may be null and are checked below, but the dates and the product
        // are used directly, so data must hold both dates and a ProductDTO.
        final UnitCorpRoomModel province = data.getProvince();
        final UnitCorpRoomModel district = data.getDistrict();
        final Long fromTime = data.getFromDate().getTimeInMillis();
        final Long toTime = data.getToDate().getTimeInMillis();
        final ProductDTO productDTO = data.getProductDTO();

        // enqueue returns at once, and the outcome reaches the callback rather than this method's
        // caller.
        ServiceBuilder.getApiService(false)
                .getListPhanTichSanPhamChuyenSau(province == null ? null : province.getCode(),
                        district == null ? null : district.getCode(),
                        productDTO.getId(),
                        fromTime,
                        toTime,
                        data.getCycle())
                .enqueue(callback);
    }
}
