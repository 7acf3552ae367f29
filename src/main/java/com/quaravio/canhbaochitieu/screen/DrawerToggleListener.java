/*
 * A single callback, onToggleDrawer, with no arguments and no result.
 */
package com.quaravio.canhbaochitieu.screen;

public interface DrawerToggleListener {
    void onToggleDrawer();
}
