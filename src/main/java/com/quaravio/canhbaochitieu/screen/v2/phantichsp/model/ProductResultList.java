/*
 * Gson-mapped wrapper around a JSON charts array of BaseItemService items; the setter returns this
 * so it can be chained.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.model;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductResultList {
    @SerializedName("charts")
    private List<BaseItemService> charts;

    public List<BaseItemService> getCharts() {
        return charts;
    }

    public ProductResultList setCharts(List<BaseItemService> charts) {
        this.charts = charts;
        return this;
    }
}
