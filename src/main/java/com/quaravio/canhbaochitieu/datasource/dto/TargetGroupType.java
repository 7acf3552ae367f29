/*
 * Pairs a title and a Constants.GroupTargetType with a list of TargetGroup entries that JSON fills
 * from the "items" key.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.quaravio.Constants;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TargetGroupType {

    String title;
    Constants.GroupTargetType type;

    @SerializedName("items")
    List<TargetGroup> targetGroups;

    /**
     * Starts with an empty ArrayList so callers can add groups at once; the no-argument
     * constructor leaves the list null. This constructor takes type before title, which is the
     * reverse of the three-argument one.
     */
    public TargetGroupType(Constants.GroupTargetType type, String title) {
        this.title = title;
        this.type = type;
        targetGroups = new ArrayList<TargetGroup>();
    }

    public TargetGroupType() {

    }

    public TargetGroupType(String title, Constants.GroupTargetType type, ArrayList<TargetGroup> targetGroups) {
        this.title = title;
        this.type = type;
        this.targetGroups = targetGroups;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Constants.GroupTargetType getType() {
        return type;
    }

    public void setType(Constants.GroupTargetType type) {
        this.type = type;
    }

    public List<TargetGroup> getTargetGroups() {
        return targetGroups;
    }

    public void setTargetGroups(List<TargetGroup> targetGroups) {
        this.targetGroups = targetGroups;
    }
}
