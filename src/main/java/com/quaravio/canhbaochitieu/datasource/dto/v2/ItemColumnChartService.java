/*
 * Holds a Gson-loaded column (bar) chart made of visible and hidden series of
 * `ItemChartEntryData`. It turns the series into chart data, legends, popover details and
 * per-point comments. `updateBarData` must run first: it fills `mLabels`, `mBarData`,
 * `itemLegends` and the running min and max. `getGroupDetail` reads the same `columns` and
 * `hiddenColumns` by point index. Visible and hidden series share an index space, so position `i`
 * in each series is the same x position. The comment methods read the first column's points and
 * the inherited target-comment and comment data.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import android.graphics.Color;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemColumnChartService extends FilterMetaDataDTO implements ServiceAdapter.ItemServiceCallback, IEntryPoupOverSearchable {

    private static final String TAG = "ItemColumnChartService";

    @SerializedName("chartName")
    private String chartName;

    @SerializedName("unit")
    private String unit;

    @SerializedName("titleUnit")
    private String titleUnit;

    /**
     * Series drawn as bars. The first one also defines the date list, comment titles and comment
     * keys.
     */
    @SerializedName("columns")
    private List<ItemOneColumn> columns;

    /**
     * Series listed in the legend and popover as hidden, but never added to `mBarData`.
     */
    @SerializedName("hiddenColumns")
    private List<ItemOneColumn> hiddenColumns;

    @SerializedName("objectType")
    private String objectType;

    @SerializedName("mBarData")
    private BarData mBarData;

    @SerializedName("itemLegends")
    private List<ItemLegend> itemLegends;

    /**
     * `maxValue` and `minValue` only ever widen in `updateBarData`, starting from whatever JSON or
     * the default 0 gave them.
     */
    @SerializedName("maxValue")
    private float maxValue;

    @SerializedName("minValue")
    private float minValue;

    private List<String> dateList;
    private List<String> mLabels;
    private boolean isAdjusted;

    public ItemColumnChartService() {
        this.mLabels = new ArrayList<>();
    }

    /**
     * Rebuilt on each call from the first column only. It first strips null points from that
     * column's own list, so the removal also affects every later read of `columns`. A point's
     * xLabel is preferred, then its label, then "".
     */
    public List<String> getDateList() {
        dateList = new ArrayList<>();
        getColumns().get(0).getColumns().removeAll(Collections.singleton(null));

        for (ItemChartEntryData item : getColumns().get(0).getColumns()) {
            if (!StringUtils.isEmpty(item.getxLabel())) {
                dateList.add(item.getxLabel());
            } else {
                String date = (StringUtils.isEmpty(item.getLabel())) ? "" : item.getLabel();
                dateList.add(date);
            }
        }
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public String getChartName() {
        return chartName;
    }

    public void setChartName(String chartName) {
        this.chartName = chartName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTitleUnit() {
        return titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    public List<ItemOneColumn> getColumns() {
        return columns;
    }

    public void setColumns(List<ItemOneColumn> columns) {
        this.columns = columns;
    }

    public BarData getmBarData() {
        return mBarData;
    }

    public ItemColumnChartService setmBarData(BarData mBarData) {
        this.mBarData = mBarData;
        return this;
    }

    public List<ItemOneColumn> getHiddenColumns() {
        return hiddenColumns;
    }

    public void setHiddenColumns(List<ItemOneColumn> hiddenColumns) {
        this.hiddenColumns = hiddenColumns;
    }

    public String getObjectType() {
        return objectType;
    }

    public ItemColumnChartService setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }

    public void updateBarData() {
        // Runs before any series is converted, and the same `mLabels` list is then handed to each
        // `getDataSet` call.
        Charts.getDateMapBar(getColumns(), mLabels);

        itemLegends = new ArrayList<>();
        mBarData = new BarData();

        // Null or empty series are skipped, so they get neither a legend row nor a data set. A
        // series without a colour gets a black legend swatch.
        for (int i = 0; i < columns.size(); i++) {
            ItemOneColumn columnData = columns.get(i);
            if (columnData == null || columnData.getColumns() == null || columnData.getColumns().size() == 0)
                continue;
            ItemLegend itemLegend = new ItemLegend(columnData.getTitle(), columnData.getColor() != null ? ViewUtils.parseColor(columnData.getColor()) : Color.BLACK, "", "");
            itemLegend.setObjectType(objectType);
            itemLegend.setLegendType(LegendType.BARCHART);
            itemLegends.add(itemLegend);

            columnData.getDataSet(mLabels).setHighLightAlpha(0);
            mBarData.addDataSet(columnData.getDataSet(mLabels));

            // Example: series maxima 120 and 80 raise `maxValue` from 0 to 120. Minima 5 and 10
            // leave `minValue` at 0, because it only moves down. A second call keeps widening from
            // the previous result rather than resetting.
            if (maxValue < columnData.getMaxValue()) {
                maxValue = columnData.getMaxValue();
            }
            if (minValue > columnData.getMinValue()) {
                minValue = columnData.getMinValue();
            }
        }

        // Hidden series add only a legend row, marked hidden and carrying the series styleId.
        if (hiddenColumns != null) {
            for (int i = 0; i < hiddenColumns.size(); i++) {
                ItemOneColumn columnData = hiddenColumns.get(i);
                if (columnData == null || columnData.getColumns() == null || columnData.getColumns().size() == 0)
                    continue;
                ItemLegend itemLegend = new ItemLegend(columnData.getTitle(), columnData.getColor() == null ? Color.BLACK : ViewUtils.parseColor(columnData.getColor()), "", "");
                itemLegend.setObjectType(objectType);
                itemLegend.setLegendType(LegendType.BARCHART);
                itemLegend.setHiden(true);
                itemLegend.setStyleId(columnData.styleId);
                itemLegends.add(itemLegend);
            }
        }
    }

    public float getMaxValue() {
        return maxValue;
    }

    public List<ItemLegend> getListLegends() {
        return itemLegends;
    }

    @Override
    public PopOverChartModel getGroupDetail(BarEntry e) {
        try {
            // The bar's x value is used directly as the point index into every series. Any
            // exception is logged and yields no popover.
            int index = (int) e.getX();
            return getGroupDetail(index);
        } catch (Exception exc) {
            Logger.e(TAG, exc.getMessage(), exc);
            return null;
        }
    }

    /**
     * Position of the entry inside its own data set. This needs `updateBarData` to have built
     * `mBarData`.
     */
    public int getGroupIndexByEntry(BarEntry entry) {
        return mBarData.getDataSetForEntry(entry).getEntryIndex(entry);
    }


    /**
     * Builds one legend row per series at this index: visible series first, then hidden ones. A
     * series shorter than the index still gets a row with an empty value. A series whose point at
     * the index is null gets no row. The header value is overwritten by each matching series, so
     * the last hidden series with a point wins over the visible ones.
     */
    public PopOverChartModel getGroupDetail(int index) {

        if (index == -1) return null;
        PopOverChartModel popOverModel = new PopOverChartModel();
        List<ItemLegend> itemLegends = new ArrayList<>();
        String column_value = "";

        for (ItemOneColumn column : columns) {
            if (column.getColumns() == null) continue;
            ItemLegend itemLegend = null;

            String color = column.getColor();
            int itemColor = Color.BLACK;

            if (column.getColumns().size() > index) {

                ItemChartEntryData entryData = column.getColumns().get(index);
                if (entryData == null) continue;
                String itemName = "N/A";

                // The point's name is preferred. Without it, the xLabel is used when that is
                // non-empty, and otherwise the label.
                if (!StringUtils.isEmpty(entryData.getxLabel())) {
                    itemName = (entryData.getName() != null) ? entryData.getName() : entryData.getxLabel();
                } else {
                    itemName = (entryData.getName() != null) ? entryData.getName() : entryData.getLabel();
                }
                column_value = itemName;

                String itemValue = entryData.getViewValue();
                // An empty or missing formatted value is shown as "N/A".
                if (StringUtils.isEmpty(itemValue)) itemValue = "N/A";

                if (color != null) {
                    itemColor = ViewUtils.parseColor(color);
                }
                itemLegend = new ItemLegend(column.getTitle(), itemColor, "", itemValue);
            } else {
                if (color != null) {
                    itemColor = ViewUtils.parseColor(color);
                }
                itemLegend = new ItemLegend(column.getTitle(), itemColor, "", "");
            }
            itemLegend.setLegendType(LegendType.BARCHART);
            itemLegends.add(itemLegend);
        }

        if (hiddenColumns != null) {
            int itemColor;
            for (ItemOneColumn columnData : hiddenColumns) {
                if (columnData.getColumns() == null) continue;
                ItemLegend itemLegend = null;

                itemColor = Color.BLACK;
                String color = columnData.getColor();

                if (columnData.getColumns().size() > index) {
                    ItemChartEntryData entryData = columnData.getColumns().get(index);
                    if (entryData == null) continue;
                    String itemName = "N/A";
                    if (!StringUtils.isEmpty(entryData.getxLabel())) {
                        itemName = (entryData.getName() != null) ? entryData.getName() : entryData.getxLabel();
                    } else {
                        itemName = (entryData.getName() != null) ? entryData.getName() : entryData.getLabel();
                    }
                    column_value = itemName;
                    String itemValue = entryData.getViewValue();
                    if (StringUtils.isEmpty(itemValue)) itemValue = "N/A";

                    if (color != null) {
                        itemColor = ViewUtils.parseColor(color);
                    }
                    itemLegend = new ItemLegend(columnData.getTitle(), itemColor, "", itemValue);
                } else {
                    if (color != null) {
                        itemColor = ViewUtils.parseColor(color);
                    }
                    itemLegend = new ItemLegend(columnData.getTitle(), itemColor, "", "");
                }
                itemLegend.setLegendType(LegendType.BARCHART);
                itemLegend.setStyleId(columnData.styleId);
                itemLegend.setHiden(true);
                itemLegends.add(itemLegend);
            }
        }

        popOverModel.setColumnValue(column_value);
        popOverModel.setTitle(StringUtils.checkNullString(chartName));
        popOverModel.setItemLegends(itemLegends);
        popOverModel.setHidePercent(true);

        return popOverModel;
    }

    public float getMinValue() {
        return minValue;
    }

    @Override
    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    @Override
    public ItemColumnChartService setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
        return this;
    }

    @Override
    public PopOverChartModel getPopOverModel(Entry entry) {
        return null;
    }

    @Override
    public PopOverChartModel getPopOverModel(int index) {
        return null;
    }

    public boolean isAdjusted() {
        return isAdjusted;
    }

    public ItemColumnChartService setAdjusted(boolean adjusted) {
        isAdjusted = adjusted;
        return this;
    }

    public List<String> getmLabels() {
        return mLabels;
    }

    public void setmLabels(List<String> mLabels) {
        this.mLabels = mLabels;
    }

    //Function CommentView
    @Override
    public String keyBigest() {
        return checkBigestTargetComment(this.getTargetComment());
    }

    @Override
    public String checkBigestTargetComment(HashMap<String, ArrayList<TargetCommentDTO>> targetComment) {
        // Starts from the first key in the map's iteration order, and moves only on a strictly
        // larger list. For example, {a:2, b:5, c:5} iterated a, b, c gives "b". The map must hold
        // at least one key.
        String key = targetComment.keySet().toArray()[0].toString();
        for (Map.Entry<String, ArrayList<TargetCommentDTO>> entry : targetComment.entrySet()) {
            if (entry.getValue().size() > targetComment.get(key).size()) {
                key = entry.getKey();
            }
        }
        return key;
    }

    @Override
    public ArrayList<TargetCommentDTO> getTarget() {
        // Returns the target comments stored under the key that has the most entries.
        return this.getTargetComment().get(keyBigest());
    }

    @Override
    public String getTitleComment(int index) {
        // Comment titles are taken from the first column's point at that index.
        return columns.get(0).getColumns().get(index).getTitleComment();
    }

    @Override
    public ArrayList<CommentDTO> getListComment(int position) {
        // Returns null when columns or comment data are missing. Otherwise it returns the comments
        // of the first entry whose key matches, ignoring case, the key of the first column's point
        // at `position`, or null if no entry matches.
        if (columns == null || columns.get(0) == null) return null;
        if(getCommentData() == null ) return null;
        for (CommentForChart comment : getCommentData().getComments()) {
            if (comment.getKeyComment().equalsIgnoreCase(columns.get(0).getColumns().get(position).getKeyComment())) {

                return comment.getComments();
            }
        }
        return null;
    }

}
