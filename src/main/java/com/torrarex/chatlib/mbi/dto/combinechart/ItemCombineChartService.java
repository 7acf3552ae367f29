/*
 * Holds a combined column-and-line chart read from JSON through Gson's SerializedName fields, and
 * builds the popover shown for a tapped index by merging the column chart's group detail with the
 * line chart's popover at that same index. Both popover paths treat index i as entry i of the
 * first column group and point i of the first line. updateChartData fills the dates list from
 * those same two sources. The two initHiddenFakeData methods add or replace lines with lines
 * titled hiddenFakeDataTitle, redraw through updateLineData, and set haveFakeLineData.
 */
package com.torrarex.chatlib.mbi.dto.combinechart;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemColumnChartService;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemOneColumn;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;
import com.torrarex.chatlib.mbi.dto.lineChart.IEntryPoupOverSearchable;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLine;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLinePoint;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.NumberUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ItemCombineChartService extends FilterMetaDataDTO implements IEntryPoupOverSearchable {
    private static final String TAG = "ItemCombineChartService";
    /**
     * Title given to every line added by initHiddenFakeData and initHiddenFakeData2, so those
     * lines can be told apart from real data lines.
     */
    public static final String hiddenFakeDataTitle = "HIDDEN_FAKE_DATA";

    public void updateChartData() {
        // Rebuilds dates as a new list, so a list a caller got earlier from getDates keeps its old
        // contents.
        updateDates();
    }

    public void updateLineData() {
        // Redraws the line chart with its current trend flag, so the trend mode is kept.
        mItemLineChart.updateChartData(mItemLineChart.getIsTrend());
    }

    public List<GroupHidenColumnPieceStyle> getHiddenColumnStyles() {
        return hiddenColumnStyles;
    }

    public void setHiddenColumnStyles(List<GroupHidenColumnPieceStyle> hiddenColumnStyles) {
        this.hiddenColumnStyles = hiddenColumnStyles;
    }

    @SerializedName("chartName")
    String chartName;

    public String getChartName() {
        return chartName;
    }

    public ItemCombineChartService setChartName(String chartName) {
        this.chartName = chartName;
        return this;
    }

    public ItemColumnChartService getmGroupColumnChart() {
        return mGroupColumnChart;
    }

    public ItemCombineChartService setmGroupColumnChart(ItemColumnChartService mGroupColumnChart) {
        this.mGroupColumnChart = mGroupColumnChart;
        return this;
    }

    public ItemLineChartServiceDTO getmItemLineChart() {
        return mItemLineChart;
    }

    public ItemCombineChartService setmItemLineChart(ItemLineChartServiceDTO mItemLineChart) {
        this.mItemLineChart = mItemLineChart;
        return this;
    }

    @SerializedName("columnChartData")
    ItemColumnChartService mGroupColumnChart;

    @SerializedName("lineChartData")
    ItemLineChartServiceDTO mItemLineChart;

    @SerializedName("columnPieceStyles")
    List<GroupColumnPieceStyle> columnPieceStyles;

    @Override
    public PopOverChartModel getPopOverModel(int x) {
        // Index lookups go through getGroupDetail, getColumnCombineLine100 or
        // getColumnCombineLineTrends, and this override returns null for every index.
        return null;
    }

    @Override
    public PopOverChartModel getPopOverModel(Entry e) {
        // Entry lookups come only from line chart entries, so they are passed straight to the line
        // chart.
        return mItemLineChart.getPopOverModel(e);
    }

    /**
     * Builds the popover's column value from the first column group's entry at the index, using
     * its name or else its label. If that lookup throws, for example when there are no column
     * groups or the index is out of range, it falls back to the date of the first line's point. It
     * returns null when the line is also too short.
     */
    public PopOverChartModel getGroupDetail(int indexOfItemChartEntry) {
        PopOverChartModel vBarPopOverChart = mGroupColumnChart.getGroupDetail(indexOfItemChartEntry);
        PopOverChartModel vLinePopOverChart = mItemLineChart.getPopOverModel(indexOfItemChartEntry);
        PopOverChartModel vCombineChart = new PopOverChartModel();
        vCombineChart.setTitle(chartName);
        try {
            // An index past the end of the first group throws here and sends control to the catch
            // block's line fallback.
            ItemChartEntryData entry = mGroupColumnChart.getColumns().get(0).getColumns().get(indexOfItemChartEntry);
            if (entry != null)
                vCombineChart.setColumnValue(entry.getName() != null ? entry.getName() : entry.getLabel());
        } catch (Exception e) {
            Logger.log(e);
            // Example: with 5 points, index 5 or more returns null before the get call below can
            // throw.
            if (mItemLineChart.getAllLines().get(0).getPoints().size() <= indexOfItemChartEntry)
                return null;
            LChartLinePoint cEntry = mItemLineChart.getAllLines().get(0).getPoints().get(indexOfItemChartEntry);
            if (cEntry != null)
                vCombineChart.setColumnValue(cEntry.getDate());
        } finally {
            // Two header legends with an empty title carry only a unit. Each header is placed
            // above the legends of its own chart.
            ItemLegend legend1 = new ItemLegend("", mGroupColumnChart.getUnit());
            ItemLegend legend2 = new ItemLegend("", mItemLineChart.getValueUnit());
            legend1.setLegendType(LegendType.GROUP_NAME);
            legend2.setLegendType(LegendType.GROUP_NAME);
            List<ItemLegend> vItemLegends = new ArrayList<>();
            // Final order is the line unit header, the line legends, the column unit header, then
            // the bar legends.
            vItemLegends.add(legend2);
            vItemLegends.addAll(vLinePopOverChart.getItemLegends());
            vItemLegends.add(legend1);
            vItemLegends.addAll(vBarPopOverChart.getItemLegends());
            vCombineChart.setItemLegends(vItemLegends);
        }
        return vCombineChart;
    }

    /**
     * Recolors and renames the bar legends against a threshold, keeps only the LINECHART legends
     * from the line popover, and appends them. It returns the column chart's popover object,
     * changed in place.
     */
    public PopOverChartModel getColumnCombineLine100(int indexOfItemChartEntry) {
        PopOverChartModel vBarPopOverChart = mGroupColumnChart.getGroupDetail(indexOfItemChartEntry);
        PopOverChartModel vLinePopOverChart = mItemLineChart.getPopOverModel(indexOfItemChartEntry);
        float mediumValue = 0;
        try {
            // A non-null compareValue wins. Otherwise the first bar data set's medium value is
            // used, and if that lookup or cast fails the threshold stays 0.
            if (compareValue == null) {
                mediumValue = ((BarCustomColorDataSet) mGroupColumnChart.getmBarData().getDataSets().get(0)).getMediumValue();
            }else {
                mediumValue = compareValue;
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        List<ItemLegend> vBarLegendItems = vBarPopOverChart.getItemLegends();
        if (vBarLegendItems != null && !vBarLegendItems.isEmpty()) {
            for (ItemLegend itemlegend : vBarLegendItems) {
                try {
                    // A failure for one legend is logged and skipped, and that legend keeps
                    // whatever color and title it already had.
                    if (itemlegend.isHiden()) {
                        for (ItemOneColumn itemOneColumn : mGroupColumnChart.getHiddenColumns()) {
                            for (GroupHidenColumnPieceStyle style : getHiddenColumnStyles()) {
                                // A hidden legend is used only where its styleId equals both the
                                // hidden column's styleId and the style's styleId. With several
                                // matches the last one processed wins.
                                if (itemOneColumn.getStyleId() == itemlegend.getStyleId()
                                        && itemlegend.getStyleId() == style.getStyleId()) {
                                    // Example: completedValue 80 and a value of 79 give the
                                    // negative color and title, while 80 gives the positive ones.
                                    if (itemOneColumn.getColumns().get(indexOfItemChartEntry).getValue() < style.getCompletedValue()) {
                                        itemlegend.setColor(Color.parseColor(style.getNegative().getColor()));
                                        itemlegend.setTitle(style.getNegative().getTitle());
                                    } else {
                                        itemlegend.setColor(Color.parseColor(style.getPositive().getColor()));
                                        itemlegend.setTitle(style.getPositive().getTitle());
                                    }
                                }
                            }
                        }
                    } else {
                        float value = mGroupColumnChart.getColumns().get(0).getColumns().get(indexOfItemChartEntry).getValue();
                        // Example: with a threshold of 50, a value of 50 gets piece style 0 and
                        // 49.9 gets piece style 1. Both styles must exist, or the legend is left
                        // as is.
                        if (value >= mediumValue) {
                            itemlegend.setColor(Color.parseColor(getColumnPieceStyles().get(0).getColor()));
                            itemlegend.setTitle(getColumnPieceStyles().get(0).getTitle());
                        } else {
                            itemlegend.setColor(Color.parseColor(getColumnPieceStyles().get(1).getColor()));
                            itemlegend.setTitle(getColumnPieceStyles().get(1).getTitle());

                        }
                    }

                } catch (Exception e) {
                    Logger.log(e);
                }

            }
        }
        List<ItemLegend> vLineLegendItems = vLinePopOverChart.getItemLegends();
        if (vLineLegendItems != null && !vLineLegendItems.isEmpty()) {
            // Walks backwards so that remove(i) shifts only entries already visited.
            for (int i = vLineLegendItems.size() - 1; i >= 0; i--) {
                ItemLegend legend = vLineLegendItems.get(i);
                if (legend.getLegendType() != LegendType.LINECHART) {
                    vLineLegendItems.remove(i);
                }
            }
            if (vBarLegendItems != null)
                vBarLegendItems.addAll(vLineLegendItems);
            vBarPopOverChart.setItemLegends(vBarLegendItems);
        }

        return vBarPopOverChart;
    }

    @SerializedName("hiddenColumnStyles")
    List<GroupHidenColumnPieceStyle> hiddenColumnStyles;

    public List<GroupColumnPieceStyle> getColumnPieceStyles() {
        return columnPieceStyles;
    }

    public void setColumnPieceStyles(List<GroupColumnPieceStyle> columnPieceStyles) {
        this.columnPieceStyles = columnPieceStyles;
    }

    /**
     * Changes modelPoverChart in place and returns it. Only BARCHART legends change. Visible bars
     * are compared against 0 rather than compareValue, and hidden ones against their style's
     * completedValue, like getColumnCombineLine100 but with units added.
     */
    public PopOverChartModel convertPopoverBarDataSetMultiColor(PopOverChartModel modelPoverChart, int x) {
        NumberUtils.isZero(mItemLineChart.getMaxValue());
        List<ItemLegend> itemLegends = modelPoverChart.getItemLegends();
        if (itemLegends == null || itemLegends.isEmpty()) return modelPoverChart;
        for (ItemLegend legend : itemLegends) {
            if (LegendType.BARCHART != legend.getLegendType()) continue;
            try {
                if (legend.isHiden()) {
                    for (ItemOneColumn itemOneColumn : mGroupColumnChart.getHiddenColumns()) {
                        for (GroupHidenColumnPieceStyle style : getHiddenColumnStyles()) {
                            // As in getColumnCombineLine100, a hidden legend is matched through
                            // its own styleId to both the column and the style.
                            if (itemOneColumn.getStyleId() == legend.getStyleId()
                                    && legend.getStyleId() == style.getStyleId()) {
                                if (itemOneColumn.getColumns().get(x).getValue() < style.getCompletedValue()) {
                                    legend.setColor(Utils.parseColor(style.getNegative().getColor()));
                                    legend.setTitle(style.getNegative().getTitle());
                                } else {
                                    legend.setColor(Utils.parseColor(style.getPositive().getColor()));
                                    legend.setTitle(style.getPositive().getTitle());
                                }
                                // A style without a unit falls back to "%".
                                String unit = style.getUnit() == null ? "%" : style.getUnit();
                                // A view value of "N/A" is left without a unit. Otherwise, for
                                // example, "12.5" with no unit becomes "12.5 %".
                                legend.setViewValue(legend.getViewValue().equals("N/A") ? legend.getViewValue() : legend.getViewValue() + " " + unit);
                            }
                        }
                    }

                } else {
                    float value = mGroupColumnChart.getColumns().get(0).getColumns().get(x).getValue();
                    // Zero counts as positive here: a value of 0 takes piece style 0.
                    if (value >= 0) {
                        legend.setColor(Utils.parseColor(getColumnPieceStyles().get(0).getColor()));
                        legend.setTitle(getColumnPieceStyles().get(0).getTitle());
                    } else {
                        legend.setColor(Utils.parseColor(getColumnPieceStyles().get(1).getColor()));
                        legend.setTitle(getColumnPieceStyles().get(1).getTitle());

                    }
                }
            } catch (Exception e) {
                Logger.log(e);

            }

        }
        return modelPoverChart;
    }

    /**
     * Nullable on purpose: null makes getColumnCombineLine100 use the first bar data set's medium
     * value as its threshold.
     */
    @SerializedName("compareValue")
    Float compareValue;

    public Float getCompareValue() {
        return compareValue;
    }

    public ItemCombineChartService setCompareValue(Float compareValue) {
        this.compareValue = compareValue;
        return this;
    }

    public PopOverChartModel getColumnCombineLineTrends(int indexOfItemChartEntry) {
        // A null from getGroupDetail, when the index is past the line's points, is passed on
        // instead of being recolored.
        PopOverChartModel vBarPopOverChart = getGroupDetail(indexOfItemChartEntry);
        if (vBarPopOverChart == null) return null;
        convertPopoverBarDataSetMultiColor(vBarPopOverChart, indexOfItemChartEntry);
        return vBarPopOverChart;
    }

    private List<String> dates = new ArrayList<>();

    public List<String> getDates() {
        return dates;
    }

    /**
     * Uses the first column group's labels when that group has entries, otherwise the first line's
     * point dates, and otherwise leaves the list empty.
     */
    private void updateDates() {
        dates = new ArrayList<>();
        if (mGroupColumnChart != null && mGroupColumnChart.getColumns() != null && !mGroupColumnChart.getColumns().isEmpty() && mGroupColumnChart.getColumns().get(0).getColumns() != null && !mGroupColumnChart.getColumns().get(0).getColumns().isEmpty())
            for (ItemChartEntryData e : mGroupColumnChart.getColumns().get(0).getColumns()) {
                dates.add(e.getLabel());
            }
        else if (mItemLineChart != null && mItemLineChart.getLines() != null && !mItemLineChart.getLines().isEmpty() && mItemLineChart.getLines().get(0).getPoints() != null && !mItemLineChart.getLines().get(0).getPoints().isEmpty())
            for (LChartLinePoint e : mItemLineChart.getLines().get(0).getPoints()) {
                dates.add(e.getDate());
            }
    }

    public boolean isHaveFakeLineData() {
        return haveFakeLineData;
    }

    public void setHaveFakeLineData(boolean haveFakeLineData) {
        this.haveFakeLineData = haveFakeLineData;
    }

    /**
     * Set to true by both fake-data methods and never cleared in this class.
     */
    private boolean haveFakeLineData;
    /**
     * Color given to every fake line built by the two methods below.
     */
    private String transparentColorStr = "#00007ae6";

    // Adds transparent lines at the min, average and max values of the line data
    public void initHiddenFakeData() {
        // Copies the first line so the fake lines have the same number of points and the same
        // dates. It needs at least one line, and getLineData must already be built, since its min
        // and max are read below.
        LChartLine horizontalLine = this.getmItemLineChart().getLines().get(0).copy();

        // Example: with yMin 10 and yMax 30, the three lines get "10.0", "20.0" and "30.0", as
        // String.valueOf of a float.
        String minValue = String.valueOf(this.getmItemLineChart().getLineData().getYMin());
        String averageValue = String.valueOf((this.getmItemLineChart().getLineData().getYMax()
                + this.getmItemLineChart().getLineData().getYMin()) / 2f);
        String maxValue = String.valueOf(this.getmItemLineChart().getLineData().getYMax());

        for (LChartLinePoint p : horizontalLine.getPoints()) {
            p.setValue(averageValue);
            p.setViewValue(averageValue);
        }

        // Title, color and average flag are set before minLine and maxLine are copied, so both
        // copies carry them too.
        horizontalLine.setTitle(ItemCombineChartService.hiddenFakeDataTitle);
        horizontalLine.setColor(transparentColorStr);
        horizontalLine.setAverage(true);

        LChartLine minLine = horizontalLine.copy();
        for (LChartLinePoint p : minLine.getPoints()) {
            p.setValue(minValue);
            p.setViewValue(minValue);
        }

        LChartLine maxLine = horizontalLine.copy();
        for (LChartLinePoint p : maxLine.getPoints()) {
            p.setValue(maxValue);
            p.setViewValue(maxValue);
        }

        // The three lines are added after the real lines, in the order min, average, max.
        this.getmItemLineChart().getLines().add(minLine);
        this.getmItemLineChart().getLines().add(horizontalLine);
        this.getmItemLineChart().getLines().add(maxLine);

        // Redraws after adding, so the lines appear and the chart's range covers them.
        this.updateLineData();
        this.setHaveFakeLineData(true);
    }

    /**
     * Replaces all lines with at most one line of zero values built from the first column group's
     * entries. It does nothing when there is no line chart. It needs the column chart to have at
     * least one group.
     */
    public void initHiddenFakeData2() {
        if (this.getmItemLineChart() != null) {
            List<LChartLine> lines = new ArrayList<>();
            // The empty list is set first, so with no column entries the line chart is left with
            // no lines.
            this.getmItemLineChart().setLines(lines);
            LChartLine horizontalLine = new LChartLine();

            horizontalLine.setAverage(true);
            horizontalLine.setColor(transparentColorStr);

            horizontalLine.setTitle(ItemCombineChartService.hiddenFakeDataTitle);
            horizontalLine.setInfoList(null);

            if (!this.getmGroupColumnChart().getColumns().get(0).getColumns().isEmpty()) {
                // A Gson round trip turns each column entry into a new LChartLinePoint by matching
                // JSON field names, so setting the values to "0" below leaves the column entries
                // unchanged.
                Gson gson = new Gson();
                List<LChartLinePoint> cloneList =
                        gson.fromJson(gson.toJson(this.getmGroupColumnChart().getColumns()
                                .get(0).getColumns()), new TypeToken<List<LChartLinePoint>>() {
                        }.getType());
                for (LChartLinePoint p : cloneList) {
                    p.setValue("0");
                    p.setViewValue("0");
                }
                horizontalLine.setPoints(cloneList);
                lines.add(horizontalLine);
                this.getmItemLineChart().setLines(lines);
            }

            // Redraw runs even when no line was added, so the chart reflects the cleared lines.
            this.updateLineData();
            this.setHaveFakeLineData(true);
        }
    }
}
