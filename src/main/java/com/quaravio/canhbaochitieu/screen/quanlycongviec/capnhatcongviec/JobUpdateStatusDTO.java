/*
 * Carries the fields of one job-status update request: the job id as woid, the numeric status, and
 * the reason, solution and note texts. The presenter fills it through the five-argument
 * constructor, and the interactor passes it to the API call. The setters return this, so calls can
 * be chained.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec;

public class JobUpdateStatusDTO {
    private long woid;
    private int status;
    private String reason;
    private String solution;
    private String note;

    /**
     * Values are stored as given, with no checks; the presenter has already rejected a blank
     * reason or solution.
     */
    public JobUpdateStatusDTO(long woid, int status, String reason, String solution, String note) {
        this.woid = woid;
        this.status = status;
        this.reason = reason;
        this.solution = solution;
        this.note = note;
    }

    public JobUpdateStatusDTO() {

    }


    public long getWoid() {
        return woid;
    }

    /**
     * Returns this so that several setters can be chained in one expression.
     */
    public JobUpdateStatusDTO setWoid(long woid) {
        this.woid = woid;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public JobUpdateStatusDTO setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getReason() {
        return reason;
    }

    public JobUpdateStatusDTO setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getSolution() {
        return solution;
    }

    public JobUpdateStatusDTO setSolution(String solution) {
        this.solution = solution;
        return this;
    }

    public String getNote() {
        return note;
    }

    public JobUpdateStatusDTO setNote(String note) {
        this.note = note;
        return this;
    }
}
