/*
 * Holds one side-menu entry: its MenuType, which MenuAdapter uses for icons, selection and the
 * divider, its display text, and a badge flag that starts false. Setters return this so entries
 * can be built in one chain.
 */
package com.quaravio.canhbaochitieu.screen.menu2;

public class MenuItem {

    /**
     * Package-private because MenuAdapter reads it directly when choosing the divider.
     */
    MenuType menuType;

    private String text;

    private boolean badge;

    public MenuItem(MenuType menuType, String text) {
        this.menuType = menuType;
        this.text = text;
    }

    public MenuType getMenuType() {
        return menuType;
    }

    public MenuItem setMenuType(MenuType menuType) {
        this.menuType = menuType;
        return this;
    }

    public String getText() {
        return text;
    }

    public MenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public boolean isBadge() {
        return badge;
    }

    public MenuItem setBadge(boolean badge) {
        this.badge = badge;
        return this;
    }
}
