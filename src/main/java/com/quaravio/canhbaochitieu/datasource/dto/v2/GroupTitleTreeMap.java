/*
 * Holds a value title and a percent title, read by Gson from valueTitle and percentTitle, with
 * chaining setters. The class is package-private, so only code in this package can use it.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

class GroupTitleTreeMap {
    @SerializedName("valueTitle")
    private String valueTitle;
    @SerializedName("percentTitle")
    private String percentTitle;

    public String getValueTitle() {
        return valueTitle;
    }

    public GroupTitleTreeMap setValueTitle(String valueTitle) {
        this.valueTitle = valueTitle;
        return this;
    }

    public String getPercentTitle() {
        return percentTitle;
    }

    public GroupTitleTreeMap setPercentTitle(String percentTitle) {
        this.percentTitle = percentTitle;
        return this;
    }
}
