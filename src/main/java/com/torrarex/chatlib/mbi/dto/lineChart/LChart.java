package com.torrarex.chatlib.mbi.dto.lineChart;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart whose regular, average and hidden lines arrive as separate JSON arrays. Same JSON
 * as the app's LChart, with the chat-bot line and filter types.
 */
public class LChart extends FilterMetaDataDTO {

    @SerializedName("chartTitle")
    private String chartTitle;

    @SerializedName("unit")
    private String valueUnit;

    @SerializedName("titleUnit")
    private String titleUnit;

    @SerializedName("lines")
    private List<LChartLine> lines;

    @SerializedName("avglines")
    private List<LChartLine> avgLines;

    @SerializedName("hiddenLines")
    private List<LChartLine> hiddenLines;

    public String getChartTitle() {
        return chartTitle;
    }

    public LChart setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
        return this;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public String getTitleUnit() {
        return titleUnit;
    }

    /**
     * Null when the JSON has no lines array; getAllLines never returns null.
     */
    public List<LChartLine> getLines() {
        return lines;
    }

    public LChart setLines(List<LChartLine> lines) {
        this.lines = lines;
        return this;
    }

    public List<LChartLine> getAvgLines() {
        return avgLines;
    }

    /**
     * A new list on each call: regular, then average, then hidden lines; absent arrays are skipped.
     */
    public List<LChartLine> getAllLines() {
        List<LChartLine> allLines = new ArrayList<>();
        if (lines != null) {
            allLines.addAll(lines);
        }
        if (avgLines != null) {
            allLines.addAll(avgLines);
        }
        if (hiddenLines != null) {
            allLines.addAll(hiddenLines);
        }
        return allLines;
    }
}
