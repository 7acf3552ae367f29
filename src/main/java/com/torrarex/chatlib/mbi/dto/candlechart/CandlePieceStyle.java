/*
 * Style for one row of the box-plot popover. It adds a match code and a table header to the
 * inherited id, title, colour and unit. ItemCandleChartService finds a row's title by comparing
 * code with fixed strings such as MAX or MEDIAN.
 */
package com.torrarex.chatlib.mbi.dto.candlechart;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;

public class CandlePieceStyle extends GroupColumnPieceStyle {

    @SerializedName("code")
    private String code;

    @SerializedName("tableHeader")
    private String tableHeader;

    /**
     * The inherited fields keep whatever the superclass's no-argument constructor gives them.
     */
    public CandlePieceStyle(String code, String tableHeader) {
        this.code = code;
        this.tableHeader = tableHeader;
    }

    public CandlePieceStyle(Integer iD, String title, String baseColor, String unit, String code,String tableHeader) {
        super(iD, title, baseColor, unit);
        this.code = code;
        this.tableHeader = tableHeader;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTableHeader() {
        return tableHeader;
    }

    public void setTableHeader(String tableHeader) {
        this.tableHeader = tableHeader;
    }
}
