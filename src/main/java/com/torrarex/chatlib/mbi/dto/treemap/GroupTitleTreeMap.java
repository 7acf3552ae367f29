/*
 * Holds the two column captions, for the value and the percent, that Gson fills from the
 * groupTitle object; tile popovers and the ranking table use them as labels.
 */
package com.torrarex.chatlib.mbi.dto.treemap;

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
