/*
 * Holds the data for one row of the profile popover: an icon resource id, one or more text lines,
 * and an optional action tag. ProfileManager fills it, and ProfileInfoAdapter reads it to draw the
 * row and its nested list.
 */
package com.quaravio.canhbaochitieu.screen.v2.popover;

import java.util.ArrayList;
import java.util.List;

public class ProfileInfo {

    /**
     * A value of -1 means the row has no icon; ProfileInfoAdapter hides the icon view in that
     * case.
     */
    int iconResourceId;
    List<String> listInfoProfile;
    /**
     * Null means no action. "ACTION_DIAL" or "SEND_MAIL" (matched ignoring case) makes
     * ProfileSubInfoAdapter add call/SMS or mail tap handlers.
     */
    String permission;

    /**
     * Wraps the single string in a new one-element list, so the row renders exactly one sub-line.
     */
    public ProfileInfo(int iconResourceId, String info) {
        this.iconResourceId = iconResourceId;

        listInfoProfile = new ArrayList<>();
        listInfoProfile.add(info);
    }

    public ProfileInfo(int iconResourceId, List<String> infoList) {
        this.iconResourceId = iconResourceId;
        // Keeps a reference to the caller's list rather than a copy, so later changes to that list
        // show up in this row.
        listInfoProfile = infoList;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public ProfileInfo setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
        return this;
    }

    public List<String> getListInfoProfile() {
        return listInfoProfile;
    }

    public ProfileInfo setListInfoProfile(List<String> listInfoProfile) {
        this.listInfoProfile = listInfoProfile;
        return this;
    }

    public String getPermission() {
        return permission;
    }

    public ProfileInfo setPermission(String permission) {
        this.permission = permission;
        return this;
    }
}
