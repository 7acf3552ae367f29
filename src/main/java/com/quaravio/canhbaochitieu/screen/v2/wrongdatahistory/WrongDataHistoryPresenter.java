/*
 * Drives the wrong-data history screen: it owns the list of groups and the one WrongDataAdapter
 * built over it, creates the fragment and the interactor, and fetches the first page when started.
 * Each loadMore asks the interactor for groups ending one day before the last loaded group. It
 * then appends the reply to the shared list and refreshes the adapter. The back and close flags
 * are set through chained setters before the view reads them.
 */
package com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory;

import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.WrongDataDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WrongDataHistoryPresenter extends Presenter<WrongDataHistoryContract.View, WrongDataHistoryContract.Interactor>
    implements WrongDataHistoryContract.Presenter {

    private WrongDataAdapter mAdapter;
    private List<WrongDataDTO> mData;
    private boolean isExpanseAll = false;
    private boolean showBackButton;
    private boolean showCloseButton;

    public WrongDataHistoryPresenter(ContainerView containerView) {
        super(containerView);
        mData = new ArrayList<>();
        // The adapter keeps this same list, so appending to mData in onSuccess is what makes the
        // new rows appear after notifyDataSetChanged.
        mAdapter = new WrongDataAdapter(mData);
    }

    @Override
    public WrongDataHistoryContract.View onCreateView() {
        return WrongDataHistoryFragment.getInstance();
    }

    @Override
    public void start() {
        loadMore();
    }

    @Override
    public WrongDataHistoryContract.Interactor onCreateInteractor() {
        return new WrongDataHistoryInteractor(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void loadMore() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Long startDate = calendar.getTimeInMillis();
        if (!mData.isEmpty()) {
            // When data is loaded, the end bound moves to one day (86400000 ms) before the last
            // group's date. For a last date of 1000000000 the request ends at 913600000. When
            // nothing is loaded, the request ends at this time tomorrow.
            startDate = mData.get(mData.size() - 1).getDate() - 86400000L;
        }
        mInteractor.getListWrongData(null, startDate, new BaseCallback<List<WrongDataDTO>>() {
            @Override
            public void onSuccess(List<WrongDataDTO> response) {
                if (mData != null) {
                    mData.addAll(response);
                    if (mData.size() > 0) {
                        // After every successful page the first group is marked as expanded, so
                        // the top group opens by default.
                        mData.get(0).setExpanse(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String message) {
                if (getViewContext() != null) {
                    Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void back() {
        if (mContainerView != null) {
            mContainerView.back();
        } else {
            getViewContext().onBackPressed();
        }
    }

    @Override
    public boolean isShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public WrongDataHistoryPresenter setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }

    public WrongDataHistoryPresenter setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }
}
