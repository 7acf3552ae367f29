/*
 * Declares an empty public class that has no fields or methods.
 */
package com.quaravio.canhbaochitieu.screen.v2.popover;

public class LegendValues {
}
