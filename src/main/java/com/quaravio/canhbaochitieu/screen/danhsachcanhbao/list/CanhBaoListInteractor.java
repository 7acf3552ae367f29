/*
 * Turns the list screen's paging and filter inputs into request arguments for the remote alarm
 * service and queues the call, so results arrive asynchronously through the caller's callback.
 * getListCanhBao sends paged, sorted queries with severity, group and date filters;
 * getListCanhbao2 sends a query without paging built from target ids, type, level and place
 * filters. A null search state leaves every optional filter null in both.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseListCallBack;
import com.quaravio.canhbaochitieu.datasource.response.AlarmListResponse;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class CanhBaoListInteractor extends Interactor<CanhBaoListContract.Presenter>
        implements CanhBaoListContract.Interactor {

    CanhBaoListInteractor(CanhBaoListContract.Presenter presenter) {
        super(presenter);
    }


    //region Interactor ***************************************************************************

    @Override
    public void getListCanhBao(
            int page,
            int limit,
            String loaiCanhBao,
            String status,
            SearchCanhBaoState searchCanhBaoState,
            String sortBy,
            BaseListCallBack<AlarmListResponse> callback) {

        // status and sortBy must be non-null, since equals is called on them; "ALL" and "DEFAULT"
        // become null rather than being sent as filter values.
        if (status.equals("ALL")) {
            status = null;
        }

        if (sortBy.equals("DEFAULT")) {
            sortBy = null;
        }

        String mucDo = null;
        String nhomCt = null;
        Long startDate = null;
        Long endDate = null;

        // Dates are sent as milliseconds from getTimeInMillis; a missing start or end stays null.
        if (searchCanhBaoState != null) {
            mucDo = searchCanhBaoState.getMucDoCanhBao();
            nhomCt = CollectionUtils.getStringFromMap(searchCanhBaoState.getNhomChiTieuList());
            if (searchCanhBaoState.getNgayBatDauStart() != null) {
                startDate = searchCanhBaoState.getNgayBatDauStart().getTimeInMillis();
            }

            if (searchCanhBaoState.getNgayBatDauEnd() != null) {
                endDate = searchCanhBaoState.getNgayBatDauEnd().getTimeInMillis();
            }
        }

        // An empty group string, and an empty or "ALL" severity, are cleared to null the same way
        // as status.
        if (nhomCt != null && "".equals(nhomCt)) {
            nhomCt = null;
        }

        if (mucDo != null && "".equals(mucDo)){
            mucDo = null;
        }

        if (mucDo != null && "ALL".equals(mucDo)){
            mucDo = null;
        }

        // The call is queued, not executed here; the last argument is always null.
        ServiceBuilder
                .getApiService(false)
                .getListAlarm(page,
                        limit,
                        sortBy,
                        nhomCt,
                        mucDo,
                        startDate,
                        endDate,
                        loaiCanhBao,
                        status,
                        null)
                .enqueue(callback);
    }

    /**
     * Unlike getListCanhBao, nothing is normalised here: empty strings or "ALL" in the state are
     * passed through unchanged.
     */
    @Override
    public void getListCanhbao2 (SearchCanhBaoState searchCanhBaoState, BaseListCallBack<AlarmListResponse> callback ){
        Long startDate = null;
        Long endDate = null;
        String inputTargetIds = null;
        String alarmType = null;
        String channelId = null;
        String provinceCode = null;
        String districtCode = null;
        Integer level = null;
        String station = null;
        if (searchCanhBaoState != null) {

            if (searchCanhBaoState.getNgayBatDauStart() != null) {
                startDate = searchCanhBaoState.getNgayBatDauStart().getTimeInMillis();
            }

            if (searchCanhBaoState.getNgayBatDauEnd() != null) {
                endDate = searchCanhBaoState.getNgayBatDauEnd().getTimeInMillis();
            }

            // Selected targets are sent as their ids joined by commas, e.g. ids 4 and 17 give
            // "4,17"; an empty selection gives an empty string, while a null list leaves the
            // filter null.
            if(searchCanhBaoState.getTargetInTrees()!=null) {
                List<String> ids = new ArrayList<>();
                for (TargetInTreeRoomModel target : searchCanhBaoState.getTargetInTrees()) {
                    ids.add(String.valueOf(target.getId()));
                }
                inputTargetIds = StringUtils.join(ids,",");
            }

            // Level and channel are copied as they are, so either may be null.
            level = searchCanhBaoState.getAlarmLevel();
            channelId = searchCanhBaoState.getChannelId();

            if(searchCanhBaoState.getProvince()!=null)
                provinceCode = searchCanhBaoState.getProvince();

            if(searchCanhBaoState.getDistrict()!=null)
                districtCode = searchCanhBaoState.getDistrict();

            station = searchCanhBaoState.getStation();

            alarmType = searchCanhBaoState.getAlarmType();
        }
        // No paging or sort arguments are passed here; the request is queued with the caller's
        // callback.
        ServiceBuilder
                .getApiService(false)
                .listAlarms2(inputTargetIds,
                        alarmType,
                        startDate,
                        endDate,
                        channelId,
                        provinceCode,
                        districtCode,
                        station,
                        level)
                .enqueue(callback);

    }

    //endregion ***********************************************************************************
}
