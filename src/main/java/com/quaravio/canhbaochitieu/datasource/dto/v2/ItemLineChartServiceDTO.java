/*
 * Turns the chart lines inherited from LChart into MPAndroidChart LineData, a legend list, a
 * maximum value and a shared date axis, and answers popover, comment and title lookups for a
 * tapped point. updateChartData builds the legends, then updateLineData rebuilds the datasets and
 * fills dates the first time, then updateMaxValue scans the visible values. mLineData, dates,
 * itemLegends and maxValue are shared state set by those calls. getPopOverModel reads an entry's x
 * value as a point index into dates, so it gives useful results only after updateChartData has
 * run.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import android.graphics.Color;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLine;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.constant.PointOfLineShapeEnum;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemLineChartServiceDTO extends LChart implements IEntryPoupOverSearchable,Cloneable {
    private List<ItemLegend> itemLegends;
    private boolean isTrend;
    private boolean isAdjusted;
    /**
     * Built by updateLineData; null until then or after updateChartData(boolean) finds no lines,
     * in which case getPopOverModel(Entry) returns null.
     */
    private LineData mLineData;
    private float maxValue;
    private String objectType;
    /**
     * Date axis indexed by an entry's x value. It is filled only while empty, so once set here or
     * through setDates it survives later rebuilds.
     */
    private List<String> dates = new ArrayList<>();

    /**
     * Returns null rather than an empty list when there is no comment data.
     */
    public ArrayList<CommentForChart> getCommentChartData() {
        if (getCommentData() == null) return null;
        return getCommentData().getComments();
    }
    public LineData getLineData() {
        return mLineData;
    }

    public boolean getIsTrend() {
        return isTrend;
    }

    /**
     * Legends end up ordered as visible regular lines, then average lines with no point indicator.
     * Hidden regular lines go into legendsDisable, which is not added to itemLegends, so they get
     * no legend here.
     */
    public void updateChartData(boolean isTrend) {
        this.isTrend = isTrend;
        List<LChartLine> mLines = getAllLines();
        itemLegends = new ArrayList<>();
        List<ItemLegend> legendsNoIcon = new ArrayList<>();
        List<ItemLegend> legendsDisable = new ArrayList<>();
        // With no lines the chart data and maxValue are cleared before returning.
        if (mLines == null || mLines.isEmpty()) {
            mLineData = null;
            maxValue = 0f;
            return;
        }
        for (int i = 0; i < mLines.size(); i++) {
            // A null line colour falls back to black before parsing.
            ItemLegend legend = new ItemLegend(mLines.get(i).getTitle(), ViewUtils.parseColor(mLines.get(i).getColor() == null ? "#000000" : mLines.get(i).getColor()), "", "");
            if (!mLines.get(i).isAverage()) {
                legend.setLegendType(LegendType.LINECHART);
                legend.setIndicatorIconResourceId(PointOfLineShapeEnum.getShapeResourceId(mLines.get(i).getPointShapeName()));
                if (mLines.get(i).isHidden())
                    legendsDisable.add(legend);
                else
                    itemLegends.add(legend);
            } else {
                legend.setLegendType(LegendType.LINE_NO_INDICATOR);
                legendsNoIcon.add(legend);
            }
        }
        itemLegends.addAll(legendsNoIcon);
        // updateLineData also fills dates on the first build, which the popover and comment
        // lookups index into.
        updateLineData(isTrend);
        updateMaxValue();
    }

    /**
     * Same legend building as the boolean overload, but each legend gets an object id by line
     * position and the colour is parsed with no black fallback. With no lines it still builds an
     * empty LineData and sets maxValue to 0, rather than nulling the chart data. Trend is passed
     * as false.
     */
    public void updateChartData(String[] objectIds) {
        List<LChartLine> mLines = getAllLines();

        itemLegends = new ArrayList<>();
        List<ItemLegend> legendsNoIcon = new ArrayList<>();
        List<ItemLegend> legendsDisable = new ArrayList<>();
        if (mLines != null && !mLines.isEmpty()) {
            for (int i = 0; i < mLines.size(); i++) {

                ItemLegend legend = new ItemLegend(mLines.get(i).getTitle(), ViewUtils.parseColor(mLines.get(i).getColor()), "", "");
                if (!mLines.get(i).isAverage()) {
                    legend.setLegendType(LegendType.LINECHART);
                    legend.setIndicatorIconResourceId(PointOfLineShapeEnum.getShapeResourceId(mLines.get(i).getPointShapeName()));
                    if (mLines.get(i).isHidden())
                        legendsDisable.add(legend);
                    else
                        itemLegends.add(legend);
                } else {
                    legend.setLegendType(LegendType.LINE_NO_INDICATOR);
                    legendsNoIcon.add(legend);
                }
                // Ids match by line index i, not by position in itemLegends. For example, with
                // three lines and two ids the third legend gets no object id.
                if(i<objectIds.length){legend.setObjectId(objectIds[i]);}
            }
            itemLegends.addAll(legendsNoIcon);
        }

        updateLineData(false);
        updateMaxValue();
    }

    /**
     * Returns early whenever dates already hold anything, so the axis is built once from all
     * lines, not from the points argument.
     */
    private void updateDates(List<LChartLinePoint> points) {
        List<LChartLine> mLines = getAllLines();
        if (dates != null && !dates.isEmpty()) {
            return;
        }
        dates = new ArrayList<>();
        if (mLines != null && !mLines.isEmpty()) {
            // fills the given list with the dates of all lines
            Charts.getDateMapLine(mLines, dates);
        }
    }

    /**
     * Keeps every point that has a value. A point with an empty value is kept only if it does not
     * land at index 0 of the result, so leading empty points are dropped. Example: values "", "",
     * "5", "" give "5", "".
     */
    private List<LChartLinePoint> removePointNull(List<LChartLinePoint> lChartLines) {
        List<LChartLinePoint> tem = new ArrayList<>();
        for (int i = 0; i < lChartLines.size(); i++) {
            LChartLinePoint item = lChartLines.get(i);
            if (item.getValue() == null || StringUtils.isEmpty(item.getValue())) {
                tem.add(item);
                if (tem.indexOf(item) == 0) {
                    tem.remove(item);
                }

            } else
                tem.add(item);
        }
        return tem;
    }

    /**
     * Walks from the end and drops an empty point only while its index in points equals the last
     * index of the shrinking copy, so trailing empty points go and inner ones stay. Example: "5",
     * "", "" gives "5".
     */
    private List<LChartLinePoint> removeNullLast(List<LChartLinePoint> points) {
        List<LChartLinePoint> tem = new ArrayList<>(points);
        for (int i = points.size() - 1; i >= 0; i--) {
            LChartLinePoint item = points.get(i);
            if (item.getValue() == null || StringUtils.isEmpty(item.getValue())) {
                if (points.indexOf(item) == tem.size() - 1)
                    tem.remove(item);
            }
        }
        return tem;
    }

    /**
     * Makes one dataset per non-null, non-hidden line. Because hidden lines are skipped, a
     * dataset's position can differ from its line index, while its label still uses line index i +
     * 1.
     */
    private void updateLineData(boolean isTrend) {
        this.isTrend = isTrend;
        mLineData = new LineData();
        ArrayList<ILineDataSet> dataSet = new ArrayList<>();
        List<LChartLine> mLines = getAllLines();

        if (mLines != null && !mLines.isEmpty()) {
            for (int i = 0; i < mLines.size(); i++) {
                LChartLine line = mLines.get(i);
                if (line != null) {
                    ArrayList<Entry> lineSet = new ArrayList<>();
                    List<LChartLinePoint> points = line.getPoints();

                    // Runs for every line, but only the first call on an empty date list fills it.
                    updateDates(points);
                    if (!line.isHidden()) {
                        if (points != null && !points.isEmpty()) {
                            // Removes null points from the line's own list in place, so the model
                            // itself changes.
                            points.removeAll(Collections.singleton(null));
                            // The line's point shape name is stored on the first point, with null
                            // or empty becoming "".
                            points.get(0).setPointShapeName(StringUtils.isEmpty(line.getPointShapeName()) ? "" : line.getPointShapeName());

                            for (int j = 0; j < points.size(); j++) {
                                LChartLinePoint point = points.get(j);
                                // x is the point's position j, not a running count, so points
                                // without a date or value leave gaps. Example: values "3", "", "7"
                                // give entries at x=0 and x=2. The point rides along as entry
                                // data. Float.valueOf throws NumberFormatException on a
                                // non-numeric value.
                                if (point != null && (point.getDate() != null) && !StringUtils.isEmpty(point.getValue())) {
                                    lineSet.add(new Entry(j, Float.valueOf(point.getValue()), point));
                                }
                            }
                        }
                        LineDataSet mLineDataSet = new LineDataSet(lineSet, App.getInstance().getString(R.string.data_set) + (i + 1));

                        mLineDataSet.setDrawValues(false);
                        mLineDataSet.setCircleRadius(3f);
                        mLineDataSet.setCircleHoleRadius(0f);
                        // Average lines are drawn thinner and without circles; regular lines get
                        // 1.5 width and circles.
                        if (!(mLines.get(i).isAverage())){
                            mLineDataSet.setLineWidth(1.5f);
                            mLineDataSet.setDrawCircles(true);
                        }
                        else {
                            mLineDataSet.setDrawCircles(false);
                            mLineDataSet.setLineWidth(0.7f);
                        }
                        mLineDataSet.setDrawCircleHole(false);
                        mLineDataSet.setDrawHighlightIndicators(false);

                        int color = Charts.getColor(line.getColor(), i);

                        // Line and circles share one colour so the points match their line.
                        mLineDataSet.setColor(color);
                        mLineDataSet.setCircleColor(color);

                        dataSet.add(mLineDataSet);
                    }
                }
            }
        }
        // Replaces the LineData created at the start, so after this call mLineData is non-null
        // even when no dataset was added.
        mLineData = new LineData(dataSet);
    }

    /**
     * The search starts from zero, so the result is never below 0. Empty values count as 0, and
     * hidden lines are ignored.
     */
    private void updateMaxValue() {
        List<LChartLine> mLines = getAllLines();

        if (mLines == null) {
            maxValue = 0f;
            return;
        }
        maxValue = 0f;
        float value;
        for (LChartLine line : mLines) {
            if (line == null || line.getPoints() == null || line.getPoints().isEmpty() ) continue;
            if(line.isHidden()) continue;
            for (LChartLinePoint point : line.getPoints()) {
                if (point == null) continue;
                // Example: visible values "4", "" and "9.5" give 0, 4, then 9.5 as the maximum. A
                // non-numeric value makes Float.valueOf throw.
                if (StringUtils.isEmpty(point.getValue()))
                    value = 0;
                else
                    value = Float.valueOf(point.getValue());

                if (maxValue < value) maxValue = value;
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
    public PopOverChartModel getPopOverModel(Entry entry) {
        if (mLineData == null) return null;

        ILineDataSet set = mLineData.getDataSetForEntry(entry);
        if (set == null) return null;

        // An entry not found in its set gives -1, and the int overload then lists every line's
        // title with no values. Otherwise the entry's x, which is the point index, selects the
        // date.
        int index = set.getEntryIndex(entry) < 0 ? -1 : (int) entry.getX();

        return getPopOverModel(index);
    }

    /**
     * For an index of 0 or more, it picks that date, finds each line's point with the same date
     * (ignoring case) and lists the title with its view value. Lines with an empty view value are
     * treated as N/A and left out. The legend order is visible regular lines, then average lines,
     * then hidden lines.
     */
    @Override
    public PopOverChartModel getPopOverModel(int index) {
        List<LChartLine> mLines = getAllLines();

        PopOverChartModel popOverModel = new PopOverChartModel();

        String date = "";
        List<ItemLegend> legends = new ArrayList<>();
        List<ItemLegend> legendsNoIcon = new ArrayList<>();
        List<ItemLegend> legendsDisable = new ArrayList<>();

        for (LChartLine line : mLines) {
            if(line==null||line.getPoints() == null  || line.getPoints().isEmpty()) continue;
            int color;
            ItemLegend item = null;

            if (index >= 0) {
                // Clamps to the last date. For example, 5 dates and index 7 use index 4.
                if (index >= dates.size() && !dates.isEmpty())
                    index = dates.size() - 1;
                // With no dates the selected date is "", which matches only points whose date is
                // empty.
                String dateSelected = dates.isEmpty() ? "" : dates.get(index);
                for (LChartLinePoint point : line.getPoints()) {
                    if (point == null || point.getDate() == null) continue;
                    if (point.getDate().equalsIgnoreCase(dateSelected)) {
                        color = Color.BLACK;
                        String colorStr = line.getColor();
                        if (colorStr != null)
                            color = ViewUtils.parseColor(colorStr);
                        String value = point.getViewValue();
                        if (StringUtils.isEmpty(value))
                            value = "N/A";

                        if (!value.equals("N/A"))
                            item = new ItemLegend(line.getTitle(), color, "", value);

                        // Overwritten for each matching line, so the last matching line's date and
                        // event text become the column value.
                        date = point.getDate() + point.getEventText();
                        break;
                    }
                }

            } else {
                color = Color.BLACK;
                String colorStr = line.getColor();
                if (colorStr != null)
                    color = ViewUtils.parseColor(colorStr);

                item = new ItemLegend(line.getTitle(), color, "", "");

            }
            if (item != null) {
                if (!(line.isAverage())) {
                    item.setLegendType(LegendType.LINECHART);
                    item.setIndicatorIconResourceId(PointOfLineShapeEnum.getShapeResourceId(line.getPointShapeName()));
                    if (line.isHidden())
                        legendsDisable.add(item);
                    else
                        legends.add(item);
                } else {
                    item.setLegendType(LegendType.LINE_NO_INDICATOR);
                    legendsNoIcon.add(item);
                }
            }
        }

        legends.addAll(legendsNoIcon);
        // Unlike itemLegends, hidden lines are included here, at the end.
        legends.addAll(legendsDisable);

        popOverModel.setTitle(getChartTitle());
        popOverModel.setColumnValue(date);
        popOverModel.setItemLegends(legends);
        popOverModel.setHidePercent(true);

        return popOverModel;
    }

    @Override
    public ArrayList<CommentDTO> getListComment(int index) {
        List<LChartLine> mLines = getAllLines();
        if (mLines == null) return null;
        for (LChartLine mline : mLines) {
            if (mline.isHidden()) continue;
            for (CommentForChart com : getCommentData().getComments()) {
                if (mline.getPoints().size()>index &&com.getKeyComment().equalsIgnoreCase(mline.getPoints().get(index).getKeyComment()))
                    return com.getComments();
            }
        }
        return null;
    }

    public List<String> getDates() {
        return dates;
    }

    @Override
    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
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
     * Setting a non-empty list before updateChartData keeps updateDates from rebuilding it.
     */
    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public ItemLineChartServiceDTO setObjectType(String objectType){
        this.objectType=objectType;
        return this;
    }
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String keyBigest() {
        return checkBigestTargetComment(this.getTargetComment());
    }

    /** Returns the key whose comment list is the largest. */
    @Override
    public String checkBigestTargetComment(HashMap<String, ArrayList<TargetCommentDTO>> targetComment) {
        // Starts from the first key, so an empty map makes the array access throw. The comparison
        // is strict, so on ties the earlier key in iteration order is kept. Example: sizes a=2,
        // b=5, c=5 give b if b comes before c.
        String keyBig=targetComment.keySet().toArray()[0].toString();

        Iterator it=targetComment.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String,ArrayList<TargetCommentDTO>> pair= (Map.Entry<String,ArrayList<TargetCommentDTO>>) it.next();
            if(pair.getValue().size()>targetComment.get(keyBig).size()){
                keyBig=pair.getKey();
            }
        }
        return keyBig;
    }

    @Override
    public ArrayList<TargetCommentDTO> getTarget() {
        return this.getTargetComment().get(keyBigest());
    }
    @Override
    public String getTitleComment(int startIndex) {
        List<LChartLine> mLines = getAllLines();

        if (mLines == null) return null;

        for (LChartLine mline : mLines) {
            if (mline.isHidden())continue;
            return mline.getPoints().get(startIndex).getTitleComment();
        }
        return null;
    }

    public String getObjectType() {
        return objectType;
    }
}
