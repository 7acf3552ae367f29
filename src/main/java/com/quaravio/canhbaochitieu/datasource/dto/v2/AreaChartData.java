/*
 * Turns parsed area chart JSON into chart objects: updateChartData builds one legend per style,
 * one filled LineDataSet per style fed by each date's pieces, the largest value and the list of
 * axis labels. Index i of areas becomes x value i, so a tapped Entry maps straight back to its
 * date for the popover. Popover legends, like the data sets, come out in reverse style order. Call
 * updateChartData after the JSON fields are set; until then getLineData and getListLegends return
 * null.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import android.graphics.Color;

import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaChartData extends FilterMetaDataDTO implements IEntryPoupOverSearchable {

    @SerializedName("chartName")
    private String chartName;

    @SerializedName("unit")
    private String unit;

    public String getTitleUnit() {
        return titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    @SerializedName("titleUnit")
    private String titleUnit;

    @SerializedName("areaStyles")
    private List<AreaStyle> areaStyles;

    @SerializedName("areas")
    private List<AreaChartByDate> areas;

    /**
     * Filled by updateChartData from areaStyles, each legend with an empty percent.
     */
    private List<ItemLegend> itemLegends;
    private float maxValue;
    private LineData mLineData;
    /**
     * Starts empty so getDates does not return null before updateChartData runs.
     */
    private List<String> dates = new ArrayList<>();
    /**
     * Copied into every legend by createLegend.
     */
    @SerializedName("objectType")
    String objectType;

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

    public void updateChartData() {
        // Legends follow areaStyles order, so areaStyles must be non-null here.
        itemLegends = new ArrayList<>();
        for (int i = 0; i < areaStyles.size(); i++) {
            itemLegends.add(createLegend(areaStyles.get(i), ""));
        }
        updateLineData();
        updateMaxValue();
        updateDates();
    }

    private void updateDates() {
        dates = new ArrayList<>();
        if (areas == null) return;
        for (AreaChartByDate chartByDate : areas) {
            dates.add(chartByDate.getLabel());
        }
    }

    private void updateLineData() {
        // An empty LineData is assigned first so the early returns below leave an empty chart
        // rather than the previous data.
        mLineData = new LineData();
        ArrayList<ILineDataSet> listLineDataSet = new ArrayList<>();
        if (areas == null || areaStyles == null) return;

        int styleCount = areaStyles.size();
        if (styleCount == 0) return;

        // One data set per style; index y here matches the piece index j used below.
        for (int y = 0; y < styleCount; y++) {
            LineDataSet lineDataSet = new LineDataSet(new ArrayList<>(), areaStyles.get(y).getTitle());
            Charts.setDefaultLineDataSet(lineDataSet, areaStyles.get(y));
            lineDataSet.setDrawFilled(true);
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setDrawHighlightIndicators(false);
            listLineDataSet.add(lineDataSet);
        }

        // Piece j of date i becomes point (i, value) in data set j. With two styles and dates {10,
        // 20} and {null, 5}, set 0 gets (0, 10) and set 1 gets (0, 20) and (1, 5).
        for (int i = 0; i < areas.size(); i++) {
            List<AreaPiece> pieces = areas.get(i).getAreaPieces();

            if (pieces == null || pieces.isEmpty())
                continue;

            for (int j = 0; j < pieces.size(); j++) {

                // Pieces beyond the number of styles have no data set and are dropped.
                if (styleCount == j) {
                    break;
                }
                LineDataSet barDataSet = (LineDataSet) listLineDataSet.get(j);
                if (barDataSet == null) {
                    continue;
                }
                if (pieces.size() < j - 1)
                    continue;

                AreaPiece piece = pieces.get(j);
                if (piece == null) {
                    continue;
                }

                Float value = piece.getValue();
                // A null value leaves a gap at this x in this series only.
                if (value == null) {
                    continue;
                }
                barDataSet.addEntry(new Entry(i, piece.getValue()));
            }
        }
        // Reversed so the last style's set comes first; getPopOverModel reverses its legend list
        // the same way.
        Collections.reverse(listLineDataSet);
        mLineData = new LineData(listLineDataSet);
    }

    /**
     * Keeps the largest non-null value, starting from 0, so pieces of -3 and -1 give 0.
     */
    private void updateMaxValue() {
        if (areas == null || areas.isEmpty()) {
            maxValue = 0f;
            return;
        }
        maxValue = 0f;

        for (AreaChartByDate chartByDate : areas) {
            if (chartByDate == null) continue;
            List<AreaPiece> areaPieces = chartByDate.getAreaPieces();
            if (areaPieces == null || areaPieces.isEmpty()) continue;
            for (AreaPiece piece : areaPieces) {
                Float value = piece.getValue();
                if (value == null) continue;
                if (maxValue < value) {
                    maxValue = value;
                }
            }
        }
    }

    public float getMaxValue() {
        return maxValue;
    }

    public List<ItemLegend> getListLegends() {
        return itemLegends;
    }

    /**
     * Maps a tapped entry to a point through its x value, which is the point's index.
     */
    @Override
    public PopOverChartModel getPopOverModel(Entry entry) {
        if (entry == null) return null;
        ILineDataSet lineDataSet = mLineData.getDataSetForEntry(entry);
        int indexInDataSet = (int) entry.getX();
        return getPopOverModel(indexInDataSet);
    }

    @Override
    public PopOverChartModel getPopOverModel(int index) {
        PopOverChartModel popOverChartModel = new PopOverChartModel();
        List<ItemLegend> itemLegendArrayList = new ArrayList<>();
        String columnValue = "";

        // An index outside areas still yields a model with the chart title, an empty column value
        // and no legends, while a null date or a date without pieces returns the bare model with
        // no title.
        if (index >= 0 && areas != null && areas.size() > index) {
            AreaChartByDate chartByDate = areas.get(index);
            if (chartByDate == null) return popOverChartModel;
            columnValue = chartByDate.getLabel() + chartByDate.getEventText();
            List<AreaPiece> areaPieces = chartByDate.getAreaPieces();
            if (areaPieces == null || areaPieces.isEmpty()) return popOverChartModel;
            for (AreaPiece piece : areaPieces) {
                // styleId is used as a position in areaStyles, not matched against AreaStyle.id.
                AreaStyle style = areaStyles.get(piece.getStyleId());
                String percent = piece.getViewValue();
                if (StringUtils.isEmpty(percent)) {
                    percent = "N/A";
                }
                itemLegendArrayList.add(createLegend(style, percent));
            }
        }

        // Legends are reversed here just as the data sets are in updateLineData, so both list
        // styles in the same order.
        popOverChartModel
                .setTitle(chartName)
                .setColumnValue(columnValue)
                .setItemLegends(Lists.reverse(itemLegendArrayList))
                .setHidePercent(true);

        return popOverChartModel;
    }

    private ItemLegend createLegend(AreaStyle areaStyle, String percent) {
        // A null color falls back to black; any other string goes through ViewUtils.parseColor.
        // Each legend is tagged BARCHART and carries the style's objectId and this chart's
        // objectType.
        ItemLegend legend = new ItemLegend(
                areaStyle.getTitle(),
                areaStyle.getColor() == null ? Color.BLACK : ViewUtils.parseColor(areaStyle.getColor()),
                "",
                percent
        );
        legend.setLegendType(LegendType.BARCHART);
        legend.setObjectId(areaStyle.getObjectId());
        legend.setObjectType(objectType);
        return legend;
    }

    @Override
    public ArrayList<CommentDTO> getListComment(int position) {
        AreaChartByDate areaChartByDate = getAreas().get(position);
        if (areaChartByDate != null) {
            if (getCommentData() == null) {
                return null;
            }
            List<CommentForChart> list = getCommentData().getComments();
            for (CommentForChart item : list) {
                if (item.getKeyComment().equalsIgnoreCase(areaChartByDate.getKeyComment())) {
                    return item.getComments();
                }
            }
        }
        return null;
    }

    @Override
    public String keyBigest() {
        HashMap<String, ArrayList<TargetCommentDTO>> hashMap = getTargetComment();
        return checkBigestTargetComment(hashMap);
    }


    @Override
    public String checkBigestTargetComment(HashMap<String, ArrayList<TargetCommentDTO>> map) {
        String returnKey = map.keySet().toArray()[0].toString();
        for (Map.Entry<String, ArrayList<TargetCommentDTO>> entry : map.entrySet()) {
            if (entry.getValue().size() > map.get(returnKey).size()) {
                returnKey = entry.getKey();
            }
        }
        return returnKey;
    }

    @Override
    public ArrayList<TargetCommentDTO> getTarget() {
        // Target comments stored under the key with the longest list.
        return getTargetComment().get(keyBigest());
    }

    @Override
    public String getTitleComment(int position) {
        return getAreas().get(position).getTitleComment();
    }

    public List<String> getDates() {
        return dates;
    }

    public String getObjectType() {
        return objectType;
    }

    @Override
    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    @Override
    public AreaChartData setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
        return this;
    }
}
