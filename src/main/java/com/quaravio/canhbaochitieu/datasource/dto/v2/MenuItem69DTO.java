/*
 * Describes one menu entry. Gson fills the type, key, name, visibility, default-menu, main-menu
 * and group fields from their JSON keys. The drawable id and the two colour values carry no
 * @SerializedName and are attached in code through setters that return the same object, so calls
 * chain, e.g. item.setLocalDrawableId(id).setTintColor(c). The JSON-backed setters return void and
 * cannot be chained.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

public class MenuItem69DTO {
    @SerializedName("type")
    private String type;

    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    /**
     * Primitive, so a response without this key leaves it false, and Gson does not write a JSON
     * null into a primitive field either.
     */
    @SerializedName("visibility")
    private boolean visibility;

    /**
     * Boxed Integer, so it stays null when the key is absent, and callers must check for null
     * before unboxing it.
     */
    @SerializedName("defaultMenu")
    private Integer defaultMenu;

    @SerializedName("mainMenu")
    private boolean mainMenu;

    @SerializedName("groupId")
    private String groupId;

    private Integer mLocalDrawableId;

    /**
     * Both colours start as null, which lets a caller tell "no colour set" apart from any real
     * colour int, including 0.
     */
    private Integer mBackgroundColor = null;
    private Integer mTintColor = null;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public Integer getDefaultMenu() {
        return defaultMenu;
    }

    public void setDefaultMenu(Integer defaultMenu) {
        this.defaultMenu = defaultMenu;
    }

    public boolean isMainMenu() {
        return mainMenu;
    }

    public void setMainMenu(boolean mainMenu) {
        this.mainMenu = mainMenu;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getLocalDrawableId() {
        return mLocalDrawableId;
    }

    public MenuItem69DTO setLocalDrawableId(Integer mLocalDrawableId) {
        this.mLocalDrawableId = mLocalDrawableId;
        return this;
    }

    public Integer getBackgroundColor() {
        return mBackgroundColor;
    }

    public MenuItem69DTO setBackgroundColor(Integer mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
        return this;
    }

    public Integer getTintColor() {
        return mTintColor;
    }

    public MenuItem69DTO setTintColor(Integer mTintColor) {
        this.mTintColor = mTintColor;
        return this;
    }
}
