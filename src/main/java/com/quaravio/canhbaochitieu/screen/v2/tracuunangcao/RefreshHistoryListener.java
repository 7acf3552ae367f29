/*
 * Declares an empty class with no fields or methods.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

public class RefreshHistoryListener {
}
