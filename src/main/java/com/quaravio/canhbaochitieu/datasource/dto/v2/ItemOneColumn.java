/*
 * Holds one bar series read by Gson, with columns under "singleColumn", and turns it into a bar
 * dataset whose x positions line up with a shared label list. getDataSet may insert null
 * placeholders into columns, so it changes this object, and the min and max helpers skip those
 * nulls.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import android.graphics.Color;
import android.util.Log;

import com.quaravio.canhbaochitieu.customchart.combine.BarCustomColorDataSet;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ItemOneColumn {
    int styleId;
    String color;
    String title;
    @SerializedName("singleColumn")
    List<ItemChartEntryData> columns;

    List<String> lables;

    private float minValue;

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<ItemChartEntryData> getColumns() {
        return columns;
    }

    public void setColumns(List<ItemChartEntryData> columns) {
        this.columns = columns;
    }

    /**
     * Entry x is the column position i. Alignment happens only while labels are at least as many
     * as columns. On a mismatch, a null is inserted at i and an empty entry is added, so the same
     * column is compared again with the next label. Example: labels Jan, Feb, Mar and columns Feb,
     * Mar become null, Feb, Mar with entries at x 0, 1 and 2.
     */
    public BarDataSet getDataSet(List<String> labels) {
        this.lables = labels;
        List<BarEntry> entries = new ArrayList<>();
        BarEntry item;
        for (int i = 0; i < columns.size(); i++) {
            ItemChartEntryData currItem = columns.get(i);
            if (currItem == null) continue;

            // a column that doesn't match the label at this position is shifted right by an empty entry
            if (labels != null && labels.size() >= columns.size()) {
                // xLabel is compared when present; otherwise label is used.
                if (!StringUtils.isEmpty(currItem.getxLabel())) {
                    if (!currItem.getxLabel().equalsIgnoreCase(labels.get(i))) {
                        columns.add(i, null);
                        BarEntry nullItem = new BarEntry(i, null);
                        entries.add(nullItem);
                        continue;
                    }
                } else if (!currItem.getLabel().equalsIgnoreCase(labels.get(i))) {
                    columns.add(i, null);
                    BarEntry nullItem = new BarEntry(i, null);
                    entries.add(nullItem);
                    continue;
                }
            }

            item = new BarEntry(i, currItem.getValue());
            entries.add(item);
        }

        BarCustomColorDataSet dataSet = new BarCustomColorDataSet(entries, title);
        // A missing colour falls back to black.
        dataSet.setColor(this.color == null ? Color.BLACK : ViewUtils.parseColor(this.color));
        return dataSet;
    }

    public List<String> getLabels() {
        return lables;
    }

    /**
     * Adds a line break after the second slash-separated part, e.g. "01/02/2020" becomes
     * "01/02\n/2020". Input without a slash makes dateArr[1] throw, and the input is returned
     * unchanged.
     */
    private String formatDateLabelWith2lines(String dateStr) {
        try {
            String[] dateArr = dateStr.split("/");
            dateArr[1] += "\n";
            return StringUtils.join(dateArr, "/");
        } catch (IndexOutOfBoundsException e) {
            Log.e("MPAndroidChart", e.getStackTrace().toString(), e);
            return dateStr;
        }
    }

    public Float getMaxValue() {
        // Starts at 0, so all-negative values return 0.
        Float maxValue = 0f;
        for (ItemChartEntryData single : columns) {
            if (single == null) continue;
            if (single.getValue() > maxValue)
                maxValue = single.getValue();
        }
        return maxValue;
    }

    public float getMinValue() {
        // Starts from the first column, so a null first column returns 0 even if later columns
        // exist, and an empty list makes get(0) throw.
        ItemChartEntryData single = columns.get(0);
        if (single == null) return 0f;
        float minValue = single.getValue();
        for (ItemChartEntryData item : columns) {
            if (item == null) continue;
            if (item.getValue() < minValue)
                minValue = item.getValue();
        }
        return minValue;
    }
}
