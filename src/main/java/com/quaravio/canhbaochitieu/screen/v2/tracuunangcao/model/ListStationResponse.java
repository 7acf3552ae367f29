package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;

import java.util.List;

/**
 * One page of stations of a district.
 */
public class ListStationResponse {

    private List<BroadcastStationDTO> data;

    public List<BroadcastStationDTO> getData() {
        return data;
    }
}
