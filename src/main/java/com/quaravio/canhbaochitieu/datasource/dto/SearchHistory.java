/*
 * Chainable record of one search: a long timestamp, a title, content and a flag. The flag starts
 * true, so a new entry counts as not allowed to save until setNotAllowSave(false) is called.
 * Title, content and the flag are protected, so subclasses can set them directly.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

public class SearchHistory {

    private long time;
    protected String title;
    protected String content;
    protected boolean notAllowSave = true;

    public long getTime() {
        return time;
    }

    public SearchHistory setTime(long time) {
        this.time = time;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SearchHistory setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SearchHistory setContent(String content) {
        this.content = content;
        return this;
    }

    public boolean isNotAllowSave() {
        return notAllowSave;
    }

    public SearchHistory setNotAllowSave(boolean notAllowSave) {
        this.notAllowSave = notAllowSave;
        return this;
    }
}
