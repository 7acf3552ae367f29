/*
 * Turns a THDNSearchData into the arguments of the day-value API call and enqueues that call,
 * passing the response to the caller's callback. Absent province, district, dates or target become
 * null arguments rather than failures.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search.THDNSearchData;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;

import java.util.List;

class ThucHienDenNgayInteractor extends Interactor<ThucHienDenNgayContract.Presenter>
        implements ThucHienDenNgayContract.Interactor {

    ThucHienDenNgayInteractor(ThucHienDenNgayContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getData(THDNSearchData data, CommonCallback<List<LChart>> callback) {

        // A missing province or district is sent as a null code instead of raising an error.
        String provinceCode = data.getProvince() == null ? null : data.getProvince().getCode();

        String districtCode = data.getDistrict() == null ? null : data.getDistrict().getCode();

        // Each date is passed through DateTimeUtils before its millis are read, so the request
        // uses the calendar as that call leaves it. This also applies to the caller's Calendar
        // object, which is changed in place.
        DateTimeUtils.resetFromDate(data.getFromDate());
        Long fromDate = data.getFromDate() == null ? null : data.getFromDate().getTimeInMillis();

        DateTimeUtils.resetToDate(data.getToDate());
        Long toDate = data.getToDate() == null ? null : data.getToDate().getTimeInMillis();

        // A target with id 0 is treated the same as no target, so both send a null id.
        Long targetId = data.getTargetInTree() == null || data.getTargetInTree().getId() == 0 ? null : data.getTargetInTree().getId();

        // enqueue returns at once; the callback runs later with the response or the failure.
        ServiceBuilder.getApiService(false)
                .getDayValue(targetId, provinceCode, districtCode, fromDate, toDate)
                .enqueue(callback);
    }
}
