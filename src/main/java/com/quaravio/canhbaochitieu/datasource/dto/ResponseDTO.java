/*
 * Generic response envelope. Gson fills errorCode, errorMessage, a typed content payload,
 * dataVersion, and allNewCount, which is read from the JSON key "totalElements". The type
 * parameter T decides how content is typed, so one class wraps any payload.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class ResponseDTO<T> {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorMessage")
    private String errorMessage;
    @SerializedName("content")
    private T content;
    /**
     * contentStr has no SerializedName, so it keeps its own field name; it is a separate string
     * slot and is never derived from content.
     */
    private String contentStr;
    @SerializedName("dataVersion")
    private String dataVersion;
    /**
     * Because this is an int, a response without totalElements leaves it at 0 rather than null.
     */
    @SerializedName("totalElements")
    private int allNewCount;

    public ResponseDTO() {
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public int getAllNewCount() {
        return allNewCount;
    }

    public void setAllNewCount(int allNewCount) {
        this.allNewCount = allNewCount;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * The chaining setters return the raw ResponseDTO type, so after a chained call the compiler
     * loses T and getContent on that result returns Object.
     */
    public ResponseDTO setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ResponseDTO setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public T getContent() {
        return content;
    }

    public ResponseDTO setContent(T content) {
        this.content = content;
        return this;
    }

    public String getContentStr() {
        return contentStr;
    }

    public ResponseDTO setContentStr(String contentStr) {
        this.contentStr = contentStr;
        return this;
    }
}
