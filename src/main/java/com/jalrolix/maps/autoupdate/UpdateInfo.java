/*
 * Holds the contents of the update file in memory: the cache creation date, the last run date and
 * the date strings of packages already applied, all as formatted strings.
 */
package com.jalrolix.maps.autoupdate;

import java.util.ArrayList;

public class UpdateInfo {
    private String lastUpdate = null;

    private String createDate = null;

    private ArrayList<String> listUpdated = null;

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public ArrayList<String> getListUpdated() {
        return listUpdated;
    }

    public void setListUpdated(ArrayList<String> listUpdated) {
        this.listUpdated = listUpdated;
    }

    /**
     * Creates the list on first use and appends without checking for duplicates.
     */
    public void addUpdatedInfo(String date) {
        if (listUpdated == null) {
            listUpdated = new ArrayList<String>();
        }
        listUpdated.add(date);
    }

    /**
     * Returns false for a null date or while nothing has been recorded; otherwise it reports
     * whether the exact string is in the list.
     */
    public boolean didUpdatePackage(String date) {
        if (date == null || listUpdated == null) {
            return false;
        }
        if (listUpdated.contains(date)) {
            return true;
        }
        return false;
    }

}
