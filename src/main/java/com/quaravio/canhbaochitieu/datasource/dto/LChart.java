/*
 * Describes a line chart read by Gson: title, value unit, title unit, and three line lists for
 * regular, average and hidden lines. Most setters return this for chaining. setTitleUnit and
 * setHiddenLines return nothing.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LChart extends FilterMetaDataDTO {

    @SerializedName("chartTitle")
    private String chartTitle;

    /**
     * The JSON key "unit" fills valueUnit.
     */
    @SerializedName("unit")
    private String valueUnit;


    @SerializedName("titleUnit")
    private String titleUnit;

    @SerializedName("lines")
    private List<LChartLine> lines;
    /**
     * The JSON key is lower-case "avglines", while the field is avgLines.
     */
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

    public LChart setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
        return this;
    }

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

    public LChart setAvgLines(List<LChartLine> avgLines) {
        this.avgLines = avgLines;
        return this;
    }

    public String getTitleUnit() {
        return titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    /**
     * Returns a new list each call holding the regular, then the average, then the hidden lines.
     * Null lists are skipped, so the result is never null and is empty when all three are missing.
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

    public List<LChartLine> getHiddenLines() {
        return hiddenLines;
    }

    public void setHiddenLines(List<LChartLine> hiddenLines) {
        this.hiddenLines = hiddenLines;
    }
}
