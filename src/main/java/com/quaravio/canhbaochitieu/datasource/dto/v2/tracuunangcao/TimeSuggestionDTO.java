package com.quaravio.canhbaochitieu.datasource.dto.v2.tracuunangcao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A suggested comparison period: its code (or "CUSTOM"), the cycles it applies to and its title.
 */
public class TimeSuggestionDTO implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("cycle")
    private String cycle;
    @SerializedName("title")
    private String title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
