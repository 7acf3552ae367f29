package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import java.io.Serializable;

/**
 * An optional filter of the advanced search: the text shown (value) and its key.
 */
public class OptionalFilter implements Serializable {

    private String value;
    private String key;

    public OptionalFilter(String value, String key) {
        this.value = value;
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
