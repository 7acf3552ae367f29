/*
 * Two kinds of chart gesture: a tap and a hover.
 */
package com.torrarex.chatlib.mbi.dto.common;

public enum  GesType{
    TAP_TYPE,
    HOVER_TYPE
}
