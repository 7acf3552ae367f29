/*
 * A titled group of BaseItemService cards decoded by Gson, with a view-more flag and a show count.
 * Setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupCardDTO {
    @SerializedName("title")
    private String title;
    /**
     * Defaults to false when the key is missing.
     */
    @SerializedName("viewMore")
    private boolean viewMore;
    /**
     * Held as a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("showNum")
    private String showNum;
    /**
     * Read from the singular key card, and null when that key is absent.
     */
    @SerializedName("card")
    private List<BaseItemService> cards;

    public String getTitle() {
        return title;
    }

    public GroupCardDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isViewMore() {
        return viewMore;
    }

    public GroupCardDTO setViewMore(boolean viewMore) {
        this.viewMore = viewMore;
        return this;
    }

    public String getShowNum() {
        return showNum;
    }

    public GroupCardDTO setShowNum(String showNum) {
        this.showNum = showNum;
        return this;
    }

    public List<BaseItemService> getCards() {
        return cards;
    }

    public GroupCardDTO setCards(List<BaseItemService> cards) {
        this.cards = cards;
        return this;
    }
}
