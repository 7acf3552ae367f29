/*
 * Maps a job summary from JSON into five JobSumaryItem buckets (new, in progress, closed, all and
 * complete) with plain getters and setters.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class JobSumaryDTO {


    /**
     * jobsSummaryNew
     * jobsSummaryInProgress:
     * jobsSummaryClosed
     * jobsSummaryAll
     */
    @SerializedName("jobsSummaryNew")
    JobSumaryItem jobsSummaryNew;

    @SerializedName("jobsSummaryInProgress")
    JobSumaryItem jobsSummaryInProgress;

    @SerializedName("jobsSummaryClosed")
    JobSumaryItem jobsSummaryClosed;

    @SerializedName("jobsSummaryAll")
    JobSumaryItem jobsSummaryAll;

    /**
     * The JSON key "jobsSummaryComplete" maps to a field spelled jobSumaryComplete, so the getter
     * and setter keep that spelling.
     */
    @SerializedName("jobsSummaryComplete")
    JobSumaryItem jobSumaryComplete;


    public JobSumaryItem getJobsSummaryNew() {
        return jobsSummaryNew;
    }

    public void setJobsSummaryNew(JobSumaryItem jobsSummaryNew) {
        this.jobsSummaryNew = jobsSummaryNew;
    }

    public JobSumaryItem getJobsSummaryInProgress() {
        return jobsSummaryInProgress;
    }

    public void setJobsSummaryInProgress(JobSumaryItem jobsSummaryInProgress) {
        this.jobsSummaryInProgress = jobsSummaryInProgress;
    }

    public JobSumaryItem getJobsSummaryClosed() {
        return jobsSummaryClosed;
    }

    public void setJobsSummaryClosed(JobSumaryItem jobsSummaryClosed) {
        this.jobsSummaryClosed = jobsSummaryClosed;
    }

    public JobSumaryItem getJobsSummaryAll() {
        return jobsSummaryAll;
    }

    public void setJobsSummaryAll(JobSumaryItem jobsSummaryAll) {
        this.jobsSummaryAll = jobsSummaryAll;
    }

    public JobSumaryItem getJobSumaryComplete() {
        return jobSumaryComplete;
    }

    /**
     * Unlike the other setters, this one returns this so calls can be chained.
     */
    public JobSumaryDTO setJobSumaryComplete(JobSumaryItem jobSumaryComplete) {
        this.jobSumaryComplete = jobSumaryComplete;
        return this;
    }
}
