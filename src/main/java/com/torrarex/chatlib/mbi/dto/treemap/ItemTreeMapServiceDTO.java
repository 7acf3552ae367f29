/*
 * Gson-mapped response for a treemap chart: chart name, object type, units, the list of tiles, the
 * group captions and a list of column styles, on top of the fields of FilterMetaDataDTO.
 * updateData copies each tile's color from the style list, and the view and popovers read that
 * color when coloring tiles. getTotal supplies the sums that the view splits space by.
 * convertToTableRanking reshapes the same tiles into a four-column ranking table.
 */
package com.torrarex.chatlib.mbi.dto.treemap;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;
import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;
import com.torrarex.chatlib.mbi.dto.radarchart.TableCell;
import com.torrarex.chatlib.mbi.dto.radarchart.TableColumnDefine;
import com.torrarex.chatlib.mbi.dto.radarchart.TableRanking;
import com.torrarex.chatlib.mbi.dto.radarchart.TableRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemTreeMapServiceDTO extends FilterMetaDataDTO {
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
    @SerializedName("columnPieceStyles")
    List<GroupColumnPieceStyle> mGroupColumnPieceStyles;
    @SerializedName("titleUnit")
    private String titleUnit;

    public static final int HORIZONTAL_MODE = 0;
    public static final int VERTICAL_MODE = 1;

    public String getObjectType() {
        return mObjectType;
    }

    public ItemTreeMapServiceDTO setObjectType(String objectType) {
        mObjectType = objectType;
        return this;
    }

    public String getChartName() {
        return mChartName;
    }

    public ItemTreeMapServiceDTO setChartName(String chartName) {
        mChartName = chartName;
        return this;
    }

    public String getUnit() {
        return mUnit;
    }

    public ItemTreeMapServiceDTO setUnit(String unit) {
        mUnit = unit;
        return this;
    }

    public List<ItemTreeMap> getTreeMaps() {
        return mTreeMaps;
    }

    public ItemTreeMapServiceDTO setTreeMaps(List<ItemTreeMap> treeMaps) {
        mTreeMaps = treeMaps;
        return this;
    }

    public GroupTitleTreeMap getGroupTitleTreeMap() {
        return mGroupTitleTreeMap;
    }

    public ItemTreeMapServiceDTO setGroupTitleTreeMap(GroupTitleTreeMap groupTitleTreeMap) {
        mGroupTitleTreeMap = groupTitleTreeMap;
        return this;
    }

    public List<GroupColumnPieceStyle> getGroupColumnPieceStyles() {
        return mGroupColumnPieceStyles;
    }

    public ItemTreeMapServiceDTO setGroupColumnPieceStyles(List<GroupColumnPieceStyle> groupColumnPieceStyles) {
        mGroupColumnPieceStyles = groupColumnPieceStyles;
        return this;
    }

    /**
     * Indexes the styles by id, then gives every tile the color of the style whose id equals its
     * styleId. An empty or missing tile list returns at once. Otherwise the style list must be
     * non-null and hold every styleId in use, or the lookup yields null before getColor is called.
     * With duplicate style ids the later style wins, since put overwrites.
     */
    public void updateData() {
        if (mTreeMaps == null || mTreeMaps.isEmpty()) return;
        Map<Integer, GroupColumnPieceStyle> mapStyle = new HashMap<>();
        for (GroupColumnPieceStyle style : mGroupColumnPieceStyles) {
            mapStyle.put(style.getId(), style);
        }
        for (ItemTreeMap itemTreeMap : mTreeMaps) {
            itemTreeMap.setColor(mapStyle.get(itemTreeMap.getStyleId()).getColor());
        }
    }

    /**
     * Sums the tile values, e.g. 5, 3 and 2 give 10; a null or empty list gives 0. Each value is
     * unboxed, so every tile in the list needs a non-null value. The view calls this on each
     * sub-list it splits, not only on the full list.
     */
    public float getTotal(List<ItemTreeMap> itemTreeMapList) {
        float ret = 0;
        if (itemTreeMapList == null || itemTreeMapList.isEmpty()) return ret;
        for (ItemTreeMap itemTreeMap : itemTreeMapList) {
            ret += itemTreeMap.getValue();
        }
        return ret;
    }

    public String getTitleUnit() {
        return titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    /**
     * Builds a table with four visible columns, ids 0 to 3: rank, tile title, view value and
     * percent. Every header and cell uses the type UNIT_NAME, and every cell is black with
     * increase off, so the table lists the tiles in list order without recoloring them.
     */
    public TableRanking convertToTableRanking() {
        TableRanking tableRanking = new TableRanking();
        tableRanking.setChartName(getChartName());
        tableRanking.setObjectType(getObjectType());
        tableRanking.setUnit(getUnit());
        ArrayList<TableColumnDefine> header = new ArrayList<>();
        ArrayList<Integer> visibleColumns = new ArrayList<>();
        TableColumnDefine col1 = new TableColumnDefine();
        col1.setColumnId(0);
        col1.setColumnName("");
        col1.setType("UNIT_NAME");
        header.add(col1);
        visibleColumns.add(0);

        TableColumnDefine col2 = new TableColumnDefine();
        col2.setColumnId(1);
        // The title column's caption depends only on whether objectType equals SERVICE; the
        // comparison is written constant-first, so a null objectType takes the second caption.
        col2.setColumnName("SERVICE".equals(getObjectType()) ? "Chỉ tiêu" : "Đơn vị");
        col2.setType("UNIT_NAME");
        header.add(col2);
        visibleColumns.add(1);

        GroupTitleTreeMap groupTitleTreeMap = getGroupTitleTreeMap();
        TableColumnDefine col3 = new TableColumnDefine();
        col3.setColumnId(2);
        // Without group captions the value and percent headers are empty strings rather than null;
        // both columns are marked not sortable.
        col3.setColumnName((groupTitleTreeMap != null) ? groupTitleTreeMap.getValueTitle() : "");
        col3.setSortable(false);
        col3.setType("UNIT_NAME");
        header.add(col3);
        visibleColumns.add(2);

        TableColumnDefine col4 = new TableColumnDefine();
        col4.setColumnId(3);
        col4.setColumnName((groupTitleTreeMap != null) ? groupTitleTreeMap.getPercentTitle() : "");
        col4.setSortable(false);
        col4.setType("UNIT_NAME");
        header.add(col4);
        visibleColumns.add(3);
        tableRanking.setHeader(header);
        tableRanking.setVisibleColumnsId(visibleColumns);
        ArrayList<TableRow> rows = new ArrayList<>();
        // The tile list must be non-null here, since there is no null check. An empty list yields
        // a table with headers and no rows.
        for (int idx = 0; idx < getTreeMaps().size(); idx++) {
            ItemTreeMap itemTableChart = getTreeMaps().get(idx);
            TableRow tableRow = new TableRow();
            tableRow.setRowId(idx);
            ArrayList<TableCell> rowData = new ArrayList<>();
            TableCell cell1 = new TableCell();
            // Row ids stay zero-based while the rank shown is one-based, so the first tile shows
            // 1.
            cell1.setMainContent((idx + 1) + "");
            cell1.setIncrease(false);
            cell1.setColor("#000000");
            cell1.setType("UNIT_NAME");
            rowData.add(cell1);

            TableCell cell2 = new TableCell();
            cell2.setMainContent(itemTableChart.getTitle());
            cell2.setIncrease(false);
            cell2.setColor("#000000");
            cell2.setType("UNIT_NAME");
            rowData.add(cell2);

            TableCell cell3 = new TableCell();
            cell3.setMainContent(itemTableChart.getViewValue());
            cell3.setIncrease(false);
            cell3.setColor("#000000");
            cell3.setType("UNIT_NAME");
            rowData.add(cell3);

            TableCell cell4 = new TableCell();
            cell4.setMainContent(itemTableChart.getPercent());
            cell4.setIncrease(false);
            cell4.setColor("#000000");
            cell4.setType("UNIT_NAME");
            rowData.add(cell4);
            tableRow.setRowData(rowData);
            rows.add(tableRow);
        }
        tableRanking.setTableRows(rows);
        return tableRanking;
    }
}
