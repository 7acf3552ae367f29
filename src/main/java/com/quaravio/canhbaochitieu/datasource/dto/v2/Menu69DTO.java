/*
 * Holds a menu configuration that Gson fills from the JSON keys named in each @SerializedName: a
 * default-menu string, a main list and a separate tablet list of MenuItem69DTO entries, and a list
 * of plain strings. Getters and setters read and assign each field directly.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Menu69DTO {

    @SerializedName("defaultMenu")
    private String defaultMenu;
    @SerializedName("menu")
    private List<MenuItem69DTO> menu;

    @SerializedName("menuTablet")
    private List<MenuItem69DTO> menuTablet;

    @SerializedName("listEnum")
    private List<String> listEnum;

    public String getDefaultMenu() {
        return defaultMenu;
    }

    public void setDefaultMenu(String defaultMenu) {
        this.defaultMenu = defaultMenu;
    }

    public List<MenuItem69DTO> getMenu() {
        return menu;
    }

    public void setMenu(List<MenuItem69DTO> menu) {
        this.menu = menu;
    }

    public List<MenuItem69DTO> getMenuTablet() {
        return menuTablet;
    }

    public void setMenuTablet(List<MenuItem69DTO> menuTablet) {
        this.menuTablet = menuTablet;
    }

    public List<String> getListEnum() {
        return listEnum;
    }

    public void setListEnum(List<String> listEnum) {
        this.listEnum = listEnum;
    }
}
