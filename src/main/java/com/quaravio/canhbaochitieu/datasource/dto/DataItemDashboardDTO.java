package com.quaravio.canhbaochitieu.datasource.dto;

/**
 * Entry of ItemDashboardDTO; the same row as DataItem.
 */
public class DataItemDashboardDTO extends DataItem {
}
