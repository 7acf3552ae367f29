/*
 * A read-only suggestion group; nothing here sets groupName or data, so either getter returns null
 * unless its field was filled.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import java.util.List;

/**
 * A named group of search suggestions.
 */
public class SuggestResponseDTO {

    private String groupName;
    private List<Suggest> data;

    public String getGroupName() {
        return groupName;
    }

    public List<Suggest> getData() {
        return data;
    }
}
