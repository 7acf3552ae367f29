/*
 * Holds one cell of a ranking table: a numeric value, display text, color, trend flag and optional
 * chart or info payloads. Jackson builds it through a custom deserializer rather than by matching
 * field names. TableRow later stamps each cell's rowId and type from its row and the column
 * header. The setters for the core display fields return this, so calls can be chained.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubInfo;
import com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer.TableCellDeserializer;
import com.quaravio.utils.StringUtils;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

/**
 * Jackson hands all parsing of this type to TableCellDeserializer instead of matching JSON keys to
 * fields by name.
 */
@JsonDeserialize(using = TableCellDeserializer.class)
public class TableCell implements Serializable {
    
    Float value;
    String color;
    String mainContent;
    Integer isAutomatic;
    Boolean increase;
    String sortValueContent;
    Integer rowId;
    /**
     * This is a primitive, so it reads false until setLuyKe is called.
     */
    private boolean isLuyKe;
    
    String type;
    BaseItemService dataChart;
    SubInfo dataInfo;
    
    
    /**
     * Normalises missing text to empty. Both null and the literal string "null" in any letter
     * case, for example "NULL", yield "", so callers can display the result without a null check.
     */
    public String getMainContent() {
        return mainContent == null || "null".equalsIgnoreCase(mainContent) ? "" : mainContent;
    }
    
    /**
     * Returns the boxed Integer as stored, which may be null, not a boolean.
     */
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
    
    /**
     * Gives "" for a missing value and otherwise Float.toString, so 3.5f becomes "3.5" and 10f
     * becomes "10.0".
     */
    public String getValueString(){
        return value == null ? "" : value.toString();
    }
    
    public String getSortValueContent() {
        return sortValueContent;
    }
    
    public TableCell setSortValueContent(String sortValueContent) {
        this.sortValueContent = StringUtils.trimFull(mainContent);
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
