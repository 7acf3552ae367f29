/*
 * Builds a line chart's display state from the lines that getAllLines returns: legend items, an
 * MPAndroidChart LineData, a shared list of x-axis dates and the largest point value. Both
 * updateChartData overloads rebuild the legends, then call updateLineData, which also fills dates
 * the first time, and then updateMaxValue. getPopOverModel later reads those lines and dates to
 * describe one x position. In every legend list built here, regular lines appear in reverse order
 * and average lines follow in their original order.
 */
package com.torrarex.chatlib.mbi.dto.lineChart;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.constant.PointOfLineShapeEnum;
import com.torrarex.chatlib.mbi.dto.FilterMetadata;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Line chart data transfer object.
 */
public class ItemLineChartServiceDTO extends LChart implements IEntryPoupOverSearchable, Cloneable {

    @SerializedName(value = "objectType")
    private String objectType;

    /**
     * Rebuilt from scratch by each updateChartData call.
     */
    @SerializedName(value = "itemLegends")
    private List<ItemLegend> itemLegends;

    /**
     * Starts at 0 and is only raised by updateMaxValue, or set back to 0 when there are no lines,
     * so data that is all negative leaves it at 0.
     */
    @SerializedName(value = "maxValue")
    private float maxValue;

    private boolean isTrend;

    @SerializedName(value = "mLineData")
    private LineData mLineData;

    /**
     * X-axis labels shared by all lines. updateDates refills this list only while it is empty, so
     * once it is non-empty it stays as built across later updates.
     */
    @SerializedName(value = "dates")
    private List<String> dates = new ArrayList<>();

    private boolean isAdjusted;

    public LineData getLineData() {
        return mLineData;
    }

    public boolean getIsTrend() {
        return isTrend;
    }

    /**
     * Also records adjusted as the trend flag. With no lines, the legends stay empty and the line
     * data and max value are not rebuilt.
     */
    public void updateChartData(boolean adjusted) {

        this.isTrend = adjusted;

        List<LChartLine> lines = getAllLines();
        itemLegends = new ArrayList<>();
        List<ItemLegend> averageItemLegends = new ArrayList<>();

        if (lines == null || lines.isEmpty()) {
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            // A line without a color gets black, given as a hex string for Utils.parseColor.
            ItemLegend itemLegend = new ItemLegend(lines.get(i).getTitle(), Utils.parseColor(lines.get(i).getColor() == null ? "#000000" : lines.get(i).getColor()), "", "");
            // Average lines get a legend with no indicator and are held apart, so they end up
            // after all regular lines.
            if (lines.get(i).isAverage()) {
                itemLegend.setLegendType(LegendType.LINE_NO_INDICATOR);
                averageItemLegends.add(itemLegend);
            } else {
                itemLegend.setLegendType(LegendType.LINECHART);
                itemLegend.setIndicatorIconResourceId(
                        PointOfLineShapeEnum.getShapeResourceId(lines.get(i).getPointShapeName()));
                itemLegends.add(itemLegend);
            }
        }
        // Only regular lines are reversed before the averages are appended: lines A, B (average)
        // and C give legends C, A, B.
        Collections.reverse(itemLegends);
        itemLegends.addAll(averageItemLegends);
        updateLineData(adjusted);
        updateMaxValue();
    }

    /**
     * Builds legends the same way as the boolean overload and adds object ids. It always rebuilds
     * the line data with the trend flag off, and does so even when there are no lines.
     */
    public void updateChartData(String[] objectIds) {
        List<LChartLine> lines = getAllLines();
        itemLegends = new ArrayList<>();
        List<ItemLegend> averageItemLegends = new ArrayList<>();

        if (lines != null && !lines.isEmpty()) {
            for (int i = 0; i < lines.size(); i++) {
                ItemLegend itemLegend = new ItemLegend(lines.get(i).getTitle(), Utils.parseColor(lines.get(i).getColor()), "", "");
                if (lines.get(i).isAverage()) {
                    itemLegend.setLegendType(LegendType.LINE_NO_INDICATOR);
                    averageItemLegends.add(itemLegend);
                } else {
                    itemLegend.setLegendType(LegendType.LINECHART);
                    itemLegend.setIndicatorIconResourceId(
                            PointOfLineShapeEnum.getShapeResourceId(lines.get(i).getPointShapeName()));
                    itemLegends.add(itemLegend);
                }
                // Ids match lines by position, averages included, before the reversal; with 3
                // lines and 2 ids, the third legend gets no id.
                if (i < objectIds.length) {
                    itemLegend.setObjectId(objectIds[i]);
                }
            }
            Collections.reverse(itemLegends);
            itemLegends.addAll(averageItemLegends);
        }

        updateLineData(false);
        updateMaxValue();

    }

