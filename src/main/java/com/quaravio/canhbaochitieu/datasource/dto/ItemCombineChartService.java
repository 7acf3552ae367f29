/*
 * Combines a column chart and a line chart read from JSON into one chart model. It builds the
 * x-axis labels and the per-index popovers for that combined chart. Popovers merge legends from
 * both charts. Visible bar legends are recoloured from `columnPieceStyles` by comparing the value
 * with a threshold, and hidden-column legends from `hiddenColumnStyles` by comparing with their
 * completed value. `updateChartData` rebuilds `dates` from the first column group, or from the
 * first line when there are no columns. Both placeholder-line methods end by rebuilding the line
 * data and setting `haveFakeLineData`.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import android.graphics.Color;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.customchart.combine.BarCustomColorDataSet;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnPieceStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupHidenColumnPieceStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.IEntryPoupOverSearchable;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOneColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The `filterMetadata` field read and written below is inherited from `FilterMetaDataDTO`. The
 * popover and comment lookups implement `IEntryPoupOverSearchable`.
 */
public class ItemCombineChartService extends FilterMetaDataDTO implements IEntryPoupOverSearchable {

    /**
     * Tag passed to `Logger` when a popover lookup fails.
     */
    private static final String TAG = "ItemCombineChartService";
    @SerializedName("chartName")
    String chartName;

    @SerializedName("columnChartData")
    ItemColumnChartService mGroupColumnChart;

    @SerializedName("lineChartData")
    ItemLineChartServiceDTO mItemLineChart;

    /**
     * Threshold for `getColumnCombineLine100`. When it is null, that method uses the medium value
     * of the first bar data set instead.
     */
    @SerializedName("compareValue")
    Float compareValue;


    /**
     * Holds the x-axis labels. It stays empty until `updateChartData` is called, and is then
     * replaced by a new list rather than refilled.
     */
    private List<String> dates = new ArrayList<>();

    /**
     * Index 0 styles visible bars at or above the threshold and index 1 styles those below it.
     * With fewer than two entries, the lookup throws; the catch logs it and leaves that legend's
     * colour unchanged.
     */
    @SerializedName("columnPieceStyles")
    List<GroupColumnPieceStyle> columnPieceStyles;

    /**
     * Each entry is matched to a hidden column and a legend through an equal `styleId`. Its
     * completed value splits the negative style from the positive one.
     */
    @SerializedName("hiddenColumnStyles")
    List<GroupHidenColumnPieceStyle> hiddenColumnStyles;

    /**
     * Recomputes only the axis labels, so call it after the column or line data has been set.
     */
    public void updateChartData(){
        updateDates();
    }

    /**
     * Rebuilds the line data using the line chart's own trend flag. It needs `mItemLineChart` to
     * be non-null.
     */
    public void updateLineData(){
        mItemLineChart.updateChartData(mItemLineChart.getIsTrend());
    }

    public List<GroupHidenColumnPieceStyle> getHiddenColumnStyles() {
        return hiddenColumnStyles;
    }

    public void setHiddenColumnStyles(List<GroupHidenColumnPieceStyle> hiddenColumnStyles) {
        this.hiddenColumnStyles = hiddenColumnStyles;
    }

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

