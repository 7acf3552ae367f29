package com.torrarex.chatlib.mbi.dto.horizontalChart;

/**
 * Selects which figure a chart labels.
 */
public enum ViewType {
    VALUE, // Only Show the values
    PERCENT, // Only show the percents
}