    /**
     * Returns early once dates holds anything, so only the first call that leaves the list
     * non-empty decides the labels.
     */
    private void updateDates(List<LChartLinePoint> points) {
        List<LChartLine> lines = getAllLines();

        if (dates != null && !dates.isEmpty()) {

            return;
        }

        dates = new ArrayList<>();

        if (lines == null || lines.isEmpty()) {
            return;
        }
        Charts.getDateMapLinePonit(points, dates);
    }

    private List<LChartLinePoint> removePointNull(List<LChartLinePoint> points) {

        List<LChartLinePoint> pointNotNull = new ArrayList<LChartLinePoint>();

        for (int i = 0; i < points.size(); i++) {
            LChartLinePoint point = points.get(i);

            if ((point.getValue() == null) || StringUtils.isEmpty(point.getValue())) {
                pointNotNull.add(point);
                if (pointNotNull.indexOf(point) == 0) {
                    pointNotNull.remove(point);
                }
            } else {
                pointNotNull.add(point);
            }
        }

        return pointNotNull;
    }

    private List<LChartLinePoint> removeNullLast(List<LChartLinePoint> points) {
        List<LChartLinePoint> tempList = new ArrayList<>(points);
        for (int i = points.size() - 1; i >= 0; i--) {
            LChartLinePoint point = points.get(i);
            if ((point.getValue() == null || StringUtils.isEmpty(point.getValue()))
                && points.indexOf(point) == tempList.size() - 1) {
                tempList.remove(point);
            }
        }
        return tempList;
    }

    /**
     * Builds one data set per non-null line and names it by the line's position, so lines A, null
     * and C give DataSet1 and DataSet3.
     */
    private void updateLineData(boolean adjusted) {
        this.isTrend = adjusted;

        mLineData = new LineData();
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        List<LChartLine> lines = getAllLines();

        if (lines != null && !lines.isEmpty()) {
            for (int i = 0; i < lines.size(); i++) {
            LChartLine line = lines.get(i);
                if (line == null)
                    continue;

                ArrayList<Entry> values = new ArrayList<Entry>();

                List<LChartLinePoint> points = line.getPoints();
                updateDates(points);

                if ((points != null) && (!points.isEmpty())) {
                    // The line's point shape is copied onto its first point only.
                    points.get(0).setPointShapeName(line.getPointShapeName());

                    for (int j = 0; j < points.size(); j++) {
                        LChartLinePoint point = points.get(j);
                        // Points without a date are skipped, and so are points with an empty
                        // value; neither gets an entry.
                        if ((point != null) && (point.getDate() != null))  {
                            if (StringUtils.isEmpty(point.getValue())) {
                                continue;
                            }
                            // X is the point's index in the line, not a running count, so skipped
                            // points leave gaps: values at indices 0 and 2 give entries at x 0 and
                            // 2. The point itself is stored as the entry's data. A value that is
                            // not a number makes Float.valueOf throw NumberFormatException.
                            values.add(new Entry(j, Float.valueOf(point.getValue()), point));

                        }
                    }
                }

                LineDataSet d = new LineDataSet(values, "DataSet" + (i + 1));

                d.setDrawValues(false);

                d.setCircleRadius(3f);
                d.setCircleHoleRadius(0f);
                // Regular lines are drawn 1.5 wide with filled circles; average lines are 0.7 wide
                // and have no circles.
                if (!lines.get(i).isAverage()) {
                    d.setLineWidth(1.5f);
                    d.setDrawCircles(true);
                }
                else {
                    d.setDrawCircles(false);
                    d.setLineWidth(.7f);
                }
                d.setDrawCircleHole(false);
                d.setDrawHighlightIndicators(false);

                int colorCode = Charts.getColor(line.getColor(), i);
                d.setColor(colorCode);
                d.setCircleColor(colorCode);
                dataSets.add(d);
            }
        }

        mLineData = new LineData(dataSets);
    }

