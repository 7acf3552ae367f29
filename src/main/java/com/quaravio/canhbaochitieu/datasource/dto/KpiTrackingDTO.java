/*
 * Holds one API timing record: access time as text, API name, server and client execution times as
 * ints, user name and error code. It has only plain getters and setters.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

public class KpiTrackingDTO {

    String timeAccess;
    String api;
    /**
     * The two execution times are plain ints; nothing here fixes their unit or checks their range.
     */
    int timeExecutedOnServer;
    int timeExecutedOnClient;
    String username;
    String errorCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getTimeExecutedOnServer() {
        return timeExecutedOnServer;
    }

    public void setTimeExecutedOnServer(int timeExecutedOnServer) {
        this.timeExecutedOnServer = timeExecutedOnServer;
    }

    public int getTimeExecutedOnClient() {
        return timeExecutedOnClient;
    }

    public void setTimeExecutedOnClient(int timeExecutedOnClient) {
        this.timeExecutedOnClient = timeExecutedOnClient;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }



    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getTimeAccess() {
        return timeAccess;
    }

    public void setTimeAccess(String timeAccess) {
        this.timeAccess = timeAccess;
    }
}
