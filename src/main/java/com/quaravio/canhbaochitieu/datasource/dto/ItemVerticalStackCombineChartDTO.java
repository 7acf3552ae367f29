/*
 * Pairs a stacked column chart with a line chart, both read by Gson. It builds one popover for a
 * column index from the popover models of the two charts. updateChartData builds the label axis
 * from the column labels. Only when there is no column chart does it use the point dates of the
 * first line.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemVerticalStackCombineChartDTO extends FilterMetaDataDTO {

    /**
     * Tag used when logging a failed column lookup in getGroupDetail.
     */
    private static final String TAG = "ItemCombineChartService";
    @SerializedName("stackBarChartData")
    ItemVerticalStackColumnChartData mGroupColumnChart;

    @SerializedName("lineChartData")
    ItemLineChartServiceDTO mItemLineChart;

    @SerializedName("chartName")
    String chartName;

    /**
     * updateDates replaces this list with a new one rather than clearing it, so a list handed out
     * earlier does not change.
     */
    private List<String> dates = new ArrayList<>();


    public String getChartName() {
        return chartName;
    }

    public ItemVerticalStackCombineChartDTO setChartName(String chartName) {
        this.chartName = chartName;
        return this;
    }

    public ItemVerticalStackColumnChartData getGroupColumnChart() {
        return mGroupColumnChart;
    }

    public ItemVerticalStackCombineChartDTO setGroupColumnChart(ItemVerticalStackColumnChartData mGroupColumnChart) {
        this.mGroupColumnChart = mGroupColumnChart;
        return this;
    }

    public ItemLineChartServiceDTO getItemLineChart() {
        return mItemLineChart;
    }

    public ItemVerticalStackCombineChartDTO setItemLineChart(ItemLineChartServiceDTO mItemLineChart) {
        this.mItemLineChart = mItemLineChart;
        return this;
    }

    public void updateChartData() {
        updateDates();
    }

    /**
     * Legend order is: the column chart header, its legends, the line chart header, then its
     * legends. The column value is the label of the column at index. If reading it throws, the
     * exception is logged and the date of the first line's point is used instead. Null is returned
     * when that line has too few points; the finally block still runs, but the null return stands.
     */
    public PopOverChartModel getGroupDetail(int index) {
        // Both sub-models are built before the try, so an exception thrown here is not caught
        // below.
        PopOverChartModel columnModel = mGroupColumnChart.getGroupDetail(index, true);
        PopOverChartModel lineChartModel = mItemLineChart.getPopOverModel(index);
        PopOverChartModel rootModel = new PopOverChartModel();
        rootModel.setTitle(chartName);
        try {

            GroupColumn point = mGroupColumnChart.getColumns().get(index);
            if (point != null) {
                rootModel.setColumnValue(point.getLabel());
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            LChartLine chartLine = mItemLineChart.getAllLines().get(0);
            if (chartLine.getPoints().size() <= index) {
                return null;
            }
            LChartLinePoint point = chartLine.getPoints().get(index);
            if (point != null) {
                rootModel.setColumnValue(point.getDate());
            }
        } finally {
            List<ItemLegend> legends;
            // Header legends carry each chart's name and title unit and are marked GROUP_NAME.
            ItemLegend legendLeft = new ItemLegend(mGroupColumnChart.getChartName(), mGroupColumnChart.getTitleUnit());
            ItemLegend legendRight = new ItemLegend(mItemLineChart.getChartTitle(), mItemLineChart.getTitleUnit());
            legendLeft.setLegendType(LegendType.GROUP_NAME);
            legendRight.setLegendType(LegendType.GROUP_NAME);
            legends = new ArrayList<>();
            legends.add(legendLeft);

            if (columnModel != null) {
                legends.addAll(columnModel.getItemLegends());
            }
            legends.add(legendRight);

            if (lineChartModel != null) {
                legends.addAll(lineChartModel.getItemLegends());
            }
            rootModel.setItemLegends(legends);
        }
        return rootModel;
    }

    public List<String> getDates() {
        return dates;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    /**
     * Column labels take priority; the line chart is used only when there is no column chart.
     */
    private void updateDates() {
        dates = new ArrayList<>();
        if(mGroupColumnChart!=null){
            for (GroupColumn groupColumn : mGroupColumnChart.getColumns()) {
                dates.add(groupColumn.getLabel());
            }
        }else if (mItemLineChart!=null){
            for (LChartLinePoint point : mItemLineChart.getLines().get(0).getPoints()) {
                dates.add(point.getDate());
            }
        }

    }
}