    /**
     * Points with an empty value count as 0, and a value that is not a number makes Float.valueOf
     * throw.
     */
    private void updateMaxValue() {
        List<LChartLine> lines = getAllLines();
        if (lines == null){
            maxValue = 0;
            return;
        }
        for (LChartLine line : lines) {
            if (line == null || line.getPoints() == null || line.getPoints().isEmpty())
                continue;
            for (LChartLinePoint point : line.getPoints()) {
                if (point == null)
                    continue;
                float value = StringUtils.isEmpty(point.getValue()) ? 0 :
                        Float.valueOf(point.getValue());
                if (maxValue < value) {
                    maxValue = value;
                }
            }
        }
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * @return list of ItemLegend
     * @see ItemLegend
     */
    public List<ItemLegend> getListLegends() {
        return itemLegends;
    }

    @Override
    public PopOverChartModel getPopOverModel(Entry entry) {
        if (mLineData == null)
            return null;
        ILineDataSet iLineDataSet = mLineData.getDataSetForEntry(entry);
        if (iLineDataSet == null)
            return null;
        // Passes the entry's x, its point's index in the line, or -1 when the set lacks the entry.
        return getPopOverModel(iLineDataSet.getEntryIndex(entry) < 0 ? -1 : (int) entry.getX());
    }

    @Override
    public PopOverChartModel getPopOverModel(int position) {
        // Each non-empty line adds the legend of its first point whose date matches the date at
        // the given position. A negative position instead lists every non-empty line with an empty
        // value.
        List<LChartLine> lines = getAllLines();

        PopOverChartModel popOver = new PopOverChartModel();

        List<ItemLegend> itemLegends = new ArrayList<>();
        List<ItemLegend> averageItemLegends = new ArrayList<>();
        String columnValue = "";

        for (LChartLine line : lines) {
            if (line == null || line.getPoints() == null || line.getPoints().isEmpty())
                continue;

            ItemLegend itemLegend = null;
            if (position >= 0) {

                // Clamps to the last date: position 7 with 5 dates reads the date at index 4.
                if ((position >= dates.size()) && !dates.isEmpty()) {
                    position = dates.size() - 1;
                }

                String date = "";

                if (!dates.isEmpty()) {
                    date = dates.get(position);
                }

                for (LChartLinePoint point : line.getPoints()) {
                    if (point != null  && point.getDate() != null) {

                        if (point.getDate().equalsIgnoreCase(date)) {
                            int color = Color.BLACK;

                            String colorS = line.getColor();

                            if (colorS != null) {
                                color = Utils.parseColor(colorS);
                            }


                            String value = point.getViewValue();

                            if (StringUtils.isEmpty(value)){
                                value = "N/A";
                            }

                            // A line whose point has an empty view value, or shows N/A, gets no
                            // legend item.
                            if (!value.equals("N/A")){

                                itemLegend = new ItemLegend(line.getTitle(), color, "", value);
                            }

                            // Each line with a point at this date overwrites this, so the label
                            // comes from the last such line: its date followed by its event text.
                            columnValue = point.getDate() + point.getEventText();

                            break;
                        }
                    }
                }
            } else {
                int color = Color.BLACK;
                String colorS = line.getColor();

                if (colorS != null) {
                    color = Utils.parseColor(colorS);
                }
                itemLegend = new ItemLegend(line.getTitle(), color, "", "");
            }

            if (itemLegend != null) {
                if (!line.isAverage()) {
                    itemLegend.setLegendType(LegendType.LINECHART);
                    itemLegend.setIndicatorIconResourceId(PointOfLineShapeEnum.getShapeResourceId(line.getPointShapeName()));
                    itemLegends.add(itemLegend);
                } else {
                    itemLegend.setLegendType(LegendType.LINE_NO_INDICATOR);
                    averageItemLegends.add(itemLegend);
                }
            }
        }

        // Uses the same ordering as the chart legends: regular lines reversed, then average lines.
        Collections.reverse(itemLegends);
        itemLegends.addAll(averageItemLegends);

        String valueUnit = getValueUnit();
        // Adds the unit in parentheses when there is one, e.g. title Sales with unit kg gives
        // Sales (kg).
        popOver.setTitle(getChartTitle() + (!StringUtils.isEmpty(valueUnit) ? " (" + valueUnit + ")": ""));
        popOver.setColumnValue(columnValue);
        popOver.setItemLegends(itemLegends);
        popOver.setHidePercent(true);
        return popOver;
    }

    public List<String> getDates() {
        return dates;
    }

    @Override
    public FilterMetadata getFilterMetadata() {
        return this.filterMetadata;
    }

    @Override
    public ItemLineChartServiceDTO setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
        return this;
    }

    public boolean isAdjusted() {
        return isAdjusted;
    }

    public ItemLineChartServiceDTO setAdjusted(boolean adjusted) {
        isAdjusted = adjusted;
        return this;
    }

    /**
     * A non-empty list set here is kept by later updates, because updateDates rebuilds dates only
     * while the list is empty.
     */
    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public ItemLineChartServiceDTO setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }

    public String getObjectType() {
        return objectType;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
