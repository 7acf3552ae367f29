/*
 * Gson wrapper of a version string and an Area list under the JSON key data; setters return this
 * for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.metadata;

import com.quaravio.canhbaochitieu.datasource.dto.Area;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceDTO {
    String version;
    @SerializedName("data")
    List<Area> provinces;

    public String getVersion() {
        return version;
    }

    public ProvinceDTO setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this DTO.
     */
    public List<Area> getProvinces() {
        return provinces;
    }

    public ProvinceDTO setProvinces(List<Area> provinces) {
        this.provinces = provinces;
        return this;
    }
}
