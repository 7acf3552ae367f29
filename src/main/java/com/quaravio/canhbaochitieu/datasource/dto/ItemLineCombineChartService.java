/*
 * Merges a left and a right line chart, read by Gson from the "left" and "right" keys, into one
 * MPAndroidChart LineData, and builds the popover shown for a tapped date. updateChartData must
 * run first. It builds the shared date axis through getDates, finds the earliest date index at
 * which any line has a value, and shifts every entry's x left by that offset, which it keeps in
 * mMaxStart. getPopOverModel(LineData, Entry) adds the offset back to get a date index.
 * getPopOverModel(int) then collects one legend per line at that date, solid for the left side and
 * dashed for the right.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import android.graphics.Color;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.constant.PointOfLineShapeEnum;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemLineCombineChartService extends FilterMetaDataDTO implements Cloneable {

    @SerializedName("chartTitle")
    private String chartName;
    @SerializedName("left")
    private ItemLineChartServiceDTO mLineLeft;
    @SerializedName("right")
    private ItemLineChartServiceDTO mLineRight;
    /**
     * Built lazily by getDates and only assigned there, so once it is non-null it is never
     * rebuilt, even if the left or right line lists change later.
     */
    private List<String> dates;
    /**
     * Null until updateChartData has run.
     */
    private LineData mLineData;
    /**
     * Count of leading dates dropped from the plot, so an entry's x equals its date index minus
     * this value. It is transient, so Gson neither reads nor writes it.
     */
    private transient int mMaxStart;
    private String objectType;

    public String getChartName() {
        return chartName;
    }

    public void setChartName(String chartName) {
        this.chartName = chartName;
    }

    public ItemLineChartServiceDTO getmLineLeft() {
        return mLineLeft;
    }

    public void setmLineLeft(ItemLineChartServiceDTO mLineLeft) {
        this.mLineLeft = mLineLeft;
    }

    public ItemLineChartServiceDTO getmLineRight() {
        return mLineRight;
    }

    public void setmLineRight(ItemLineChartServiceDTO mLineRight) {
        this.mLineRight = mLineRight;
    }

    /**
     * Takes an index into getDates(); a negative index gives legends with title and color but no
     * value. A non-negative index must be below getDates().size(), because each line's date is
     * looked up on the combined axis. Each side is added only when its own date list is non-empty.
     */
    public PopOverChartModel getPopOverModel(int index) {
        PopOverChartModel model = new PopOverChartModel();
        List<ItemLegend> legends = new ArrayList<>();
        List<ItemLegend> lineLegends = new ArrayList<>();
        List<ItemLegend> avgLineLegends = new ArrayList<>();
        List<ItemLegend> hiddenLineLegends = new ArrayList<>();
        String columnValue = "";
        if (getmLineLeft() != null && getmLineLeft().getDates() != null && !getmLineLeft().getDates().isEmpty()) {
            List<LChartLine> lines = getmLineLeft().getAllLines();
            if (lines != null && !lines.isEmpty()) {
                for (LChartLine line : lines) {
                    ItemLegend legend;
                    if (index >= 0) {
                        List<LChartLinePoint> points = line.getPoints();
                        if (points != null && !points.isEmpty()) {
                            // The date comes from the combined axis of both sides, not from this
                            // side's own dates.
                            String date = getDates().get(index);
                            legend = null;
                            for (LChartLinePoint point : points) {
                                // Only the first point with the matching date is used; the break
                                // stops the scan there.
                                if (point != null && point.getDate().equals(date)) {
                                    String color = line.getColor();
                                    String val = point.getViewValue();
                                    if (StringUtils.isEmpty(val)) {
                                        // A missing or empty display value is shown as "N/A"
                                        // instead of a blank.
                                        val = "N/A";
                                    }
                                    // A line with no color falls back to black.
                                    int c = color == null ? Color.BLACK : ViewUtils.parseColor(color);
                                    legend = new ItemLegend(line.getTitle(), c, "", val);
                                    columnValue = point.getDate() + point.getEventText();
                                    break;
                                }
                            }
                        } else {
                            legend = null;
                        }
                    } else {
                        legend = new ItemLegend(line.getTitle(), ViewUtils.parseColor(line.getColor()),
                            "", "");
                    }
                    if (legend != null) {
                        // Average lines get no indicator icon and go to their own list, so they
                        // are placed after the regular lines.
                        if (!line.isAverage()) {
                            legend.setLegendType(LegendType.LINECHART);
                            legend.setIndicatorIconResourceId(PointOfLineShapeEnum.getShapeResourceId(line.getPointShapeName()));
                            if (line.isHidden()) {
                                hiddenLineLegends.add(legend);
                            } else {
                                lineLegends.add(legend);
                            }
                        } else {
                            legend.setLegendType(LegendType.LINE_NO_INDICATOR);
                            avgLineLegends.add(legend);
                        }
                    }
                }
            }

            // Only the regular lines are reversed; average and hidden lines keep their order and
            // follow them. Example: regular A and B, average C and hidden D give B, A, C, D.
            Collections.reverse(lineLegends);
            lineLegends.addAll(avgLineLegends);
            lineLegends.addAll(hiddenLineLegends);

            legends.addAll(lineLegends);
        }

        if (getmLineRight() != null && getmLineRight().getDates() != null && !getmLineRight().getDates().isEmpty()) {
            // The three lists are shared with the left side, so they are cleared here; otherwise
            // the left legends would be added to the result a second time.
            lineLegends.clear();
            avgLineLegends.clear();
            hiddenLineLegends.clear();
            List<LChartLine> lines = getmLineRight().getAllLines();
            if (lines != null && !lines.isEmpty()) {
                for (LChartLine line : lines) {
                    ItemLegend legend = null;
                    if (index >= 0) {
                        List<LChartLinePoint> points = line.getPoints();
                        if (points != null && !points.isEmpty()) {
                            String date = getDates().get(index);
                            for (LChartLinePoint point : points) {
                                if (point != null && point.getDate() != null && point.getDate().equals(date)) {
                                    String color = line.getColor();
                                    String val = point.getViewValue();
                                    if (StringUtils.isEmpty(val)) {
                                        val = "N/A";
                                    }
                                    int c = color == null ? Color.BLACK : ViewUtils.parseColor(color);
                                    legend = new ItemLegend(line.getTitle(), c, "", val);
                                    columnValue = point.getDate() + point.getEventText();
                                    break;
                                }
                            }
                        }
                    } else {
                        legend = new ItemLegend(line.getTitle(), ViewUtils.parseColor(line.getColor()),
                            "", "");
                    }

                    if (legend != null) {
                        if (!line.isAverage()) {
                            // Right-side lines use dashed legend types and get no point-shape
                            // icon.
                            legend.setLegendType(LegendType.DASHED_LINE);
                            if (line.isHidden()) {
                                hiddenLineLegends.add(legend);
                            } else {
                                lineLegends.add(legend);
                            }
                        } else {
                            legend.setLegendType(LegendType.DASHED_LINE_NO_INDICATOR);
                            avgLineLegends.add(legend);
                        }
                    }
                }
            }

            Collections.reverse(lineLegends);
            lineLegends.addAll(avgLineLegends);
            lineLegends.addAll(hiddenLineLegends);

            legends.addAll(lineLegends);
        }

        model.setTitle(getChartName());
        // columnValue holds the date and event text of the last matched point, so a match on the
        // right side overrides one on the left.
        model.setColumnValue(columnValue);
        model.setItemLegends(legends);
        return model;
    }

    /**
     * Passes the entry's x plus the plotted start offset as the date index. Returns null when there
     * is no data, or when no data set holds the entry.
     */
    public PopOverChartModel getPopOverModel(LineData lineData, Entry e) {

        if (lineData == null) {
            return null;
        }
        ILineDataSet iDataSet = lineData.getDataSetForEntry(e);
        if (iDataSet == null) {
            return null;
        }

        // Example: with mMaxStart 3, a tapped entry at x 2 maps to date index 5.
        int index = (int) e.getX() + mMaxStart;
        return getPopOverModel(index);
    }

    /**
     * Gathers the getLines() of the left side and then the right side, and lets
     * Charts.getDateMapLine fill the list. With no lines at all, the cached list stays empty.
     */
    public List<String> getDates() {
        if (dates != null) {
            return dates;
        }
        dates = new ArrayList<>();

        List<LChartLine> lines = new ArrayList<>();

        if (mLineLeft != null) {
            lines.addAll(mLineLeft.getLines());
        }

        if (mLineRight != null) {
            lines.addAll(mLineRight.getLines());
        }

        if (lines.isEmpty()) {
            return dates;
        }

        Charts.getDateMapLine(lines, dates);
        return dates;
    }

    /**
     * getDates must run first because updateLineData reads the dates field directly instead of
     * calling the getter.
     */
    public void updateChartData() {
        getDates();
        updateLineData();
    }

    private void updateLineData() {
        // Starts at dates.size(), so if no line has any value, maxStart stays there and the loop
        // below adds no entries.
        int maxStart = dates.size();

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        List<LChartLine> lines = new ArrayList<>();
        if (getmLineLeft() != null) {
            lines.addAll(getmLineLeft().getLines());
        }
        if (getmLineRight() != null) {
            lines.addAll(getmLineRight().getLines());
        }
        if (!lines.isEmpty()) {
            // Find the first date index at which any line has a value
            for (int i = 0; i < lines.size(); i++) {
                List<LChartLinePoint> points = lines.get(i).getPoints();
                if (points == null) {
                    continue;
                }
                for (int index = 0; index < dates.size() && index < points.size(); index++) {
                    // Points are read by position in date order, and only as far as the line's
                    // points go.
                    if (points.get(index) != null && points.get(index).getValue() != null) {
                        // Keeps the smallest first-value index over all lines. Example: first
                        // values at index 4 and index 2 give maxStart 2.
                        maxStart = maxStart > index ? index : maxStart;
                        break;
                    }
                }
            }

            for (int i = 0; i < lines.size(); i++) {
                LChartLine lineItem = lines.get(i);
                List<Entry> values = new ArrayList<>();
                List<LChartLinePoint> points = lineItem.getPoints();
                if (points != null && !points.isEmpty()) {
                    // Points are keyed by date, so a later point with the same date replaces an
                    // earlier one. HashMap order is arbitrary, which is why the entries are sorted
                    // afterwards.
                    Map<String, LChartLinePoint> hasMapLinePoint = new HashMap<>();
                    for (int index = 0; index < points.size(); index++) {
                        LChartLinePoint point = points.get(index);
                        if (point != null) {
                            hasMapLinePoint.put(point.getDate(), point);
                        }
                    }

                    for (Map.Entry<String, LChartLinePoint> entry : hasMapLinePoint.entrySet()) {
                        LChartLinePoint point = entry.getValue();
                        if (point == null) {
                            continue;
                        }
                        // The scan begins at maxStart, so a point dated before it is not plotted.
                        // Dates are compared ignoring case.
                        for (int index = maxStart; index < dates.size(); index++) {
                            String date = dates.get(index);
                            if (point.getDate().equalsIgnoreCase(date)) {
                                if (!StringUtils.isEmpty(point.getValue())) {
                                    // A non-numeric value makes Float.valueOf throw
                                    // NumberFormatException. The point is attached as entry data.
                                    values.add(new Entry(index - maxStart, Float.valueOf(point.getValue()), point));
                                } else {
                                    // A null or empty value is plotted at 0 with no point attached.
                                    float value = StringUtils.isEmpty(point.getValue()) ? 0 : Float.valueOf(point.getValue());
                                    Entry entry1 = new Entry(index - maxStart, value, null);
                                    values.add(entry1);
                                }
                                break;
                            }
                        }
                    }
                    // LineDataSet expects its entries in ascending x order.
                    Collections.sort(values, new EntryXComparator());

                }

                // A line with no points still gets an empty data set, so data set i always matches
                // line i. Its label is the resource string followed by the 1-based index.
                LineDataSet setFuture = new LineDataSet(values, App.getInstance().getString(R.string.data_set) + (i + 1));
                setFuture.setDrawValues(false);
                setFuture.setLineWidth(1.5f);
                setFuture.setCircleRadius(2f);
                setFuture.setCircleHoleRadius(0f);
                setFuture.setDrawCircles(true);
                setFuture.setDrawCircleHole(false);
                setFuture.setDrawHighlightIndicators(false);

                // The same color is used for both the line and its circles.
                int color = Charts.getColor(lineItem.getColor(), i);
                setFuture.setColor(color);
                setFuture.setCircleColor(color);

                dataSets.add(setFuture);
            }
        }
        mMaxStart = maxStart;
        mLineData = new LineData(dataSets);
    }

    public LineData getLineData() {
        return mLineData;
    }

    /**
     * Left legends come first, then right legends. Only when there are exactly two does each get
     * one comma-separated service ID in order. Example: "a,b" gives "a" to the first legend and
     * "b" to the second.
     */
    public List<ItemLegend> getItemLegends() {
        List<ItemLegend> legends = mLineLeft.getListLegends();
        legends.addAll(mLineRight.getListLegends());
        if (legends.size() == 2) {
            String[] serviceIds = filterMetadata.getServiceId().split(",");
            legends.get(0).setObjectId(serviceIds[0]);
            legends.get(1).setObjectId(serviceIds[1]);
        }
        return legends;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getObjectType() {
        return objectType;
    }

    /**
     * Returns this so calls can be chained.
     */
    public ItemLineCombineChartService setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }
}
