package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import java.io.Serializable;

/**
 * The units a block's data is filtered by: comma-separated codes of area groups, provinces,
 * districts and stations, and the department level they are seen at.
 */
public class Unit implements Serializable {

    private String group;
    private String province;
    private String district;
    private String station;
    private String deptLevel;

    public String getGroup() {
        return group;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getStation() {
        return station;
    }

    public String getDeptLevel() {
        return deptLevel;
    }
}
