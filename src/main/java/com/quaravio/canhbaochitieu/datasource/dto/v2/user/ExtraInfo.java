/*
 * Title and detail pair, one for each entry of PersonalInfo's otherInfo list; with no annotations,
 * Gson's default naming matches the JSON keys title and detail.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.user;

public class ExtraInfo {
    String title;
    String detail;

    public String getTitle() {
        return title;
    }

    public ExtraInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDetail() {
        return detail;
    }

    public ExtraInfo setDetail(String detail) {
        this.detail = detail;
        return this;
    }
}
