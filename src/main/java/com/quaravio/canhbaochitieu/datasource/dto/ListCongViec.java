/*
 * Holds a Gson-mapped list response made of a count, a job summary read from the "jobSummaries"
 * key, and the list of jobs.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListCongViec {

    int count;

    @SerializedName("jobSummaries")
    JobSumaryDTO jobSumaryDTO;

    List<CongViec> listJob;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CongViec> getListJob() {
        return listJob;
    }

    public void setListJob(List<CongViec> listJob) {
        this.listJob = listJob;
    }

    public JobSumaryDTO getJobSumaryDTO() {
        return jobSumaryDTO;
    }

    public void setJobSumaryDTO(JobSumaryDTO jobSumaryDTO) {
        this.jobSumaryDTO = jobSumaryDTO;
    }
}
