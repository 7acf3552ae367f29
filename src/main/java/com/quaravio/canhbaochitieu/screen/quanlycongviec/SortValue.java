/*
 * Sort direction with two values, ascending and descending.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec;

public enum SortValue {
    ASC, DESC
}
