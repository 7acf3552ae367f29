/*
 * Wraps one chart series for a filter list. Each constructor stores exactly one of an IDataSet, an
 * ItemOnePie or a RadarEdge and leaves the other two null, along with the legend item and the
 * selected flag. FilterDataSetAdapter reads these fields to draw each row and flips the flag on
 * click. A non-null edge makes the adapter label the row with the legend's desc instead of its
 * title.
 */
package com.quaravio.canhbaochitieu.chart.filter;

import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOnePie;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarEdge;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class DataSetFilter {
    private IDataSet entry;
    private boolean selected;
    private ItemLegend mItemLegend;
    private ItemOnePie itemOnePie;
    private RadarEdge edge;
    /**
     * No constructor sets this, so it is 0 until setKey is called.
     */
    private int key;

    public DataSetFilter(IDataSet entry, boolean selected, ItemLegend itemLegend) {
        this.selected = selected;
        this.entry = entry;
        this.mItemLegend = itemLegend;

    }

    public DataSetFilter(ItemOnePie itemOnePie, boolean selected, ItemLegend itemLegend) {
        this.selected = selected;
        this.itemOnePie = itemOnePie;
        this.mItemLegend = itemLegend;
    }


    public DataSetFilter(RadarEdge edge, boolean selected, ItemLegend itemLegend) {
        this.selected = selected;
        this.edge = edge;
        this.mItemLegend = itemLegend;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns this so calls can be chained. setItemOnePie and setEdge return nothing, so they
     * cannot be chained.
     */
    public DataSetFilter setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public IDataSet getEntry() {
        return entry;
    }

    public DataSetFilter setEntry(IDataSet entry) {
        this.entry = entry;
        return this;
    }

    public ItemLegend getItemLegend() {
        return mItemLegend;
    }

    public DataSetFilter setItemLegend(ItemLegend value) {
        this.mItemLegend = value;
        return this;
    }

    public ItemOnePie getItemOnePie() {
        return itemOnePie;
    }

    public void setItemOnePie(ItemOnePie itemOnePie) {
        this.itemOnePie = itemOnePie;
    }

    public RadarEdge getEdge() {
        return edge;
    }

    public void setEdge(RadarEdge edge) {
        this.edge = edge;
    }

    public int getKey() {
        return key;
    }

    public DataSetFilter setKey(int key) {
        this.key = key;
        return this;
    }
}
