package com.quaravio.canhbaochitieu.datasource.dto;

import java.io.Serializable;

/**
 * A user guide document: its name and the link that opens it.
 */
public class GuidlineDTO implements Serializable {

    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
