package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.io.Serializable;

/**
 * A search keyword and the target text it stands for.
 */
public class SearchTargetKey implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
