/*
 * Builds and enqueues network requests from a SoLieuChiTieuSearchData. Target group ids are joined
 * into one comma list, and province and district become their codes or null. The search calendar
 * becomes epoch millis, after passing through DateTimeUtils.resetToDate where the request needs
 * it. Results go to the caller's callbacks; nothing is returned or stored here.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AccValuePlanDay;
import com.quaravio.canhbaochitieu.datasource.dto.AccValuePlanMonth;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.SoLieuChiTieuSearchData;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;

import java.util.List;

class SoLieuChiTieuInteractor extends Interactor<SoLieuChiTieuContract.Presenter> implements SoLieuChiTieuContract.Interactor {
    SoLieuChiTieuInteractor(SoLieuChiTieuContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void getAccValueAccPlan(SoLieuChiTieuSearchData searchData, boolean isMonth, BaseCallback<List<AccValuePlanDay>> getAccValuePlanCallback, CommonCallback<List<AccValuePlanMonth>> getAccValuePlanMonthCallback) {
        List<TargetGroup> childTargetGroups = null;
        // Child groups picked in the search win. When that list is null or empty, the items of the
        // selected target group are used instead, and the null check below covers the case where
        // neither gives a list.
        if (searchData.getChildTargetGroups() != null && !searchData.getChildTargetGroups().isEmpty()) {
            childTargetGroups = searchData.getChildTargetGroups();
        } else {
            childTargetGroups = searchData.getTargetGroup().getItems();
        }

        // Comma-separated list of target group ids
        String targetGroupIds = null;
        if (childTargetGroups != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (TargetGroup targetGroup : childTargetGroups) {
                stringBuilder.append(",");
                stringBuilder.append(targetGroup.getId());
            }
            // Each id is written with a leading comma, so dropping the first character leaves a
            // plain list: ids 3 and 7 give ",3,7", then "3,7". An empty list leaves the builder
            // empty, so targetGroupIds stays null rather than an empty string.
            if (stringBuilder.length() > 1) {
                stringBuilder.deleteCharAt(0);
                targetGroupIds = stringBuilder.toString();
            }
        }
        String province = searchData.getProvince() == null ? null : searchData.getProvince().getCode();
        String district = searchData.getDistrict() == null ? null : searchData.getDistrict().getCode();

        // Day requests pass the calendar through resetToDate before its millis are read. Month
        // requests read the millis as they are, and a null calendar sends a null time.
        if (!isMonth) {
            DateTimeUtils.resetToDate(searchData.getCalendar());
        }
        Long timeInMillis = searchData.getCalendar() == null ? null : searchData.getCalendar().getTimeInMillis();

        // Both endpoints get the same fixed 0 and 1000 arguments and the same filters; only the
        // month path uses the CommonCallback.
        if (isMonth) {
            ServiceBuilder.getApiService(false).getAccValuePlanMonth(0, 1000, targetGroupIds, province, district, timeInMillis).enqueue(getAccValuePlanMonthCallback);
        } else {
            ServiceBuilder.getApiService(false).getAccValueAccPlan(0, 1000, targetGroupIds, province, district, timeInMillis).enqueue(getAccValuePlanCallback);
        }
    }

    @Override
    public void getChartAccValue(TargetGroup targetGroup, SoLieuChiTieuSearchData searchData, CommonCallback<LChart> getChartAccCallback) {
        // The progress dialog is shown before the request is enqueued, and this method does not
        // dismiss it.
        DialogUtils.showProgressDialog(mPresenter.getViewContext());
        String province = searchData.getProvince() == null ? null : searchData.getProvince().getCode();
        String district = searchData.getDistrict() == null ? null : searchData.getDistrict().getCode();

        // Unlike the plan request, the chart always passes the calendar through resetToDate.
        DateTimeUtils.resetToDate(searchData.getCalendar());
        Long timeInMillis = searchData.getCalendar() == null ? null : searchData.getCalendar().getTimeInMillis();

        String targetGroupIds = null;
        // The chart request sends at most one id. A null targetGroup leaves the ids parameter
        // null, and the request is still made.
        if(targetGroup != null){
            targetGroupIds = "" + targetGroup.getId();
        }

        ServiceBuilder.getApiService(false).getChartAccValue(targetGroupIds, province, district, timeInMillis).enqueue(getChartAccCallback);
    }

}
