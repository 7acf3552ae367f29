/*
 * One page of staff results: the page number and total as Strings, and the StaffShareDTO entries
 * under the staffs key. Setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaffsShare {

    /**
     * Both pageNum and total are text, so callers must parse them before any arithmetic, such as
     * computing the next page.
     */
    @SerializedName("pageNum")
    private String pageNum;

    @SerializedName("total")
    private String total;

    @SerializedName("staffs")
    private List<StaffShareDTO> mStaffs;

    public String getPageNum() {
        return pageNum;
    }

    public StaffsShare setPageNum(String pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public String getTotal() {
        return total;
    }

    public StaffsShare setTotal(String total) {
        this.total = total;
        return this;
    }

    public List<StaffShareDTO> getStaffs() {
        return mStaffs;
    }

    public StaffsShare setStaffs(List<StaffShareDTO> mStaffs) {
        this.mStaffs = mStaffs;
        return this;
    }
}
