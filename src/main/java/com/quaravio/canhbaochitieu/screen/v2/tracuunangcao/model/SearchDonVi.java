/*
 * Wraps a unit record with a selection flag and an optional list of child wrappers, so an
 * expandable RecyclerView adapter can show units as parents that start expanded.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;

import java.util.List;

public class SearchDonVi implements Parent<SearchDonVi> {

    private UnitCorpRoomModel area;
    private boolean isSelected;
    private List<SearchDonVi> areaChild;

    /**
     * Leaves areaChild null, so getChildList returns null for this node.
     */
    public SearchDonVi(UnitCorpRoomModel area, boolean isSelected) {
        this.area = area;
        this.isSelected = isSelected;
    }

    public SearchDonVi(UnitCorpRoomModel area, boolean isSelected, List<SearchDonVi> areaChild) {
        this.area = area;
        this.isSelected = isSelected;
        this.areaChild = areaChild;
    }

    /**
     * Unselected and without children.
     */
    public SearchDonVi(UnitCorpRoomModel area) {
        this.area = area;
        this.isSelected = false;
    }

    public UnitCorpRoomModel getArea() {
        return area;
    }

    public void setArea(UnitCorpRoomModel area) {
        this.area = area;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<SearchDonVi> getAreaChild() {
        return areaChild;
    }

    public void setAreaChild(List<SearchDonVi> areaChild) {
        this.areaChild = areaChild;
    }

    /**
     * Returns the same list reference as getAreaChild, so edits through one are seen through the
     * other.
     */
    @Override
    public List<SearchDonVi> getChildList() {
        return areaChild;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return true;
    }
}
