/*
 * Holds one combined chart, a stacked column chart plus a line chart, as Gson reads it from the
 * chartName, stackBarChartData and lineChartData fields. It also derives the category labels and
 * the popover for one category. Call updateChartData after both charts are set so that dates
 * reflects them. getGroupDetail merges the two charts' details for one index into one model: its
 * title carries the units, and its legends list the column group before the line group.
 */
package com.torrarex.chatlib.mbi.dto.combinechart;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.horizontalChart.GroupColumn;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLine;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLinePoint;
import com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.ItemVerticalStackColumnChartData;
import com.torrarex.chatlib.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Class data của combine chart
 */
public class ItemVerticalStackCombineChartDTO extends FilterMetaDataDTO {

    private static final String TAG = "ItemCombineChartService";
    @SerializedName("chartName")
    String chartName;

    @SerializedName("stackBarChartData")
    ItemVerticalStackColumnChartData mGroupColumnChart;

    @SerializedName("lineChartData")
    ItemLineChartServiceDTO mItemLineChart;

    /**
     * Category labels, one per column or line point; empty until updateDates replaces the whole
     * list.
     */
    private List<String> dates = new ArrayList<>();

    /**
     * Get title chart
     */
    public String getChartName() {
        return chartName;
    }

    /**
     * Set title chart
     */
    public ItemVerticalStackCombineChartDTO setChartName(String chartName) {
        this.chartName = chartName;
        return this;
    }

    /**
     * Get column chart
     */
    public ItemVerticalStackColumnChartData getGroupColumnChart() {
        return mGroupColumnChart;
    }

    /**
     * Set column chart
     */
    public ItemVerticalStackCombineChartDTO setGroupColumnChart(ItemVerticalStackColumnChartData mGroupColumnChart) {
        this.mGroupColumnChart = mGroupColumnChart;
        return this;
    }

    /**
     * Get line chart
     */
    public ItemLineChartServiceDTO getItemLineChart() {
        return mItemLineChart;
    }

    /**
     * Set line chart
     */
    public ItemVerticalStackCombineChartDTO setItemLineChart(ItemLineChartServiceDTO mItemLineChart) {
        this.mItemLineChart = mItemLineChart;
        return this;
    }

    /**
     * update data
     */
    public void updateChartData() {
        updateDates();
    }

    /**
     * get info popover
     */
    public PopOverChartModel getGroupDetail(int groupIndex) {
        // Neither chart is null-checked, so a missing chart throws here before any model is built.
        PopOverChartModel detail = mGroupColumnChart.getGroupDetail(groupIndex, true);
        PopOverChartModel detailLine = mItemLineChart.getPopOverModel(groupIndex);

        PopOverChartModel detaillModel = new PopOverChartModel();
        String title = chartName;
        // Units are appended in parentheses: equal units appear once, different ones are joined
        // with a dash, and a single present unit appears alone; for example name Sales with % and
        // % gives Sales(%), with % and kg gives Sales(%-kg).
        if (StringUtils.isNotEmpty(mGroupColumnChart.getTitleUnit())
                && StringUtils.isNotEmpty(mItemLineChart.getValueUnit())) {
            if (mGroupColumnChart.getTitleUnit().equals(mItemLineChart.getValueUnit())) {
                title += "(" + mGroupColumnChart.getTitleUnit() + ")";
            } else {
                title += "(" + mGroupColumnChart.getTitleUnit() + "-" + mItemLineChart.getValueUnit() + ")";
            }

        } else if (StringUtils.isNotEmpty(mGroupColumnChart.getTitleUnit())) {
            title += "(" + mGroupColumnChart.getTitleUnit() + ")";
        } else if (!StringUtils.isEmpty(mItemLineChart.getValueUnit())) {
            title += "(" + mItemLineChart.getValueUnit() + ")";
        }
        detaillModel.setTitle(title);
        try {
            // A missing column list or an index past its end throws, which sends control to the
            // line-point fallback in the catch block.
            GroupColumn column = mGroupColumnChart.getColumns().get(groupIndex);
            if (column != null) {
                detaillModel.setColumnValue(column.getLabel());
            }
        } catch (Exception e) {
            Logger.log(e);

            LChartLine line = mItemLineChart.getAllLines().get(0);
            // Returning null here still runs the finally block, but the legends it builds are
            // discarded with the model.
            if (line.getPoints().size() <= groupIndex) {
                return null;
            }
            LChartLinePoint point = mItemLineChart.getAllLines().get(0).getPoints().get(groupIndex);
            if (point != null) {
                detaillModel.setColumnValue(point.getDate());
            }
        } finally {

            // Runs on every path, so legends are set whether the label came from a column, from a
            // line point or from neither; order is column heading, column items, line heading,
            // line items.
            ItemLegend groupLegend = new ItemLegend(mGroupColumnChart.getChartName(), mGroupColumnChart.getTitleUnit());
            ItemLegend lineLegend = new ItemLegend(mItemLineChart.getChartTitle(), mItemLineChart.getTitleUnit());
            groupLegend.setLegendType(LegendType.GROUP_NAME);
            lineLegend.setLegendType(LegendType.GROUP_NAME);
            List<ItemLegend> legends = new ArrayList<>();
            legends.add(groupLegend);
            if (detail != null) {
                legends.addAll(detail.getItemLegends());
            }
            legends.add(lineLegend);
            if (detailLine != null) {
                legends.addAll(detailLine.getItemLegends());
            }
            detaillModel.setItemLegends(legends);
        }
        return detaillModel;
    }

    /**
     * @return the dates
     */
    public List<String> getDates() {
        return dates;
    }

    /**
     * @param dates the dates to set
     */
    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    private void updateDates() {
        // A fresh list is built, so a list handed out earlier by getDates keeps its old contents.
        dates = new ArrayList<>();
        // The column chart wins when both exist; the line fallback reads only the first line and
        // throws if getLines() is empty.
        if (mGroupColumnChart != null) {
            for (GroupColumn gd : mGroupColumnChart.getColumns()) {
                dates.add(gd.getLabel());
            }
        } else if (mItemLineChart != null) {
            for (LChartLinePoint point : mItemLineChart.getLines().get(0).getPoints()) {
                dates.add(point.getDate());
            }
        }
    }



}
