/*
 * Mutable holder pairing an input text, a rate flag and a search result string; the result can be
 * set directly or taken from an AdvanceSearchData.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

public class RateResponseBody {

    private String inputText;
    private boolean rate;
    private String searchResult;

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public boolean isRate() {
        return rate;
    }

    public void setRate(boolean rate) {
        this.rate = rate;
    }

    public String getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }

    /**
     * Stores the toString form of the given data, so a null argument throws a
     * NullPointerException.
     */
    public void setSearchResult(AdvanceSearchData advanceSearchData) {
        this.searchResult = advanceSearchData.toString();
    }
}
