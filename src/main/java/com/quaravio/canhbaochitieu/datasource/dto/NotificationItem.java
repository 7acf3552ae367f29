package com.quaravio.canhbaochitieu.datasource.dto;

/**
 * One notification shown in the notification list.
 */
public class NotificationItem {

    private String title;

    public String getTitle() {
        return title;
    }
}
