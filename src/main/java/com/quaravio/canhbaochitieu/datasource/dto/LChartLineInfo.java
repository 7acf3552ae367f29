package com.quaravio.canhbaochitieu.datasource.dto;

/**
 * A key/value note shown under a line's legend, e.g. "Plan: 120".
 */
public class LChartLineInfo {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
