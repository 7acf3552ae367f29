/*
 * Models a node in a nested group tree: JSON fills id from the "code" key, plus name and items,
 * whose entries are themselves TargetGroup, so the depth has no fixed limit. The isGroup,
 * isSelected and isExpanded flags hold view state that callers set, and the four-argument
 * constructor is the only one that sets isGroup.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TargetGroup {

    @SerializedName("code")
    private long id;

    @SerializedName("name")
    private String name;

    /**
     * Holds child nodes of the same type. It is null when the JSON omits the key, or when the
     * no-argument constructor is used and setItems is never called.
     */
    @SerializedName("items")
    private List<TargetGroup> items;

    private boolean isGroup;
    private boolean isSelected;
    private boolean isExpanded = false;

    public TargetGroup() {

    }

    public TargetGroup(long id, String name, List<TargetGroup> items) {
        this.id = id;
        this.name = name;
        this.items = items;
    }

    public TargetGroup(long id, String name, List<TargetGroup> items, boolean isGroup) {
        this.id = id;
        this.name = name;
        this.items = items;
        this.isGroup = isGroup;
    }

    public long getId() {
        return id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * setSelected and setGroup return void, unlike the other setters, so they end a call chain
     * instead of continuing it.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public TargetGroup setId(long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public TargetGroup setName(String name) {
        this.name = name;
        return this;
    }

    public List<TargetGroup> getItems() {
        return items;
    }

    public TargetGroup setItems(List<TargetGroup> items) {
        this.items = items;
        return this;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public TargetGroup setExpanded(boolean expanded) {
        isExpanded = expanded;
        return this;
    }
}
