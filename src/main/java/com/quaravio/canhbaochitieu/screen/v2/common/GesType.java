/*
 * Lists the two gesture kinds, tap and hover, as enum constants.
 */
package com.quaravio.canhbaochitieu.screen.v2.common;

public enum GesType {
    TAP_TYPE,
    HOVER_TYPE
}
