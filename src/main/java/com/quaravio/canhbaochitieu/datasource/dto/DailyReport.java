/*
 * Holds one report entry, made of its title, date, id and description, together with a download
 * flag, a progress value and a path URI string. Every setter returns this, so an entry can be
 * built and updated in one chain. The class has no @SerializedName annotations.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

public class DailyReport {
    private String title;
    private String date;
    private String id;
    private String desc;
    private boolean download;
    /**
     * Starts at 0, and setDownloadProgress stores any int without clamping it to a range.
     */
    private int downloadProgress = 0;
    /**
     * Stored as a plain string with no parsing, so it is only checked when some other code uses
     * it.
     */
    private String pathUri;

    public String getTitle() {
        return title;
    }

    public DailyReport setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDate() {
        return date;
    }

    public DailyReport setDate(String date) {
        this.date = date;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public DailyReport setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getId() {
        return id;
    }

    public DailyReport setId(String id) {
        this.id = id;
        return this;
    }

    public boolean isDownload() {
        return download;
    }

    public DailyReport setDownload(boolean download) {
        this.download = download;
        return this;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public DailyReport setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
        return this;
    }

    public String getPathUri() {
        return pathUri;
    }

    public DailyReport setPathUri(String pathUri) {
        this.pathUri = pathUri;
        return this;
    }
}
