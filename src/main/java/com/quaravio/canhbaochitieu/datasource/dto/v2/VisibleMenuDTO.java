/*
 * Lists the menu entries to show and the entry selected by default, read from the JSON keys "menu"
 * and "defaultMenu". The setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VisibleMenuDTO implements Serializable {

    /**
     * The annotation fixes the JSON key as "defaultMenu", so this field can be renamed without
     * changing the wire format.
     */
    @SerializedName("defaultMenu")
    private String defaultItem;

    @SerializedName("menu")
    private List<MenuItemDTO> menu;

    public String getDefaultItem() {
        return defaultItem;
    }

    public VisibleMenuDTO setDefaultItem(String defaultItem) {
        this.defaultItem = defaultItem;
        return this;
    }

    public List<MenuItemDTO> getMenu() {
        return menu;
    }

    public VisibleMenuDTO setMenu(List<MenuItemDTO> menu) {
        this.menu = menu;
        return this;
    }
}
