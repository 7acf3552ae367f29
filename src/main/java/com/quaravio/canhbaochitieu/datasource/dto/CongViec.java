/*
 * Holds one job record as read from JSON through Gson, where each @SerializedName key maps a
 * server field onto a private field, and the "subJob" key nests further CongViec objects so jobs
 * can form a tree. The status arrives as a numeric string in mStatus; getStatus turns it into a
 * status name and getDisplayStatus turns it into a string resource label. searchText is not
 * updated by any setter: it is only rebuilt when updateSearchText is called, so callers must call
 * it again after changing the job contents, job code or service. Setters for the text and flag
 * fields return this for chaining, while the older ones return void.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.StatusKey;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CongViec {
    @SerializedName("id")
    private Long mId;

    @SerializedName("jobCode")
    private String jobCode;

    @SerializedName("location")
    private String location;

    @SerializedName("note")
    private String note;

    @SerializedName("reason")
    private String reason;

    @SerializedName("solution")
    private String solution;

    /**
     * The three flags are Boolean wrappers, so they stay null when the key is absent and unboxing
     * them without a check throws; the JSON keys must match exactly, and two of them carry a
     * leading underscore while "isAssignJobHidden" does not.
     */
    @SerializedName("_isApproveHidden")
    private Boolean isApproveHidden;

    @SerializedName("_isEditHidden")
    private Boolean isEditHidden;

    @SerializedName("isAssignJobHidden")
    private Boolean isAssignJobHidden;

    @SerializedName("updateTime")
    private String mUpdateTime;

    @SerializedName("alarm")
    private CanhBao mCanhBao;

    @SerializedName("coordinator")
    private UserDTO mNguoiGiao;

    @SerializedName("receiver")
    private UserDTO mNguoiNhan;

    /**
     * The service is deserialized straight into the Room model type, and its getName() is one of
     * the three parts of searchText.
     */
    @SerializedName("service")
    private TargetInTreeRoomModel mService;

    @SerializedName("jobContent")
    private String mJobContents;

    /**
     * Kept as the raw string from the server; getStatus and getDisplayStatus interpret it in
     * different ways.
     */
    @SerializedName("status")
    private String mStatus;

    @SerializedName("startTime")
    private String mStartTime;

    @SerializedName("endTime")
    private String mEndTime;

    @SerializedName("jobContentUpdate")
    private String mJobContentsUpdate;

    @SerializedName("transStatusmBI")
    private List<StatusKey> statusKeys;

    /**
     * A primitive long, so a missing "last_user_id" leaves it at 0 rather than null.
     */
    @SerializedName("last_user_id")
    private long giaiTrinhId;

    @SerializedName("last_user_name")
    private String giaiTrinhName;

    /**
     * Each sub-job has the same shape as its parent and may carry its own subJob list; the list is
     * null when the key is absent.
     */
    @SerializedName("subJob")
    private List<CongViec> listCongViecCon;

    @SerializedName("parentJob")
    private String parentJob;

    private String statusType;

    /**
     * Filled only by updateSearchText and never by the setters, so it goes stale when the fields
     * it is built from change.
     */
    private String searchText;

    public CongViec() {
    }

    public TargetInTreeRoomModel getmService() {
        return mService;
    }

    public CongViec setmService(TargetInTreeRoomModel mService) {
        this.mService = mService;
        return this;
    }

    public long getGiaiTrinhId() {
        return giaiTrinhId;
    }

    public void setGiaiTrinhId(long giaiTrinhId) {
        this.giaiTrinhId = giaiTrinhId;
    }

    public String getGiaiTrinhName() {
        return giaiTrinhName;
    }

    public void setGiaiTrinhName(String giaiTrinhName) {
        this.giaiTrinhName = giaiTrinhName;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public CanhBao getCanhBao() {
        return mCanhBao;
    }

    public void setCanhBao(CanhBao mCanhBao) {
        this.mCanhBao = mCanhBao;
    }

    public UserDTO getNguoiGiao() {
        return mNguoiGiao;
    }

    public void setNguoiGiao(UserDTO mNguoiGiao) {
        this.mNguoiGiao = mNguoiGiao;
    }

    public UserDTO getNguoiNhan() {
        return mNguoiNhan;
    }

    public void setNguoiNhan(UserDTO mNguoiNhan) {
        this.mNguoiNhan = mNguoiNhan;
    }

    public String getJobContents() {
        return mJobContents;
    }

    public void setJobContents(String mJobContents) {
        this.mJobContents = mJobContents;
    }

    /**
     * Parses the string as an int and maps 1 to 4 to names. Null, 0 and any other number map to
     * "ALL", for example "5" gives "ALL" and "3" gives "COMPLETED". Text that does not parse, such
     * as "abc" or " 2", throws NumberFormatException, which is logged and then falls through to
     * "ALL". "02" parses to 2 and so gives "IN_PROGRESS".
     */
    public String getStatus() {
        if (mStatus == null) return "ALL";
        try {
            int stt = Integer.parseInt(mStatus);
            if (stt == 0) return "ALL";
            if (stt == 1) return "NEW";
            if (stt == 2) return "IN_PROGRESS";
            if (stt == 3) return "COMPLETED";
            if (stt == 4) return "CLOSED";
            else {
                return "ALL";
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return "ALL";
    }

    /**
     * Compares the raw string instead of parsing it, so only exactly "1", "2" or "3" get a label.
     * "4", "0" and "02" all return an empty string even where getStatus names them. Labels are
     * resolved through App.getInstance() and not through the context argument.
     */
    public String getDisplayStatus(Context context) {
        if (mStatus == null) return "";
        switch (mStatus) {
            case "1":
                return ViewUtils.getStringFromXml(R.string.label_chua_thuc_hien, App.getInstance());
            case "2":
                return ViewUtils.getStringFromXml(R.string.label_dang_thuc_hien, App.getInstance());
            case "3":
                return ViewUtils.getStringFromXml(R.string.label_hoan_thanh, App.getInstance());
            default:
                return "";
        }
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public String getJobContentsUpdate() {
        return mJobContentsUpdate;
    }

    public void setJobContentsUpdate(String mJobContentsUpdate) {
        this.mJobContentsUpdate = mJobContentsUpdate;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }

    /**
     * Builds a new array on every call with the same three values whatever the current status is,
     * so a caller may change its copy without affecting others.
     */
    public JobStatus[] getSatusChanges() {
        JobStatus[] userChangable = new JobStatus[]{
                JobStatus.IN_PROGRESS,
                JobStatus.COMPLETED,
                JobStatus.CLOSED
        };
        return userChangable;
    }

    /**
     * Returns the list exactly as Gson built it from "transStatusmBI"; it may be null.
     */
    public List<StatusKey> getListStatusChange() {
        return statusKeys;
    }

    public String getLocation() {
        return location;
    }

    public CongViec setLocation(String location) {
        this.location = location;
        return this;
    }

    public String getNote() {
        return note;
    }

    public CongViec setNote(String note) {
        this.note = note;
        return this;
    }

    public String getReason() {
        return reason;
    }

    public CongViec setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getSolution() {
        return solution;
    }

    public CongViec setSolution(String solution) {
        this.solution = solution;
        return this;
    }

    public String getJobCode() {
        return jobCode;
    }

    public CongViec setJobCode(String jobCode) {
        this.jobCode = jobCode;
        return this;
    }

    public Boolean getEditHidden() {
        return isEditHidden;
    }

    public CongViec setEditHidden(Boolean editHidden) {
        isEditHidden = editHidden;
        return this;
    }

    public Boolean getApproveHidden() {
        return isApproveHidden;
    }

    public CongViec setApproveHidden(Boolean approveHidden) {
        isApproveHidden = approveHidden;
        return this;
    }

    public Boolean getAssignJobHidden() {
        return isAssignJobHidden;
    }

    public CongViec setAssignJobHidden(Boolean assignJobHidden) {
        isAssignJobHidden = assignJobHidden;
        return this;
    }

    public String getSearchText() {
        return searchText;
    }

    public CongViec setSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public List<CongViec> getListCongViecCon() {
        return listCongViecCon;
    }

    public void setListCongViecCon(List<CongViec> listCongViecCon) {
        this.listCongViecCon = listCongViecCon;
    }

    /**
     * Replaces a null part with "" and joins the job contents, job code and service name with "__"
     * before passing the result to StringUtils.trimFull. For example, contents "A" with no code
     * and no service gives "A____" before trimming. It returns this so it can end a setter chain.
     */
    public CongViec updateSearchText() {
        searchText = StringUtils.trimFull((mJobContents == null ? "" : mJobContents) + "__"
                + (jobCode == null ? "" : jobCode) + "__"
                + (mService == null ? "" : mService.getName()));
        return this;
    }

    public String getParentJob() {
        return parentJob;
    }

    public CongViec setParentJob(String parentJob) {
        this.parentJob = parentJob;
        return this;
    }
}
