/*
 * Wraps a stacked column chart's data together with its selectable view types and the current
 * type, and answers comment lookups through IEntryPoupOverSearchable. Column comments are matched
 * to a column by its comment key. Target comments are grouped by key, and the key with the largest
 * group is chosen. Both popover methods here return null.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemVerticalStackColumnChartService extends FilterMetaDataDTO implements IEntryPoupOverSearchable {


    private List<ItemVerticalStackColumnChartViewType> viewTypes;
    private ItemVerticalStackColumnChartViewType currentType;
    private ItemVerticalStackColumnChartData chartData;

    public List<ItemVerticalStackColumnChartViewType> getViewTypes() {
        return viewTypes;
    }

    public void setViewTypes(List<ItemVerticalStackColumnChartViewType> viewTypes) {
        this.viewTypes = viewTypes;
    }

    public ItemVerticalStackColumnChartViewType getCurrentType() {
        return currentType;
    }

    public void setCurrentType(ItemVerticalStackColumnChartViewType currentType) {
        this.currentType = currentType;
    }

    public ItemVerticalStackColumnChartData getChartData() {
        return chartData;
    }

    public void setChartData(ItemVerticalStackColumnChartData chartData) {
        this.chartData = chartData;
    }

    @Override
    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    @Override
    public ItemVerticalStackColumnChartService setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
        return this;
    }

    /**
     * Gets the column at the position and compares its comment key, ignoring case, with each
     * comment group's key; the first match wins. It returns null for a negative position, when
     * there is no comment data, or when no key matches.
     */
    @Override
    public ArrayList<CommentDTO> getListComment(int position) {
        if (position < 0) {
            return null;
        }
        GroupColumn group = this.getChartData().getColumns().get(position);
        if (position < 0 || group == null) {
            return null;
        }
        if (this.getCommentData() == null) {
            return null;
        }
        for (CommentForChart item : this.getCommentData().getComments()) {
            if (item.getKeyComment().equalsIgnoreCase(group.getKeyComment())) {
                return item.getComments();
            }
        }
        return null;
    }

    @Override
    public PopOverChartModel getPopOverModel(int position) {
        return null;
    }

    @Override
    public PopOverChartModel getPopOverModel(Entry barEntry) {
        return null;
    }

    @Override
    public String keyBigest() {
        return this.checkBigestTargetComment(this.getTargetComment());
    }

    /**
     * Starts from the first key in the HashMap's iteration order and switches only to a strictly
     * larger list, so on ties the key met first is kept. An empty map returns null. With sizes a:2
     * and b:5, it returns b.
     */
    @Override
    public String checkBigestTargetComment(HashMap<String, ArrayList<TargetCommentDTO>> targetComment) {

        if (targetComment.isEmpty()) {
            return null;
        }
        String key = targetComment.keySet().toArray()[0].toString();
        for (Map.Entry<String, ArrayList<TargetCommentDTO>> entry : targetComment.entrySet()) {
            if (entry.getValue().size() > targetComment.get(key).size()) {
                key = entry.getKey();
            }
        }
        return key;
    }

    /**
     * Returns the target list under the largest key. When there are no target comments, the key is
     * null, and HashMap.get(null) returns null.
     */
    @Override
    public ArrayList<TargetCommentDTO> getTarget() {
        return this.getTargetComment().get(this.keyBigest());
    }

    /**
     * Reads the title comment of the column at the position directly from the chart data.
     */
    @Override
    public String getTitleComment(int position) {
        return this.getChartData().getColumns().get(position).getTitleComment();
    }
}
