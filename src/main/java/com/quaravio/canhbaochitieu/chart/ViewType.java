/*
 * Names two display modes: the raw value and the percentage.
 */
package com.quaravio.canhbaochitieu.chart;

public enum ViewType {
    VALUE,
    PERCENT
}
