/*
 * Describes one selectable time drawing type with a code, a display name and a default flag; each
 * setter returns this so the object can be built in one chained expression.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.io.Serializable;

public class TimeDrawTypeDTO implements Serializable{

    private String code;
    private String name;
    private boolean defaultType;

    public String getCode() {
        return code;
    }

    public TimeDrawTypeDTO setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public TimeDrawTypeDTO setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isDefaultType() {
        return defaultType;
    }

    public TimeDrawTypeDTO setDefaultType(boolean defaultType) {
        this.defaultType = defaultType;
        return this;
    }
}