    /**
     * Returns the entry at `index` from the first non-null column group. Lines are used only when
     * there is no column chart at all. The entry is cast to `PointCommentDTO`, so the stored
     * entries must be of that type and `index` must be in range.
     */
    public PointCommentDTO getPointItem(int index) {

        if (mGroupColumnChart != null) {

            for (ItemOneColumn items : mGroupColumnChart.getColumns()) {
                if (items != null) {
                    return (PointCommentDTO) items.getColumns().get(index);
                }
            }
        } else if (mItemLineChart != null) {
            for (LChartLine item : mItemLineChart.getAllLines()) {
                if (item != null) {
                    return (PointCommentDTO) item.getPoints().get(index);
                }
            }
        }
        return null;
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

    /**
     * Entry-based popovers come only from the line chart.
     */
    @Override
    public PopOverChartModel getPopOverModel(Entry e) {
        return mItemLineChart.getPopOverModel(e);
    }

    /**
     * Builds the popover for one x index: the chart name as title, a column value, and the legends
     * of both charts. The column value is the first column group's entry name if present, else its
     * xLabel if non-empty, else its label. For example, a null name and xLabel "T1" give "T1".
     */
    public PopOverChartModel getGroupDetail(int index) {
        // Both charts are queried before anything else, so the method needs a column chart and a
        // line chart.
        PopOverChartModel mColumn = mGroupColumnChart.getGroupDetail(index);
        PopOverChartModel mLine = mItemLineChart.getPopOverModel(index);
        // title, date
        PopOverChartModel item = new PopOverChartModel();
        item.setTitle(chartName);
        try {
            ItemChartEntryData node = mGroupColumnChart.getColumns().get(0).getColumns().get(index);
            if (node != null) {
                if(!StringUtils.isEmpty(node.getxLabel())){
                    item.setColumnValue(node.getName()!=null? node.getName() : node.getxLabel());
                }else{
                    item.setColumnValue(node.getName()!=null? node.getName() : node.getLabel());
                }
            }
        } catch (Exception e) {
            // Reaching this point means reading the column entry failed, for example because there
            // is no column group. The first line's point date is then used instead.
            Logger.e(TAG, e.getMessage(), e);
            // Returns null when the first line has no point at `index`. The finally block still
            // runs, but its legend list is then discarded.
            if (mItemLineChart.getAllLines().get(0).getPoints().size() <= index) {
                return null;
            }
            LChartLinePoint lnode = mItemLineChart.getAllLines().get(0).getPoints().get(index);
            if (lnode != null) {
                item.setColumnValue(lnode.getDate());
            }
        }finally {
            // Line legends come first, then column legends.
            List<ItemLegend> listIL = new ArrayList<>();
            listIL.addAll(mLine.getItemLegends());
            listIL.addAll(mColumn.getItemLegends());
            item.setItemLegends(listIL);
        }
        return item;
    }

    /**
     * Builds the column popover for `index`, colours its legends against a threshold, and appends
     * the line chart's line legends.
     */
    public PopOverChartModel getColumnCombineLine100(int index) {
        PopOverChartModel columnChart = mGroupColumnChart.getGroupDetail(index);
        List<ItemLegend> line = mItemLineChart.getPopOverModel(index).getItemLegends();

        Float average = null;
        try {
            if (compareValue == null) {
                // With no `compareValue`, the threshold is the medium value of the first bar data
                // set. The cast requires that data set to be a `BarCustomColorDataSet`.
                average = ((BarCustomColorDataSet) mGroupColumnChart.getmBarData().getDataSets().get(0)).getMediumValue();
            } else {
                average  = compareValue;
            }
        } catch (Exception e) {
            Logger.e(e);
            average = null;
        }
        // A failed or missing threshold becomes 0, so every non-negative value then takes style 0.
        if(average==null){
            average=0f;
        }
        List<ItemLegend> list = columnChart.getItemLegends();
        if (list != null && !list.isEmpty()) {
            for (ItemLegend legend : list) {
                try {
                    // A hidden legend is styled by each hidden column and hidden style that share
                    // its `styleId`. For example, with completed value 80, a column value of 75
                    // gets the negative colour and title, and 80 gets the positive ones.
                    if (legend.isHiden()) {
                        for(ItemOneColumn columns : mGroupColumnChart.getHiddenColumns()){
                            for(GroupHidenColumnPieceStyle hidenColumnPieceStyle : getHiddenColumnStyles()){
                                if(columns.getStyleId()==legend.getStyleId() && legend.getStyleId()==hidenColumnPieceStyle.getStyleId()){
                                    if(columns.getColumns().get(index).getValue() < hidenColumnPieceStyle.getCompletedValue()){
                                        legend.setColor(Color.parseColor(hidenColumnPieceStyle.getNegative().getColor()));
                                        legend.setTitle(hidenColumnPieceStyle.getNegative().getTitle());
                                    }else{
                                        legend.setColor(Color.parseColor(hidenColumnPieceStyle.getPositive().getColor()));
                                        legend.setTitle(hidenColumnPieceStyle.getPositive().getTitle());
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // Every non-hidden legend is judged by the first column group's value at
                        // `index`. For example, with threshold 50, a value of 60 takes style 0 and
                        // 40 takes style 1.
                        ItemChartEntryData node = mGroupColumnChart.getColumns().get(0).getColumns().get(index);
                        if (node.getValue() >= average) {
                            legend.setColor(Color.parseColor(getColumnPieceStyles().get(0).getColor()));
                            legend.setTitle(getColumnPieceStyles().get(0).getTitle());
                        }
                        else {
                            legend.setColor(Color.parseColor(getColumnPieceStyles().get(1).getColor()));
                            legend.setTitle(getColumnPieceStyles().get(1).getTitle());
                        }

                    }
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }

        if (line != null && !line.isEmpty()) {
            // Iterating backwards keeps the removals from shifting the indices still to be
            // visited. Only `LINECHART` legends survive.
            for (int i = line.size() - 1; i >= 0; i--) {
                if (line.get(i).getLegendType() != LegendType.LINECHART) {
                    line.remove(i);
                }
            }
            // When the column legend list is null, the line legends are not added and the
            // popover's legends are set to null.
            if (list != null) {
                list.addAll(line);
            }
            columnChart.setItemLegends(list);
        }
        return columnChart;
    }


    @Override
    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    /**
     * Returns this so the setter can be chained like the other fluent setters.
     */
    @Override
    public ItemCombineChartService setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
        return this;
    }

    public List<GroupColumnPieceStyle> getColumnPieceStyles() {
        return columnPieceStyles;
    }

    public void setColumnPieceStyles(List<GroupColumnPieceStyle> barDataSets) {
        this.columnPieceStyles = barDataSets;
    }

    /**
     * Recolours only the `BARCHART` legends of `item`, in place, and returns the same object. The
     * visible-bar threshold is fixed at 0, so values of 0 or more take style 0 and negative values
     * take style 1.
     */
    public PopOverChartModel convertPopoverBarDataSetMultiColor(PopOverChartModel item, int index) {
        Float average = 0f;
        NumberUtils.isZero(mItemLineChart.getMaxValue());
        // color
        List<ItemLegend> list = item.getItemLegends();
        if (list != null && !list.isEmpty()) {
            for (ItemLegend legend : list) {
                if (LegendType.BARCHART != legend.getLegendType()) {
                    continue;
                }
                try {
                    if (legend.isHiden()) {
                        for(ItemOneColumn columns : mGroupColumnChart.getHiddenColumns()){
                            for(GroupHidenColumnPieceStyle hidenColumnPieceStyle : getHiddenColumnStyles()){
                                if(columns.getStyleId()==legend.getStyleId() && legend.getStyleId()==hidenColumnPieceStyle.getStyleId()){
                                    if(columns.getColumns().get(index).getValue() < hidenColumnPieceStyle.getCompletedValue()){
                                        legend.setColor(ViewUtils.parseColor(hidenColumnPieceStyle.getNegative().getColor()));
                                        legend.setTitle(hidenColumnPieceStyle.getNegative().getTitle());
                                    }else{
                                        legend.setColor(ViewUtils.parseColor(hidenColumnPieceStyle.getPositive().getColor()));
                                        legend.setTitle(hidenColumnPieceStyle.getPositive().getTitle());
                                    }
                                    // A hidden style without a unit gets "%". For example, a view
                                    // value of "75" becomes "75 %", while "N/A" stays as it is.
                                    String unit = (hidenColumnPieceStyle.getUnit()==null) ? "%" : hidenColumnPieceStyle.getUnit() ;
                                    legend.setViewValue( legend.getViewValue().equals("N/A")  ?  legend.getViewValue()  : legend.getViewValue() +" "+ unit);
                                }
                            }
                        }
                    } else {
                        ItemChartEntryData node = mGroupColumnChart.getColumns().get(0).getColumns().get(index);
                        if (node.getValue() >= average) {
                            legend.setColor(ViewUtils.parseColor(getColumnPieceStyles().get(0).getColor()));
                            legend.setTitle(getColumnPieceStyles().get(0).getTitle());
                        }
                        else {
                            legend.setColor(ViewUtils.parseColor(getColumnPieceStyles().get(1).getColor()));
                            legend.setTitle(getColumnPieceStyles().get(1).getTitle());
                        }

                    }
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }

        return item;
    }

    /**
     * Colour string given to the placeholder lines built by both `initHiddenFakeData` methods.
     */
    private String transparentColorStr = "#00007ae6";

    public Float getCompareValue() {
        return compareValue;
    }

    public ItemCombineChartService setCompareValue(Float compareValue) {
        this.compareValue = compareValue;
        return this;
    }

    /**
     * Merged popover for trend charts: `getGroupDetail` followed by bar recolouring. It returns
     * null when `getGroupDetail` finds no point at `index`.
     */
    public PopOverChartModel getColumnCombineLineTrends(int index) {
        PopOverChartModel item = getGroupDetail(index);
        if (item == null) return null;
        convertPopoverBarDataSetMultiColor(item, index);
        return item;
    }

    public List<String> getDates() {
        return dates;
    }

    /**
     * Title given to every placeholder line so it can be told apart from real lines.
     */
    private String hiddenFakeDataTitle = "HIDDEN_FAKE_DATA";

    // Axis labels come from the column chart, or from the first line when there are no columns
    private void updateDates() {
        // A list obtained earlier through `getDates` keeps its old labels after this call.
        dates = new ArrayList<>();

        if (mGroupColumnChart != null && mGroupColumnChart.getColumns() != null &&
                !mGroupColumnChart.getColumns().isEmpty() &&
                mGroupColumnChart.getColumns().get(0).getColumns() != null &&
                !mGroupColumnChart.getColumns().get(0).getColumns().isEmpty()) {
            for (ItemChartEntryData iChartEntryData : mGroupColumnChart.getColumns().get(0).getColumns()) {
                // A null entry still adds "" so that label positions stay aligned with x indices.
                if(iChartEntryData!=null) {
                    // A non-empty xLabel wins over the label, matching the column value chosen in
                    // `getGroupDetail`.
                    if(!StringUtils.isEmpty(iChartEntryData.getxLabel())){
                        dates.add(iChartEntryData.getxLabel());
                    }else{
                        dates.add(iChartEntryData.getLabel());
                    }
                }else{
                    dates.add("");
                }
            }
        }else {
            if (mItemLineChart != null && mItemLineChart.getLines() != null &&
                    !mItemLineChart.getLines().isEmpty() &&
                    mItemLineChart.getLines().get(0).getPoints() != null &&
                    !mItemLineChart.getLines().get(0).getPoints().isEmpty()) {
                // One label per point of the first line, taken from `getLines` rather than
                // `getAllLines`.
                for (LChartLinePoint iChartEntryData : mItemLineChart.getLines().get(0).getPoints()) {
                    dates.add(iChartEntryData.getDate());
                }
            }
        }
    }

    /**
     * Key of the target-comment map with the most entries.
     */
    @Override
    public String keyBigest() {
        return checkBigestTargetComment(getTargetComment());
    }

    /**
     * Starts from the first key in iteration order and switches only on a strictly larger list, so
     * ties keep the key met first. For example, sizes a:2, b:3, c:3 give b when iterated in that
     * order. An empty map has no first key and throws.
     */
    @Override
    public String checkBigestTargetComment(HashMap<String, ArrayList<TargetCommentDTO>> mHashMap) {
        String biggest = mHashMap.keySet().toArray()[0].toString();

        for (Map.Entry<String, ArrayList<TargetCommentDTO>> entry : mHashMap.entrySet()) {
            if (entry.getValue().size() > mHashMap.get(biggest).size()) {
                biggest = entry.getKey();
            }
        }
        return biggest;
    }

    /**
     * The target comments under the key with the most entries.
     */
    @Override
    public ArrayList<TargetCommentDTO> getTarget() {
        return getTargetComment().get(keyBigest());
    }

    /**
     * Reads the title comment from the first column group only, so `index` must be in range there.
     */
    @Override
    public String getTitleComment(int index) {
        return  mGroupColumnChart.getColumns().get(0).getColumns().get(index).getTitleComment();
    }

    /**
     * Returns the comments whose key equals, ignoring case, the key comment of the first column
     * group's entry at `index`. The outer loop only repeats that same lookup once per non-null
     * entry. Null results come from a negative index, a null entry at `index`, no comment data, or
     * no matching key.
     */
    @Override
    public ArrayList<CommentDTO> getListComment(int index) {

        for(ItemChartEntryData columnData : mGroupColumnChart.getColumns().get(0).getColumns()){
            if(columnData == null || index<0)
                continue;
            ItemChartEntryData tooltipData = mGroupColumnChart.getColumns().get(0).getColumns().get(index);
            if(tooltipData == null)
                continue;

            if(getCommentData() == null)
                return null;

            for(CommentForChart commentForChart : getCommentData().getComments()){
                if(commentForChart.getKeyComment().equalsIgnoreCase(tooltipData.getKeyComment())){
                    return commentForChart.getComments();
                }
            }
        }
        return null;
    }

    /**
     * Set by both placeholder-line builders once their lines are in place.
     */
    private boolean haveFakeLineData;

    public boolean isHaveFakeLineData() {
        return haveFakeLineData;
    }

    public void setHaveFakeLineData(boolean haveFakeLineData) {
        this.haveFakeLineData = haveFakeLineData;
    }

    /**
     * Appends three copies of the first line whose points all sit at the current line data's
     * minimum, midpoint and maximum. For example, a Y range of 10 to 30 gives lines at 10, 20 and
     * 30. The line data must already be built, since its Y range is read here.
     */
    public void initHiddenFakeData() {
        ItemLineChartServiceDTO mItemLineChart = getmItemLineChart();
        LChartLine ChartLineHidenFakeData = mItemLineChart.getLines().get(0).copy();

        String minLineHidenFakeDataValue = String.valueOf(mItemLineChart.getLineData().getYMin());
        String ChartLineHidenFakeDataValue = String.valueOf((mItemLineChart.getLineData().getYMax() + mItemLineChart.getLineData().getYMin())/2);
        String maxLineHidenFakeDataValue = String.valueOf(mItemLineChart.getLineData().getYMax());

        for(LChartLinePoint point : ChartLineHidenFakeData.getPoints()){
            point.setValue(ChartLineHidenFakeDataValue);
            point.setViewValue(ChartLineHidenFakeDataValue);
        }
        ChartLineHidenFakeData.setTitle(hiddenFakeDataTitle);
        ChartLineHidenFakeData.setColor(transparentColorStr);
        ChartLineHidenFakeData.setAverage(true);

        // The min and max copies are made after the mid line is styled, so they inherit its title,
        // colour and average flag.
        LChartLine minLineHidenFakeData = ChartLineHidenFakeData.copy();

        for(LChartLinePoint point : minLineHidenFakeData.getPoints()){
            point.setValue(minLineHidenFakeDataValue);
            point.setViewValue(minLineHidenFakeDataValue);
        }

        LChartLine maxLineHidenFakeData = ChartLineHidenFakeData.copy();

        for(LChartLinePoint point : maxLineHidenFakeData.getPoints()){
            point.setValue(maxLineHidenFakeDataValue);
            point.setViewValue(maxLineHidenFakeDataValue);
        }

        // The lines are added in min, mid, max order after the real lines.
        getmItemLineChart().getLines().add(minLineHidenFakeData);
        getmItemLineChart().getLines().add(ChartLineHidenFakeData);
        getmItemLineChart().getLines().add(maxLineHidenFakeData);
        // Without rebuilding, the added lines would not reach the line data.
        updateLineData();
        setHaveFakeLineData(true);
    }

    /**
     * Replaces every line with one placeholder line shaped like the first column group. Each
     * column entry is serialized to JSON and read back as a line point, so fields with matching
     * JSON names carry over. The values are then zeroed. It does nothing without a line chart and
     * needs a column chart with at least one group.
     */
    public void initHiddenFakeData2() {
        if(getmItemLineChart()!=null){
            List<LChartLine> lines = new ArrayList<>();
            getmItemLineChart().setLines(lines);
            LChartLine line = new LChartLine();
            line.setAverage(true);
            line.setColor(transparentColorStr);
            line.setTitle(hiddenFakeDataTitle);
            line.setInfoList(null);
            if(!getmGroupColumnChart().getColumns().get(0).getColumns().isEmpty()){
                Gson gson = new Gson();
                String jsonString = gson.toJson(getmGroupColumnChart().getColumns().get(0).getColumns());
                Type type = new TypeToken<List<LChartLinePoint>>() {}.getType();
                List<LChartLinePoint> list = gson.fromJson(jsonString, type);
                // Null column entries come back as null points and are dropped here.
                list.removeAll(Collections.singleton(null));
                for(LChartLinePoint point : list){
                    point.setValue(String.valueOf(0));
                    point.setViewValue(String.valueOf(0));
                }
                line.setPoints(list);
                lines.add(line);
                getmItemLineChart().setLines(lines);
            }
            updateLineData();
            setHaveFakeLineData(true);
        }
    }

    /**
     * Index-based popovers are served by `getGroupDetail` and the combine methods; this override
     * returns null.
     */
    @Override
    public PopOverChartModel getPopOverModel(int index){
        return null;
    }
}
