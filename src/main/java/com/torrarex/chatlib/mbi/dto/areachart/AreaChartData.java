/*
 * Turns a deserialized area chart payload into MPAndroidChart line data with filled areas, plus
 * legend items, a maximum value, x-axis labels and popover contents. areaStyles lists the series,
 * and areas lists the x positions, each holding AreaPiece values matched to series by list
 * position. updateChartData must run after the payload is set and before getLineData, getMaxValue,
 * getDates or getListLegends are read, because those only return what it computed. Popovers find
 * their position by index, which is the entry's x value.
 */
package com.torrarex.chatlib.mbi.dto.areachart;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.lineChart.IEntryPoupOverSearchable;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AreaChartData extends FilterMetaDataDTO implements IEntryPoupOverSearchable {
    @SerializedName("objectType")
    String objectType;
    @SerializedName("unit")
    private String unit;
    @SerializedName("chartName")
    private String chartName;
    @SerializedName("titleUnit")
    private String titleUnit;
    @SerializedName("areaStyles")
    private List<AreaStyle> areaStyles;

    @SerializedName("areas")
    private List<AreaChartByDate> areas;

    /**
     * Derived state that updateChartData rebuilds each time it runs, not part of the payload.
     */
    private LineData mLineData;
    private float maxValue;
    private List<ItemLegend> itemLegends;
    /**
     * Starts as an empty list, so getDates never returns null before updateChartData runs.
     */
    private List<String> dates = new ArrayList<>();


    public String getChartName() {
        return chartName;
    }

    public AreaChartData setChartName(String chartName) {
        this.chartName = chartName;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public AreaChartData setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public String getTitleUnit() {
        return titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    public List<AreaStyle> getAreaStyles() {
        return areaStyles;
    }

    public AreaChartData setAreaStyles(List<AreaStyle> areaStyles) {
        this.areaStyles = areaStyles;
        return this;
    }

    public List<AreaChartByDate> getAreas() {
        return areas;
    }

    public AreaChartData setAreas(List<AreaChartByDate> areas) {
        this.areas = areas;
        return this;
    }

    public LineData getLineData() {
        return mLineData;
    }

    /**
     * Rebuilds all derived state in this order: one legend per style with an empty value, then the
     * line data sets, the maximum and the date labels. It reads areaStyles.size() directly, so
     * areaStyles must be set before this is called.
     */
    public void updateChartData() {
        itemLegends = new ArrayList<>();
        for (int i = 0; i < areaStyles.size(); i++) {
            itemLegends.add(createLegend(areaStyles.get(i), ""));
        }
        updateLineData();
        updateMaxValue();
        updateDates();
    }

    /**
     * Collects each area's label in order, so dates.get(i) is the axis label for entry x = i; a
     * null areas list leaves dates empty.
     */
    private void updateDates() {
        dates = new ArrayList<>();
        if (areas == null) return;
        for (AreaChartByDate day : areas) {
            dates.add(day.getLabel());
        }
    }

    /**
     * Creates one filled LineDataSet per style, then walks each x position i and adds piece j as
     * Entry(i, value) to set j. Pieces are therefore matched to sets by their position in the
     * list, not by styleId. Positions with no pieces, and null pieces or values, add no entry,
     * which leaves a gap in that set while later entries keep their true x.
     */
    private void updateLineData() {
        mLineData = new LineData();
        ArrayList<ILineDataSet> dataSet = new ArrayList<>();
        // mLineData is already an empty LineData at this point, so a missing payload yields an
        // empty chart rather than null.
        if (areas == null || areaStyles == null) return;
        int size = areaStyles.size();
        if (size == 0) return;

        // one filled line per area style
        for (int i = 0; i < size; i++) {
            LineDataSet lineDataSet = new LineDataSet(new ArrayList<Entry>(), areaStyles.get(i).getTitle());
            Charts.setDefaultLineDataSet(lineDataSet, areaStyles.get(i));
            lineDataSet.setDrawFilled(true);
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setDrawHighlightIndicators(false);
            dataSet.add(lineDataSet);
        }
        for (int i = 0; i < areas.size(); i++) {

            List<AreaPiece> pieces = areas.get(i).getAreaPieces();
            if (pieces == null || pieces.isEmpty()) continue;
            for (int j = 0; j < pieces.size(); j++) {
                LineDataSet lineDataSet = (LineDataSet) dataSet.get(j);
                if (lineDataSet == null) continue;
                if (pieces.size() >= j - 1) {
                    AreaPiece piece = pieces.get(j);
                    if (piece == null) continue;
                    Float value = piece.getValue();
                    if (value == null) continue;
                    lineDataSet.addEntry(new Entry(i, value));
                }
            }
        }
        // Reversing puts the first style's set last in the LineData; getPopOverModel reverses its
        // legend list the same way, so both orders agree.
        Collections.reverse(dataSet);
        mLineData = new LineData(dataSet);
    }

    /**
     * Scans every non-null piece value for the largest, starting from 0, so the result is never
     * below 0: values -3 and -1 give 0, and values 2.5 and 7 give 7. Empty or null areas also give
     * 0.
     */
    private void updateMaxValue() {
        if (areas == null || areas.isEmpty()) {
            maxValue = 0;
            return;
        }
        maxValue = 0;
        for (AreaChartByDate dateValue : areas) {
            if (dateValue == null) continue;
            List<AreaPiece> areaPieces = dateValue.getAreaPieces();

            if (areaPieces == null || areaPieces.isEmpty()) continue;
            for (AreaPiece piece : areaPieces) {
                Float value = piece.getValue();
                if (value != null && maxValue < value) {
                    maxValue = value;
                }
            }
        }
    }

    public float getMaxValue() {
        return maxValue;
    }

    @Override
    public PopOverChartModel getPopOverModel(int index) {
        PopOverChartModel data = new PopOverChartModel();

        // This local list shadows the itemLegends field, so building a popover leaves the chart
        // legend unchanged.
        List<ItemLegend> itemLegends = new ArrayList<>();
        String columnValue = "";
        if (index >= 0 && areas != null && areas.size() > index) {
            AreaChartByDate dateValueAreaChart = areas.get(index);
            if (dateValueAreaChart == null) return data;
            columnValue = dateValueAreaChart.getLabel() + dateValueAreaChart.getEventText();

            List<AreaPiece> areaPieces = dateValueAreaChart.getAreaPieces();
            if (areaPieces == null || areaPieces.isEmpty()) return data;
            for (AreaPiece piece : areaPieces) {
                AreaStyle style = areaStyles.get(piece.getStyleId());
                String value = piece.getViewValue();
                if (StringUtils.isEmpty(value)) value = "N/A";
                itemLegends.add(createLegend(style, value));
            }
        }

        data.setTitle(chartName + (!StringUtils.isEmpty(unit) ? (" (" + unit + ")") : ""));
        data.setColumnValue(columnValue);
        data.setItemLegends(Lists.reverse(itemLegends));
        data.setHidePercent(true);
        return data;
    }

    @Override
    public PopOverChartModel getPopOverModel(Entry entry) {
        // The entry's x is its day index, also when the set skips earlier days without a value.
        int index = (int) entry.getX();
        return getPopOverModel(index);
    }

    public List<ItemLegend> getListLegends() {
        return itemLegends;
    }

    /**
     * A style without a color falls back to Color.BLACK; otherwise the color string goes to
     * Utils.parseColor. Every legend gets the BARCHART type and this chart's objectType.
     */
    private ItemLegend createLegend(AreaStyle style, String value) {
        ItemLegend itemLegend = new ItemLegend(style.getTitle(), style.getColor() == null
                ? Color.BLACK : Utils.parseColor(style.getColor()), "", value);
        itemLegend.setLegendType(LegendType.BARCHART);
        itemLegend.setObjectId(style.getObjectId());
        itemLegend.setObjectType(objectType);
        return itemLegend;
    }

    public List<String> getDates() {
        return dates;
    }

    public String getObjectType() {
        return objectType;
    }
}
