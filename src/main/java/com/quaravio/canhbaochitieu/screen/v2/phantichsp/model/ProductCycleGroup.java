/*
 * Gson-mapped group of charts: the JSON keys id, name and charts fill the matching fields, where
 * charts is a list of BaseItemService items. The setters return the same object so calls can be
 * chained when a group is built by hand.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.model;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCycleGroup {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("charts")
    private List<BaseItemService> charts;

    public String getId() {
        return id;
    }

    public ProductCycleGroup setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public ProductCycleGroup setName(String name) {
        this.name = name;
        return this;
    }

    public List<BaseItemService> getCharts() {
        return charts;
    }

    public ProductCycleGroup setCharts(List<BaseItemService> charts) {
        this.charts = charts;
        return this;
    }
}
