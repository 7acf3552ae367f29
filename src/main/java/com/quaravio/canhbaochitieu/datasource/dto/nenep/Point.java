package com.quaravio.canhbaochitieu.datasource.dto.nenep;

/**
 * Entry of ColumnStyle's "points" list. No field of it is read by the app.
 */
public class Point {
}
