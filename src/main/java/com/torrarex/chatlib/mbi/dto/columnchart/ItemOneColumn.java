/*
 * Represents one series of a column chart as read by Gson, with its title, color and entries.
 * getDataSet turns the entries into BarEntry objects placed at their list index and lines them up
 * against a shared label list by inserting empty slots. The max and min helpers feed
 * ItemColumnChartService's value range.
 */
package com.torrarex.chatlib.mbi.dto.columnchart;

import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.combinechart.BarCustomColorDataSet;
import com.torrarex.chatlib.mbi.dto.combinechart.ItemChartEntryData;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ItemOneColumn {
    @SerializedName(value = "title")
    String title;
    @SerializedName(value = "styleId")
    int styleId;
    @SerializedName(value = "color")
    String color;
    @SerializedName(value = "singleColumn")
    List<ItemChartEntryData> columns;
    /**
     * Read from the JSON key "lables" and replaced by whatever list getDataSet is given.
     */
    @SerializedName(value = "lables")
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
     * Modifies the columns list in place, so it must be mutable. A mismatch at index i inserts a
     * null there, which shifts the entry to i+1, where it is compared again. For example, labels
     * [Jan, Feb, Mar] with entries [Jan, Mar] become [Jan, null, Mar], giving an empty bar at 1
     * and Mar at 2.
     */
    public BarDataSet getDataSet(List<String> lables){
        this.lables = lables;
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            ItemChartEntryData entry = columns.get(i);
            // A null entry that was already in the list adds no BarEntry, so that x has no bar at
            // all.
            if(entry == null){
                continue;
            }
            // A label mismatch inserts an empty slot so the column lines up with the shared labels
            if(lables != null && lables.size() >= columns.size() && !entry.getLabel().equalsIgnoreCase(lables.get(i))){
                columns.add(i, null);
                entries.add(new BarEntry(i, (float[]) null));
            }else {
                entries.add(new BarEntry(i, entry.getValue()));
            }
        }
        BarCustomColorDataSet barDataSet = new BarCustomColorDataSet(entries, title);
        barDataSet.setColor((color != null) ? Utils.parseColor(color) : Color.BLACK);

        return barDataSet;
    }

    public List<String> getLabels(){
        return lables;
    }
    /**
     * Adds a line break after the second slash-separated part, so "a/b/c" becomes "a/b\n/c". A
     * string with no slash makes tmp[1] throw, and it is returned unchanged.
     */
    private String formatDateLabelWith2lines(String str){
        try {
            String[] tmp = str.split("/");
            tmp[1] += "\n";
            return  StringUtils.join(tmp, "/");

        } catch (IndexOutOfBoundsException e){

            Log.e("MPAndroidChart", e.getStackTrace().toString(), e);
        }
        return str;
    }

    /**
     * Starts from 0 and skips null entries, so a column with only negative values reports 0.
     */
    public Float getMaxValue() {
        float max = 0;
        for (ItemChartEntryData itemEntryData: columns) {
            if(itemEntryData == null){
                continue;
            }
            if(itemEntryData.getValue() > max){
                max = itemEntryData.getValue();
            }
        }
        return max;
    }
    /**
     * Starts from the first entry and returns 0 if it is null. An empty list makes get(0) throw.
     */
    public float getMinValue() {
        ItemChartEntryData firstItem = columns.get(0);
        if(firstItem == null){
            return 0;
        }
        float min = firstItem.getValue();
        for (ItemChartEntryData itemEntryData: columns) {
            if(itemEntryData == null){
                continue;
            }
            if(itemEntryData.getValue() < min){
                min = itemEntryData.getValue();
            }
        }
        return min;

    }

}
