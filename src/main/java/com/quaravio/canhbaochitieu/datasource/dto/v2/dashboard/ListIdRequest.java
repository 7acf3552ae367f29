/*
 * Request body carrying a single string under the JSON key listOrderId; the setter returns this so
 * calls can be chained.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import com.google.gson.annotations.SerializedName;

public class ListIdRequest {
    @SerializedName("listOrderId")
    private String listOrderId;

    public ListIdRequest(String listOrderId) {
        this.listOrderId = listOrderId;
    }

    public String getListOrderId() {
        return listOrderId;
    }

    public ListIdRequest setListOrderId(String listOrderId) {
        this.listOrderId = listOrderId;
        return this;
    }
}
