/*
 * Turns a candle-style chart payload into chart data for the charting library, and builds the
 * detail popover for a tapped candle. `updateData` reads the points of `candleData` in order and
 * creates one `CandleEntry` per point, plus one axis label per point. It must run before
 * `getmCandleData` or `getGroupIndexByEntry` are used. `getGroupDetail` later uses the same point
 * position to read the five values back from `candleData`. It titles them through the codes held
 * in `columnPieceStyles`, so `setCandleData` and `setColumnPieceStyles` must both be called before
 * a popover is asked for.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import android.graphics.Color;
import android.graphics.Paint;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.renderer.CustomCandleStickChartRenderer;

import java.util.ArrayList;
import java.util.List;

public class ItemCandleChartService extends FilterMetaDataDTO implements ServiceAdapter.ItemServiceCallbackBoxChart {

    /**
     * Codes compared with `CandlePieceStyle.getCode()` to find the display title of each of the
     * five values shown in the popover.
     */
    private static final String CODE_MAX = "MAX";
    private static final String CODE_MIN = "MIN";
    private static final String CODE_UPPER = "UPPER";
    private static final String CODE_MEDIAN = "MEDIAN";
    private static final String CODE_LOWER = "LOWER";


    private CandleData mCandleData;
    private List<String> labels;
    private String chartTitle;
    private String unit;
    private List<ItemLegend> itemLegends;
    private String objectType;

    /**
     * Source points. `updateData` and `getGroupDetail(int)` both index `getPoints()`, so an
     * entry's x value and a point's position always refer to the same item.
     */
    private CCandle candleData;

    private ArrayList<CandlePieceStyle> columnPieceStyles;

    @Override
    public PopOverChartModel getGroupDetail(CandleEntry e) {
        try {
            // The x value is the point's position `i` assigned in `updateData`, so truncating it
            // to int recovers the index into `candleData.getPoints()`.
            int index = (int) e.getX();
            if(index == -1) return null;
            return getGroupDetail(index);
        } catch (Exception exc) {
            Logger.e(exc);
            return null;
        }
    }

    /**
     * Rebuilds labels and chart data from scratch on each call. With no points it returns after
     * resetting the lists, and `mCandleData` keeps whatever an earlier call stored.
     */
    public void updateData() {
        itemLegends = new ArrayList<ItemLegend>();
        labels = new ArrayList<String>();
        ArrayList<CandleEntry> yVals1 = new ArrayList<CandleEntry>();

        ArrayList<ChartCandlePoint> chartCandlePoints = candleData.getPoints();
        if(chartCandlePoints == null || chartCandlePoints.size() == 0)return;
        for (int i = 0; i < chartCandlePoints.size(); i++) {
            ChartCandlePoint candlePoint = chartCandlePoints.get(i);
            // Axis labels come from `getDate()`, while the popover header uses `getLabel()`.
            labels.add(candlePoint.getDate());
            ItemOneCandleValue itemOneCandleValue = candlePoint.getPointData();
            // In the library's `CandleEntry` order (x, shadow high, shadow low, open, close), max
            // and min become the wick ends, and lower and upper become the body edges. The two
            // extra ints carry per-candle line and fill colours, or `NOT_COLOR` when the point
            // gives none.
            yVals1.add(new CandleEntry(
                    i, itemOneCandleValue.getMax(),
                    itemOneCandleValue.getMin(),
                    itemOneCandleValue.getLower(),
                    itemOneCandleValue.getUpper(),
                    itemOneCandleValue.getMedian(),
                    itemOneCandleValue.getLineColor() != null ? ViewUtils.parseColor(itemOneCandleValue.getLineColor()) : CustomCandleStickChartRenderer.NOT_COLOR,
                    itemOneCandleValue.getBackgroundColor() != null ? ViewUtils.parseColor(itemOneCandleValue.getBackgroundColor()) : CustomCandleStickChartRenderer.NOT_COLOR)
            );
        }

        CandleDataSet set1 = new CandleDataSet(yVals1, "");

        // Rising and falling candles get the same black outline, so whether lower is below upper
        // does not change how a candle looks.
        set1.setIncreasingColor(Color.BLACK);
        set1.setIncreasingPaintStyle(Paint.Style.STROKE);

        set1.setDecreasingColor(Color.BLACK);
        set1.setDecreasingPaintStyle(Paint.Style.STROKE);

        set1.setShadowColor(Color.BLACK);
        set1.setShadowWidth(0.7f);

        // A transparent value text colour hides the per-candle number labels. A transparent
        // highlight colour hides the tap highlight lines, leaving the popover as the only
        // feedback.
        set1.setValueTextColor(Color.TRANSPARENT);

        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setBackgroundColor(Color.WHITE);
        set1.setMiddleLineColor(Color.BLACK);
        set1.setTopLineColor(Color.BLACK);
        set1.setBottomLineColor(Color.BLACK);
        CandleData data = new CandleData(set1);

        mCandleData = data;
    }

    public CandleData getmCandleData() {
        return mCandleData;
    }

    public void setmCandleData(CandleData mCandleData) {
        this.mCandleData = mCandleData;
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

    public List<ItemLegend> getItemLegends(){
        return itemLegends;
    }
    public void setItemLegends(List<ItemLegend> itemLegends){
        this.itemLegends = itemLegends;
    }

    public int getGroupIndexByEntry(CandleEntry entry) {
        // Finds the data set holding the entry and returns the entry's position in it. This needs
        // `updateData` to have built `mCandleData` first.
        return mCandleData.getDataSetForEntry(entry).getEntryIndex(entry);
    }

    /**
     * Builds five legend rows from top to bottom: MAX, UPPER, MEDIAN, LOWER, MIN. Each row shows
     * the raw float as text in both value slots, with colour 0.
     */
    public PopOverChartModel getGroupDetail(int index) {
        if(index == -1)return null;
        PopOverChartModel popOverModel = new PopOverChartModel();

        List<ItemLegend> itemLegends = new ArrayList<>();
        ChartCandlePoint chartCandlePoint = candleData.getPoints().get(index);
        String date = chartCandlePoint.getLabel();

        ItemLegend itemLegend = new ItemLegend(getitleByCode(CODE_MAX), 0, String.valueOf( chartCandlePoint.getPointData().getMax()), String.valueOf( chartCandlePoint.getPointData().getMax()));
        itemLegends.add(itemLegend);

        itemLegend = new ItemLegend(getitleByCode(CODE_UPPER), 0, String.valueOf( chartCandlePoint.getPointData().getUpper()), String.valueOf( chartCandlePoint.getPointData().getUpper()));
        itemLegends.add(itemLegend);

        itemLegend = new ItemLegend(getitleByCode(CODE_MEDIAN), 0, String.valueOf( chartCandlePoint.getPointData().getMedian()), String.valueOf( chartCandlePoint.getPointData().getMedian()));
        itemLegends.add(itemLegend);

        itemLegend = new ItemLegend(getitleByCode(CODE_LOWER), 0, String.valueOf( chartCandlePoint.getPointData().getLower()), String.valueOf( chartCandlePoint.getPointData().getLower()));
        itemLegends.add(itemLegend);

        itemLegend = new ItemLegend(getitleByCode(CODE_MIN), 0, String.valueOf( chartCandlePoint.getPointData().getMin()), String.valueOf( chartCandlePoint.getPointData().getMin()));
        itemLegends.add(itemLegend);

        for(ItemLegend myItemLegend : itemLegends){
            myItemLegend.setLegendType(LegendType.BARCHART);
        }

        // The title joins name and unit, e.g. chartTitle "Sales" and unit "kg" give "Sales (kg)".
        popOverModel.setTitle(chartTitle + " ("+ unit +")");
        popOverModel.setColumnValue(date);
        popOverModel.setItemLegends(itemLegends);
        popOverModel.setHidePercent(true);


        return popOverModel;
    }

    /**
     * Returns the title of the first style whose code equals `code`, or "" when none matches. It
     * needs `columnPieceStyles` to be set.
     */
    private String getitleByCode(String code) {
        for (CandlePieceStyle columnPieceStyle : columnPieceStyles) {
            if (code.equals(columnPieceStyle.getCode())) {
                return columnPieceStyle.getTitle();
            }
        }
        return "";
    }

    public ArrayList<CandlePieceStyle> getColumnPieceStyles() {
        return columnPieceStyles;
    }

    public void setColumnPieceStyles(ArrayList<CandlePieceStyle> columnPieceStyles) {
        this.columnPieceStyles = columnPieceStyles;
    }
}
