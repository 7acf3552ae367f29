/*
 * Mutable holder for one screen's current choices: a sort type string, a sort value, search
 * filters, an int status, an assignment type and a job status. Sort type, search state, status and
 * assign type each have two accessor pairs, one with an m prefix and one without. Both pairs read
 * and write the same field, so a value set through one is seen through the other.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.quaravio.Constants;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.SortValue;

public class ScreenState {

    private String mSortType;
    private SearchState mSearchState;
    /**
     * Status is a bare int that starts at 0. The sort type string and the SortValue field are set
     * separately, and nothing keeps them consistent.
     */
    private int mStatus;

    private SortValue sortValue;

    private Constants.AssignType mAssignType;

    private JobStatus mJobStatus;

    public String getmSortType() {
        return mSortType;
    }

    public void setmSortType(String mSortType) {
        this.mSortType = mSortType;
    }

    public SortValue getSortValue() {
        return sortValue;
    }

    public void setSortValue(SortValue sortValue) {
        this.sortValue = sortValue;
    }

    public SearchState getmSearchState() {
        return mSearchState;
    }

    public void setmSearchState(SearchState mSearchState) {
        this.mSearchState = mSearchState;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public Constants.AssignType getmAssignType() {

        return mAssignType;
    }

    public void setmAssignType(Constants.AssignType mAssignType) {


        this.mAssignType = mAssignType;
    }

    // Getters and Setters
    public String getSortType() {
        return mSortType;
    }

    public void setSortType(String type) {
        this.mSortType = type;
    }

    public SearchState getSearchState() {
        return mSearchState;
    }

    public void setSearchState(SearchState searchState) {
        this.mSearchState = searchState;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public JobStatus getmJobStatus() {
        return mJobStatus;
    }

    /**
     * Only this setter returns the instance for chaining; the others return void.
     */
    public ScreenState setmJobStatus(JobStatus mJobStatus) {
        this.mJobStatus = mJobStatus;
        return this;
    }

    public Constants.AssignType getAssignType() {
        return mAssignType;
    }

    public void setAssignType(Constants.AssignType assignType) {
        this.mAssignType = assignType;
    }
}
