/*
 * Models the data block of a chart response as parsed by Gson: month labels, per-column entries,
 * style, title and stack labels, plus the filter metadata inherited from FilterMetaDataDTO.
 * updateChart turns one highlighted column into a popover model for display.
 */
package com.quaravio.canhbaochitieu.datasource.dto.nenep;

import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Data extends FilterMetaDataDTO {

    @SerializedName("monthLabels")
    @Expose
    private List<String> monthLabels;
    @SerializedName("columnData")
    @Expose
    private List<ColumnDatum> columnData;
    @SerializedName("columnStyle")
    @Expose
    private ColumnStyle columnStyle;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Gson maps the JSON key stackLabels to this field. DashboardNeNep.generateBarData reads it to
     * set bar stack labels and colors.
     */
    @SerializedName("stackLabels")
    @Expose
    private List<String> stacklabel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getStacklabel() {
        return stacklabel;
    }

    public void setStacklabel(List<String> stacklabel) {
        this.stacklabel = stacklabel;
    }

    public List<String> getMonthLabels() {
        return monthLabels;
    }

    public void setMonthLabels(List<String> monthLabels) {
        this.monthLabels = monthLabels;
    }

    public List<ColumnDatum> getColumnData() {
        return columnData;
    }

    public void setColumnData(List<ColumnDatum> columnData) {
        this.columnData = columnData;
    }

    public ColumnStyle getColumnStyle() {
        return columnStyle;
    }

    public void setColumnStyle(ColumnStyle columnStyle) {
        this.columnStyle = columnStyle;
    }

    @Override
    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    /**
     * Returns this so calls can chain, with the return type narrowed to Data.
     */
    @Override
    public Data setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
        return this;
    }

    /**
     * Has three early exits. Null data gives a model holding only the title, null or empty
     * columnData gives null, and a highlight at or past the column count gives the title-only
     * model. Otherwise highlight must be non-negative, and prdIds and monthLabels must both have
     * an entry at highlight.
     */
    public static PopOverChartModel updateChart(String titleChart, Data data, int highlight, String label, List<List<Integer>> prdIds) {
        PopOverChartModel popOverChartModel = new PopOverChartModel();
        popOverChartModel.setTitle(titleChart);
        if (data == null)
            return popOverChartModel;


        List<ColumnDatum> columnData = data.getColumnData();
        if(columnData == null || columnData.isEmpty()){
            return null;
        }


        if(highlight >= columnData.size())
            return popOverChartModel;

        List<ItemLegend> itemLegends = new ArrayList<>();
        Map<String, Float> itemlegends = new HashMap<>();
        String donVi = "";
        String title = "";

        // Every entry whose prdId equals the first id in prdIds[highlight] adds a unit line and a
        // total line. Example: two matches with units X and Y, sums 3 and 5 and label "cases" give
        // donVi "X\nY\n" and title "\n3 cases\n5 cases".
        for (ColumnDatum columnDatum : columnData) {

            if (columnDatum.getPrdId().equals(prdIds.get(highlight).get(0))) {
                donVi = donVi + columnDatum.getDonVi() + "\n";
                title += "\n"+ columnDatum.getSumTH() + " " + label;
            }

        }
            // Builds a single legend with its color marker hidden. The view value holds the
            // totals, and the title holds the month label for highlight followed by the unit
            // lines.
            ItemLegend itemLegend = new ItemLegend();
            itemLegend.setViewValue(title);
            itemLegend.setHiddenColor(true);
            itemLegend.setTitle(StringUtils.checkNullString(data.getMonthLabels().get(highlight) + "\n" + donVi));
            itemLegends.clear();
            itemLegends.add(itemLegend);
            popOverChartModel.setItemLegends(itemLegends);

        return popOverChartModel;
    }

}
