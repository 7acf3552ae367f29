/*
 * Groups a titled list of DashboardItemSuggestion entries under a group id, mapped from JSON by
 * Gson. Each setter returns this for chaining.
 */
package com.quaravio.canhbaochitieu.screen.v2.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardSuggestion {
    @SerializedName("title")
    private String mTitle;
    /**
     * Gson fills this from the suggestions array. It stays null when the key is absent, and the
     * getter hands back this same list reference.
     */
    @SerializedName("suggestions")
    private List<DashboardItemSuggestion> mItemSuggestions;
    @SerializedName("groupId")
    private String groupId;

    public String getTitle() {
        return mTitle;
    }

    public DashboardSuggestion setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public DashboardSuggestion setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public List<DashboardItemSuggestion> getItemSuggestions() {
        return mItemSuggestions;
    }

    public DashboardSuggestion setItemSuggestions(List<DashboardItemSuggestion> mItemSuggestions) {
        this.mItemSuggestions = mItemSuggestions;
        return this;
    }
}
