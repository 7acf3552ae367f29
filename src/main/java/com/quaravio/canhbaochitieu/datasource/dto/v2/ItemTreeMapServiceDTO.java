/*
 * Holds a treemap chart response read from JSON through Gson's field names, together with the
 * filter metadata it inherits. The response has a list of items, group titles, and piece styles
 * keyed by id. updateData copies each item's color from the style whose id matches the item's
 * style id, so item colors reflect the styles only after it runs. getTotal sums item values.
 * convertToTableRanking turns the same items into a four-column ranking table: rank, title, value
 * and percent.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemTreeMapServiceDTO extends FilterMetaDataDTO {

    public static final int HORIZONTAL_MODE = 0;
    public static final int VERTICAL_MODE = 1;

    @SerializedName("objectType")
    private String mObjectType;

    @SerializedName("chartName")
    private String mChartName;

    @SerializedName("unit")
    private String mUnit;

    @SerializedName("treemaps")
    private List<ItemTreeMap> mTreeMaps;

    @SerializedName("groupTitle")
    private GroupTitleTreeMap mGroupTitleTreeMap;

    /**
     * Lookup source for updateData, which indexes these styles by id. Unlike the other fields, it
     * is package-private.
     */
    @SerializedName("columnPieceStyles")
    List<GroupColumnPieceStyle> mGroupColumnPieceStyles;

    public String getObjectType() {
        return mObjectType;
    }

    public ItemTreeMapServiceDTO setObjectType(String mObjectType) {
        this.mObjectType = mObjectType;
        return this;
    }

    public String getChartName() {
        return mChartName;
    }

    public ItemTreeMapServiceDTO setChartName(String mName) {
        this.mChartName = mName;
        return this;
    }

    public String getUnit() {
        return mUnit;
    }

    public ItemTreeMapServiceDTO setUnit(String mUnit) {
        this.mUnit = mUnit;
        return this;
    }

    public List<ItemTreeMap> getTreeMaps() {
        return mTreeMaps;
    }

    public ItemTreeMapServiceDTO setTreeMaps(List<ItemTreeMap> mTreeMaps) {
        this.mTreeMaps = mTreeMaps;
        return this;
    }

    public GroupTitleTreeMap getGroupTitleTreeMap() {
        return mGroupTitleTreeMap;
    }

    public ItemTreeMapServiceDTO setGroupTitleTreeMap(GroupTitleTreeMap mGroupTitleTreeMap) {
        this.mGroupTitleTreeMap = mGroupTitleTreeMap;
        return this;
    }

    public List<GroupColumnPieceStyle> getGroupColumnPieceStyles() {
        return mGroupColumnPieceStyles;
    }

    public ItemTreeMapServiceDTO setGroupColumnPieceStyles(List<GroupColumnPieceStyle> mGroupColumnPieceStyles) {
        this.mGroupColumnPieceStyles = mGroupColumnPieceStyles;
        return this;
    }

    /**
     * Returns at once when there are no treemap items, leaving every item color as it was. It
     * first indexes the styles by id; if two styles share an id, the later one wins, since
     * HashMap.put overwrites. It then overwrites each item's color with its matched style's color.
     * For example, a style with id 3 and color "#ff0000" gives every item with style id 3 the
     * color "#ff0000".
     */
    public void updateData() {
        if (mTreeMaps == null || mTreeMaps.isEmpty()) {
            return;
        }
        HashMap<Integer, GroupColumnPieceStyle> map = new HashMap<>();
        for (GroupColumnPieceStyle columnPieceStyle : mGroupColumnPieceStyles) {
            map.put(columnPieceStyle.getId(), columnPieceStyle);
        }
        for (int i = 0; i < mTreeMaps.size(); i++) {
            ItemTreeMap itemTreeMap = mTreeMaps.get(i);
            GroupColumnPieceStyle itemColor = map.get(itemTreeMap.getStyleId());
            itemTreeMap.setColor(itemColor.getColor());
        }
    }

    @SerializedName("titleUnit")
    private String titleUnit;

    /**
     * Sums the list passed in rather than mTreeMaps, so callers can total any subset. A null or
     * empty list gives 0. Item values 2.5 and 4 give 6.5, accumulated in float precision.
     */
    public float getTotal(List<ItemTreeMap> lst) {
        float total = 0;
        if (lst != null && !lst.isEmpty()) {
            for (ItemTreeMap item : lst) {
                total += item.getValue();
            }
        }
        return total;
    }

    public String getTitleUnit() {
        return titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    /**
     * Builds four headers with ids 0 to 3, all listed as visible in the same order. It then builds
     * one row per treemap item, whose four cells line up with those headers by position. Every
     * header and cell uses type "UNIT_NAME" and every cell is black.
     */
    public TableRanking convertToTableRanking() {
        TableRanking tableRanking = new TableRanking();
        tableRanking.setChartName(getChartName());
        tableRanking.setObjectType(getObjectType());
        tableRanking.setUnit(getUnit());
        ArrayList<TableColumnDefine> listHeader = new ArrayList<>();
        ArrayList<Integer> visibleColumnIds = new ArrayList<>();
        TableColumnDefine header1 = new TableColumnDefine();
        header1.setColumnId(0);
        header1.setColumnName("");
        header1.setType("UNIT_NAME");
        listHeader.add(header1);
        visibleColumnIds.add(0);
        TableColumnDefine header2 = new TableColumnDefine();
        header2.setColumnId(1);
        // The second header's text is a string resource chosen by object type: one for "SERVICE"
        // and another for every other value, including null. It needs the App instance to resolve
        // resources.
        header2.setColumnName("SERVICE".equals(getObjectType()) ? App.getInstance().getString(R.string.tab_chi_tieu) : App.getInstance().getString(R.string.chon_ca_nhan_don_vi));
        header2.setType("UNIT_NAME");
        listHeader.add(header2);
        visibleColumnIds.add(1);
        GroupTitleTreeMap groupTitleTreeMap = this.getGroupTitleTreeMap();
        TableColumnDefine header3 = new TableColumnDefine();
        header3.setColumnId(2);
        // The value and percent headers take their names from the group title when present and are
        // empty otherwise. These two columns are marked not sortable.
        header3.setColumnName(groupTitleTreeMap != null ? groupTitleTreeMap.getValueTitle() : "");
        header3.setSortable(false);
        header3.setType("UNIT_NAME");
        listHeader.add(header3);
        visibleColumnIds.add(2);
        TableColumnDefine header4 = new TableColumnDefine();
        header4.setColumnId(3);
        header4.setColumnName(groupTitleTreeMap != null ? groupTitleTreeMap.getPercentTitle() : "");
        header4.setSortable(false);
        header4.setType("UNIT_NAME");
        listHeader.add(header4);
        visibleColumnIds.add(3);
        tableRanking.setHeader(listHeader);
        tableRanking.setVisibleColumnsId(visibleColumnIds);
        ArrayList<TableRow> tableRows = new ArrayList<>();
        // The null check sits in the loop condition, so a null item list produces zero rows while
        // the four headers are still set.
        for (int i = 0; getTreeMaps() != null && i < getTreeMaps().size(); i++) {
            ItemTreeMap itemTreeMap = getTreeMaps().get(i);
            TableRow tableRow = new TableRow();
            tableRow.setRowId(i);
            ArrayList<TableCell> tableCells = new ArrayList<>();
            TableCell cell1 = new TableCell();
            // Rank text is 1-based: the row at index 0 shows "1" and the row at index 4 shows "5".
            cell1.setMainContent((i + 1) + "");
            cell1.setIncrease(false);
            cell1.setColor("#000000");
            cell1.setType("UNIT_NAME");
            tableCells.add(cell1);
            TableCell cell2 = new TableCell();
            cell2.setMainContent(itemTreeMap.getTitle());
            cell2.setIncrease(false);
            cell2.setColor("#000000");
            cell2.setType("UNIT_NAME");
            tableCells.add(cell2);
            TableCell cell3 = new TableCell();
            cell3.setMainContent(itemTreeMap.getViewValue());
            cell3.setIncrease(false);
            cell3.setColor("#000000");
            cell3.setType("UNIT_NAME");
            tableCells.add(cell3);
            TableCell cell4 = new TableCell();
            cell4.setMainContent(itemTreeMap.getPercent());
            cell4.setIncrease(false);
            cell4.setColor("#000000");
            cell4.setType("UNIT_NAME");
            tableCells.add(cell4);
            tableRow.setRowData(tableCells);
            tableRows.add(tableRow);
        }
        tableRanking.setTableRows(tableRows);
        // Passes the inherited filter metadata through, so the table carries the same filters as
        // this treemap.
        tableRanking.setFilterMetadata(getFilterMetadata());
        return tableRanking;
    }
}
