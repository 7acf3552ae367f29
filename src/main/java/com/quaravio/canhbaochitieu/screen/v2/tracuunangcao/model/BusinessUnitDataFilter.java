package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import java.io.Serializable;

/**
 * One selected business unit of a search: its name and code, the code of the area above it, and
 * its level ("PROVINCE", "DISTRICT", "STATION" or a group type).
 */
public class BusinessUnitDataFilter implements Serializable {

    private String name;
    private String areaCode;
    private String code;
    private String level;

    public BusinessUnitDataFilter() {
    }

    public BusinessUnitDataFilter(String name, String areaCode, String code) {
        this.name = name;
        this.areaCode = areaCode;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Returns this so it can end a constructor chain.
     */
    public BusinessUnitDataFilter setLevel(String level) {
        this.level = level;
        return this;
    }
}
