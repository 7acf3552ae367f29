/*
 * Extends GroupColumnPieceStyle with a code and a table header; the six-argument constructor
 * passes value, title, color and objectId to the parent and keeps the last two itself.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

public class CandlePieceStyle extends GroupColumnPieceStyle {

    private String code;

    private String tableHeader;

    /**
     * Leaves the parent fields to the parent's no-argument constructor.
     */
    public CandlePieceStyle(String code, String tableHeader) {
        this.code = code;
        this.tableHeader = tableHeader;
    }

    public CandlePieceStyle(Integer value, String title, String color, String objectId, String code, String tableHeader) {
        super(value, title, color, objectId);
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
