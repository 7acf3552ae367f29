/*
 * Holds one data-warning block read by Gson: a title, a list of ItemWrongData entries under
 * "content", and a date under "date". isExpanse has no @SerializedName, starts false, and changes
 * through setExpanse.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.quaravio.canhbaochitieu.screen.v2.dto.ItemWrongData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WrongDataDTO implements Serializable{
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private List<ItemWrongData> itemWrongDatas;
    /**
     * Stored as a boxed Long, so it stays null when the key is absent.
     */
    @SerializedName("date")
    private Long date;

    public boolean isExpanse() {
        return isExpanse;
    }

    public void setExpanse(boolean expanse) {
        isExpanse = expanse;
    }

    private boolean isExpanse = false;

    public String getTitle() {
        return title;
    }

    /**
     * The title and item-list setters return this for chaining, while setDate and setExpanse
     * return void.
     */
    public WrongDataDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<ItemWrongData> getItemWrongDatas() {
        return itemWrongDatas;
    }

    public WrongDataDTO setItemWrongDatas(List<ItemWrongData> itemWrongDatas) {
        this.itemWrongDatas = itemWrongDatas;
        return this;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }
}
