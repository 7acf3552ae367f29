/*
 * Turns the screen's search data into one asynchronous request for a month's cumulative figures,
 * and the response goes straight to the caller's callback. Province, district and target are
 * optional, and each is sent as null when it is absent.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AccMonth;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.THLKSearchData;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;

class ThucHienLuyKeInteractor extends Interactor<ThucHienLuyKeContract.Presenter>
        implements ThucHienLuyKeContract.Interactor {
    ThucHienLuyKeInteractor(ThucHienLuyKeContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getData(THLKSearchData searchData, CommonCallback<AccMonth> callback) {
        String tinh = searchData.getProvince() == null ? null : searchData.getProvince().getCode(),
                huyen = searchData.getDistrict() == null ? null : searchData.getDistrict().getCode();
        // The calendar is adjusted in place before its time is read, so both the timestamp sent
        // and the caller's search data reflect the adjustment.
        DateTimeUtils.resetToDate(searchData.getCalendar());
        Long time = searchData.getCalendar() == null ? null : searchData.getCalendar().getTime().getTime();
        Long target = searchData.getTargetInTree() != null ? searchData.getTargetInTree().getId() : null;

        ServiceBuilder
                .getApiService(false)
                .getAccMonth(target == null ? null : "" + target, tinh, huyen, time)
                .enqueue(callback);
    }
}
