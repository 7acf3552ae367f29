/*
 * Drives the staff-share screen. It owns the staff list and the selected-id list, gives both to
 * one adapter and listens to that adapter for selection changes. start loads staff with an empty
 * keyword, and each search clears the list, then fills it from the response unless a newer search
 * has begun. A selection change shows or hides the share button. Submitting passes the report and
 * the selected ids to the registered listener, then goes back.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share.user;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.StaffShareDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.StaffsShare;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;

import java.util.ArrayList;
import java.util.List;

public class UserSharePresenter extends Presenter<UserShareContract.View, UserShareContract.Interactor>
 implements UserShareContract.Presenter, UserShareAdapter.OnUserSelectedListener{
    private Report report;
    private List<StaffShareDTO> mStaffs = new ArrayList<>();
    private List<String> mStaffIdSelecteds = new ArrayList<>();
    /**
     * Field initializers run in declaration order, so both lists exist before the adapter captures
     * them; presenter and adapter work on the same two list objects.
     */
    private UserShareAdapter mAdapter = new UserShareAdapter(mStaffs, mStaffIdSelecteds).setOnUserSelectListener(this);
    private OnShareUserSelectedListener mOnShareUserSelectedListener;
    /**
     * Incremented per search; a response whose captured id no longer matches belongs to an older
     * search.
     */
    private int mFindStaffRequestId;

    public UserSharePresenter(ContainerView viewContext) {
        super(viewContext);
    }

    public Report getReport() {
        return report;
    }

    public UserSharePresenter setReport(Report report) {
        this.report = report;
        return this;
    }

    @Override
    public UserShareContract.View onCreateView() {
        return UserShareFragment.getInstance();
    }

    @Override
    public void start() {
        findStaff("");
    }

    @Override
    public UserShareContract.Interactor onCreateInteractor() {
        return new UserShareInteractor(this);
    }

    @Override
    public UserShareAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void findStaff(String searchKeyword) {
        // The list is emptied before the request, so old results vanish while the new search
        // loads.
        mStaffs.clear();
        mAdapter.notifyDataSetChanged();
        // Search "a" gets id 1 and then "an" gets id 2; if the reply for "a" arrives last, 1 != 2
        // and onSuccess drops it.
        final int requestId = ++mFindStaffRequestId;
        mView.showProgress();
        // Page and page size are null.
        mInteractor.findStaff(searchKeyword, null, null, new BaseCallback<StaffsShare>() {
            @Override
            public void onError(String code, String message) {
                mView.hideProgress();
                mView.showAlertDialog(message);
            }

            @Override
            public void onSuccess(StaffsShare staffsShare) {
                if (requestId != mFindStaffRequestId) return;
                mView.hideProgress();
                // A reply with a null staff list leaves the list empty after the earlier clear.
                if (staffsShare.getStaffs() != null) {
                    mStaffs.addAll(staffsShare.getStaffs());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetworkError() {
                // A lost network is reported through onError with an empty code and the
                // network-lost string as the message.
                onError("", getViewContext().getString(R.string.msg_network_lost));
            }
        });
    }

    @Override
    public void onUserSelected() {
        // The share button shows only when at least one staff id is selected.
        mView.showButtonConfirm(mStaffIdSelecteds != null && !mStaffIdSelecteds.isEmpty());
    }

    public UserSharePresenter setOnShareUserSelectedListener(OnShareUserSelectedListener listener) {
        mOnShareUserSelectedListener = listener;
        return this;
    }

    @Override
    public void submitToShare() {
        // The listener gets the same list object the adapter edits, not a copy; the screen is left
        // even when no listener is set.
        if (mOnShareUserSelectedListener != null)
            mOnShareUserSelectedListener.shareUsers(report, mStaffIdSelecteds);
        getViewContext().onBackPressed();
    }

    public interface OnShareUserSelectedListener {
        void shareUsers(Report report, List<String> mStaffIdSelecteds);
    }
}
