/*
 * Holds one serializable, Gson-mapped table cell: display text, colour, type, sort text, row id,
 * optional nested chart or info data, and a cumulative flag. RadarChartUtils fills cells per edge
 * and style. The table's comparator and default sort read the type, main content, sort text and
 * flag. Some setters return the cell for chaining, others return nothing.
 */
package com.torrarex.chatlib.mbi.dto.radarchart;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.BaseItemService;
import com.torrarex.chatlib.mbi.dto.blockInfo.SubInfo;
import com.torrarex.chatlib.utils.StringUtils;

import java.io.Serializable;

public class TableCell implements Serializable {
    @SerializedName("mainContent")
    String mainContent;


    @SerializedName("increase")
    Boolean increase;

    @SerializedName("value")
    Float value;

    @SerializedName("color")
    String color;

    @SerializedName("sortValueContent")
    String sortValueContent; //dùng để sort với dữ liệu đầu vào

    @SerializedName("rowId")
    Integer rowId; // dùng để get row với sort

    /**
     * Compared case-insensitively against the TableColumnDefine constants when sizing and sorting.
     */
    @SerializedName("type")
    String type;

    @SerializedName("isAutomatic")
    Integer isAutomatic;

    @SerializedName("dataChart")
    BaseItemService dataChart;

    @SerializedName("dataInfo")
    SubInfo dataInfo;

    /**
     * Set for columns whose style header is TH_LK; the position of the first flagged cell picks
     * the table's default sort column.
     */
    @SerializedName("isLuyKe")
    private boolean isLuyKe;

    public String getMainContent() {
        // Null and the literal text "null", in any case, both read as empty, so a cell built from
        // a null point value shows and sorts as empty.
        return mainContent == null || "null".equalsIgnoreCase(mainContent) ? "" : mainContent;
    }

    public Integer isAutomatic() {
        return isAutomatic;
    }

    public TableCell setAutomatic(Integer automatic) {
        isAutomatic = automatic;
        return this;
    }

    public TableCell setMainContent(String mainContent) {
        this.mainContent = mainContent;
        return this;
    }

    public Boolean getIncrease() {
        return increase;
    }

    public TableCell setIncrease(Boolean increase) {
        this.increase = increase;
        return this;
    }

    public Float getValue() {
        return value;
    }

    public TableCell setValue(Float value) {
        this.value = value;
        return this;
    }

    public String getColor() {
        return color;
    }

    public TableCell setColor(String color) {
        this.color = color;
        return this;
    }

    public String getValueString() {
        // Returns empty text for a null value instead of "null".
        return value == null ? "" : String.valueOf(value);
    }

    public String getSortValueContent() {
        return sortValueContent;
    }

    public TableCell setSortValueContent(String sortValueContent) {
        this.sortValueContent = StringUtils.trimFull(this.mainContent);
        return this;
    }

    public Integer getRowId() {
        return rowId;
    }

    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BaseItemService getDataChart() {
        return dataChart;
    }

    public void setDataChart(BaseItemService dataChart) {
        this.dataChart = dataChart;
    }

    public SubInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(SubInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public boolean isLuyKe() {
        return isLuyKe;
    }

    public void setLuyKe(boolean luyKe) {
        isLuyKe = luyKe;
    }
}
