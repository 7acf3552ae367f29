/*
 * Declares four plain constants, MENU_ITEM, FLOAT_BUTTON, UTILITY and PIN_FLOAT, with no fields or
 * behavior.
 */
package com.quaravio.canhbaochitieu.screen.menu2;

public enum MenuType69 {
    MENU_ITEM,
    FLOAT_BUTTON,
    UTILITY,
    PIN_FLOAT
}
