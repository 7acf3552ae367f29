/*
 * Single-constant enum naming a zoom kind, USER_LOG_ZOOM.
 */
package com.quaravio.canhbaochitieu.screen.v2.constant;

public enum  ZoomType {
    USER_LOG_ZOOM
}
