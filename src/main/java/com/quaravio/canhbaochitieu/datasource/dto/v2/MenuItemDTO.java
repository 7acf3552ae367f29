/*
 * Describes a menu entry with a key, name, visibility flag, main-menu flag and group id read from
 * JSON, plus a local drawable id. Every setter returns this, so an entry can be built in one
 * chained expression. The class implements Serializable, and its fields are String, Boolean,
 * boolean or Integer, which are themselves serializable.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuItemDTO implements Serializable {
    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    /**
     * Boxed so that a missing key stays null, and getVisibility turns that null into false.
     */
    @SerializedName("visibility")
    private Boolean visibility;

    @SerializedName("mainMenu")
    private boolean mainMenu;

    @SerializedName("groupId")
    private String groupId;

    private Integer mLocalDrawableId;

    public String getKey() {
        return key;
    }

    public MenuItemDTO setKey(String key) {
        this.key = key;
        return this;
    }

    public String getName() {
        return name;
    }

    public MenuItemDTO setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * This is a null-safe read: a stored null returns false and TRUE returns true, so callers can
     * unbox the result without a null check.
     */
    public Boolean getVisibility() {
        return visibility == null ? false : visibility;
    }

    public MenuItemDTO setVisibility(Boolean visibility) {
        this.visibility = visibility;
        return this;
    }

    public Integer getLocalDrawableId() {
        return mLocalDrawableId;
    }

    public MenuItemDTO setLocalDrawableId(Integer mLocalDrawableId) {
        this.mLocalDrawableId = mLocalDrawableId;
        return this;
    }

    public boolean isMainMenu() {
        return mainMenu;
    }

    public MenuItemDTO setMainMenu(boolean mainMenu) {
        this.mainMenu = mainMenu;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public MenuItemDTO setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }
}
