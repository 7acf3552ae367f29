/*
 * A recursive tree node: each Department keeps its children in items, so a whole tree hangs off
 * one root and is serialized together with it.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A department and its sub-departments, as the department tree API returns it.
 */
public class Department implements Serializable {

    private Long id;
    private String name;
    private Long parentId;
    private List<Department> items;

    public Department() {
    }

    /**
     * parentId stays null here; only setParentId fills it in.
     */
    public Department(long id, String name, List<Department> items) {
        this.id = id;
        this.name = name;
        this.items = items;
    }

    public Long getId() {
        return id;
    }

    /**
     * Takes a primitive long, so this setter can never put the id back to null; setParentId works
     * the same way.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public List<Department> getItems() {
        return items;
    }

    public void setItems(List<Department> items) {
        this.items = items;
    }
}
