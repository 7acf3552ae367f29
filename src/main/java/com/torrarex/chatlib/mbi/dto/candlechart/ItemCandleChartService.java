/*
 * Holds a box-plot chart's deserialized payload and turns it into chart data and popover content.
 * updateData reads the raw points, fills the axis labels and builds one CandleData set whose entry
 * x values are the point indexes. getGroupDetail later takes such an index, read from a touched
 * entry's x, and builds that point's popover model. Its row titles are looked up by code in
 * columnPieceStyles. Both methods read candleData, so it must be set before either is called.
 */
package com.torrarex.chatlib.mbi.dto.candlechart;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.renderer.CustomCandleStickChartRenderer;
import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ItemCandleChartService extends FilterMetaDataDTO {

    /**
     * Built by updateData from candleData and replaced on each call that finds points.
     */
    @SerializedName("mCandleData")
    private CandleData mCandleData;

    public CandleData getmCandleData() {
        return mCandleData;
    }

    public void setmCandleData(CandleData mCandleData) {
        this.mCandleData = mCandleData;
    }

    @SerializedName("objectType")
    private String objectType;

    @SerializedName("chartTitle")
    private String chartTitle;

    @SerializedName("unit")
    private String unit;

    /**
     * Raw points from which both the chart entries and the popover details are read; the point at
     * position i becomes the entry with x = i.
     */
    @SerializedName("candleData")
    private CCandle candleData;

    @SerializedName("itemLegends")
    private List<ItemLegend> itemLegends;

    @SerializedName("labels")
    private List<String> labels;

    /**
     * Resets itemLegends and labels to new empty lists before reading points, so an empty or null
     * point list leaves both empty and keeps the previous mCandleData. itemLegends is never filled
     * here.
     */
    public void updateData(){
        itemLegends = new ArrayList<>();
        labels = new ArrayList<>();
        ArrayList<CandleEntry> values1 = new ArrayList<>();
        ArrayList<ChartCandlePoint> points = candleData.getPoints();
        if(points == null || points.size() == 0){
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            ChartCandlePoint chartCandlePoint = points.get(i);
            labels.add(chartCandlePoint.getDate());
            ItemOneCandleValue pointData = chartCandlePoint.getPointData();

            // The arguments are positional: x index, max, min, lower, upper, median, then line and
            // background colours. A missing colour string becomes
            // CustomCandleStickChartRenderer.NOT_COLOR.
            values1.add(new CandleEntry(
                    i,
                    pointData.getMax(),
                    pointData.getMin(),
                    pointData.getLower(),
                    pointData.getUpper(),
                    pointData.getMedian(),
                    pointData.getLineColor() != null ? Utils.parseColor(pointData.getLineColor()) : CustomCandleStickChartRenderer.NOT_COLOR ,
                    pointData.getBackgroundColor() != null ? Utils.parseColor(pointData.getBackgroundColor()) : CustomCandleStickChartRenderer.NOT_COLOR));
        }

        // All boxes share one data set drawn in black strokes. Its value text and highlight are
        // transparent, so only the cover and popover from CandleChartUtils mark a touch.
        CandleDataSet set1 = new CandleDataSet(values1, "");
        set1.setIncreasingColor(Color.BLACK);
        set1.setIncreasingPaintStyle(Paint.Style.STROKE);
        set1.setDecreasingColor(Color.BLACK);
        set1.setDecreasingPaintStyle(Paint.Style.STROKE);
        set1.setShadowColor(Color.BLACK);
        set1.setShadowWidth(0.7f);
        set1.setValueTextColor(Color.TRANSPARENT);
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setBackgroundColor(Color.WHITE);
        set1.setMiddleLineColor(Color.BLACK);
        set1.setTopLineColor(Color.BLACK);
        set1.setBottomLineColor(Color.BLACK);


        mCandleData = new CandleData(set1);
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }


    public CCandle getCandleData() {
        return candleData;
    }

    public void setCandleData(CCandle candleData) {
        this.candleData = candleData;
    }

    public List<ItemLegend> getItemLegends() {
        return itemLegends;
    }

    public void setItemLegends(List<ItemLegend> itemLegends) {
        this.itemLegends = itemLegends;
    }

    /**
     * Requires mCandleData to have been built and to contain the entry; returns the entry's
     * position within its set.
     */
    public int getGroupIndexByEntry(CandleEntry selectedEntry) {
        return mCandleData.getDataSetForEntry(selectedEntry).getEntryIndex(selectedEntry);
    }

    /**
     * These codes are compared with CandlePieceStyle.getCode to find each popover row's title.
     */
    private static final String CODE_UPPER = "UPPER";
    private static final String CODE_MEDIAN = "MEDIAN";
    private static final String CODE_LOWER = "LOWER";
    private static final String CODE_MAX = "MAX";
    private static final String CODE_MIN = "MIN";

    /**
     * An index of -1 means no group and returns null; any other index must lie within candleData's
     * points. Rows are added in the order max, upper, median, lower, min. Each shows its raw value
     * as text in both value slots, so a median of 12.5 becomes "12.5".
     */
    public PopOverChartModel getGroupDetail(int index) {
        if(index == -1) return null;
        PopOverChartModel model = new PopOverChartModel();
        List<ItemLegend> legends = new ArrayList<>();

        ChartCandlePoint entryGroup = candleData.getPoints().get(index);

        // The popover header uses the point's label, while updateData takes the axis labels from
        // the point's date.
        String dateLabel = entryGroup.getLabel();
        ItemLegend legend0 = new ItemLegend(getitleByCode(CODE_MAX), 0,
                String.valueOf(entryGroup.getPointData().getMax()),
                String.valueOf(entryGroup.getPointData().getMax()));
        legends.add(legend0);

        ItemLegend legend1 = new ItemLegend(getitleByCode(CODE_UPPER), 0,
                String.valueOf(entryGroup.getPointData().getUpper()),
                String.valueOf(entryGroup.getPointData().getUpper()));
        legends.add(legend1);

        ItemLegend legend2 = new ItemLegend(getitleByCode(CODE_MEDIAN), 0,
                String.valueOf(entryGroup.getPointData().getMedian()),
                String.valueOf(entryGroup.getPointData().getMedian()));
        legends.add(legend2);

        ItemLegend legend3 = new ItemLegend(getitleByCode(CODE_LOWER), 0,
                String.valueOf(entryGroup.getPointData().getLower()),
                String.valueOf(entryGroup.getPointData().getLower()));
        legends.add(legend3);


        ItemLegend legend4 = new ItemLegend(getitleByCode(CODE_MIN), 0,
                String.valueOf(entryGroup.getPointData().getMin()),
                String.valueOf(entryGroup.getPointData().getMin()));
        legends.add(legend4);

        for (ItemLegend legend : legends) {
            legend.setLegendType(LegendType.BARCHART);
        }
        // For example, chartTitle Sales and unit kg give "Sales (kg)".
        model.setTitle(chartTitle + " (" + unit +")");
        model.setColumnValue(dateLabel);
        model.setItemLegends(legends);
        model.setHidePercent(true);
        return model;

    }

    /**
     * Returns the title of the first style whose code equals the given code, or an empty string
     * when none matches; columnPieceStyles must be set.
     */
    private String getitleByCode(String code) {
        for (CandlePieceStyle columnPieceStyle : columnPieceStyles) {
            if(code.equals(columnPieceStyle.getCode())){
                return columnPieceStyle.getTitle();
            }
        }
        return "";
    }


    @SerializedName("columnPieceStyles")
    private ArrayList<CandlePieceStyle> columnPieceStyles;

    public ArrayList<CandlePieceStyle> getColumnPieceStyles() {
        return columnPieceStyles;
    }

    public void setColumnPieceStyles(ArrayList<CandlePieceStyle> columnPieceStyles) {
        this.columnPieceStyles = columnPieceStyles;
    }
}
