/*
 * Station record that Gson fills from JSON: "stationCode" goes into id and "districtCode" into
 * districtId. The setters return this so calls can be chained, and isSame compares two stations by
 * code alone.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BroadcastStationDTO implements Serializable {
    @SerializedName("stationCode")
    String id;
    @SerializedName("districtCode")
    String districtId;

    public BroadcastStationDTO() {

    }

    public BroadcastStationDTO(String id, String districtId) {
        this.id = id;
        this.districtId = districtId;
    }

    public String getId() {
        return id;
    }

    public BroadcastStationDTO setId(String id) {
        this.id = id;
        return this;
    }

    public String getDistrictId() {
        return districtId;
    }

    public BroadcastStationDTO setDistrictId(String districtId) {
        this.districtId = districtId;
        return this;
    }

    /**
     * Compares id only, so two stations with the same code but different districtId count as the
     * same. A null argument or a null own id gives false, even when both ids are null.
     */
    public boolean isSame(BroadcastStationDTO broadcastStationDTO) {
        if (broadcastStationDTO == null)
            return false;
        if (this.id != null)
            return this.id.equals(broadcastStationDTO.getId());
        else return false;
    }

    @Override
    public String toString() {
        return "BroadcastStationDTO{" +
                "id='" + id + '\'' +
                ", districtId='" + districtId + '\'' +
                '}';
    }
}
