package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.io.Serializable;
import java.util.List;

/**
 * Where the zoomed view of a chart loads from: the API type and its named parameters.
 */
public class ZoomUrl implements Serializable {

    private String apiType;
    private List<Param> params;

    public String getApiType() {
        return apiType;
    }

    public List<Param> getParams() {
        return params;
    }

    /**
     * One named parameter of the zoom request.
     */
    public static class Param implements Serializable {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
