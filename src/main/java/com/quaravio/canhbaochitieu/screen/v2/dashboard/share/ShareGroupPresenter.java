/*
 * Keeps the share list that the adapter displays, loads it through the interactor and handles the
 * adapter's button clicks. setTypeShare must run before the view asks for the adapter, since it
 * builds the adapter over mShares; start loads only when setLoadFirstime(true) was given. initData
 * fetches only while firstLoad is true and clears it at once, so repeated starts do not refetch,
 * while a failed load sets it back so a later call retries. Each action shows progress, then
 * ActionCallback reloads this tab on success and may re-arm another tab through
 * OnUpdateTabShareListener.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ShareGroupDTO;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype.OnUpdateTabShareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One share tab of the group-type screen. Type 0 lists the groups shared with the user, who can
 * accept or refuse them; type 1 lists the user's own shares, which can be unshared or deleted.
 * Like the my-groups tab, data loads once until setFirstLoad(true) re-arms it.
 */
public class ShareGroupPresenter extends Presenter<ShareGroupContract.View, ShareGroupContract.Interactor>
        implements ShareGroupContract.Presenter, ShareGroupAdapter.OnShareActionListener {
    private int typeShare;
    private boolean mLoadFirstime;
    /**
     * True means the next initData call fetches; it starts true so the first call loads.
     */
    private boolean firstLoad = true;
    private OnUpdateTabShareListener onUpdateTabShareListener;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final List<ShareGroupDTO> mShares = new ArrayList<>();
    private ShareGroupAdapter mAdapter;

    public ShareGroupPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public ShareGroupContract.View onCreateView() {
        return ShareGroupFragment.getInstance();
    }

    @Override
    public ShareGroupContract.Interactor onCreateInteractor() {
        return new ShareGroupInteractor(this);
    }

    @Override
    public void start() {
        if (mLoadFirstime) {
            initData();
        }
    }

    public ShareGroupPresenter setTypeShare(int typeShare) {
        this.typeShare = typeShare;
        // Each call builds a new adapter over mShares, with this presenter as its click listener.
        mAdapter = new ShareGroupAdapter(mShares, typeShare).setOnShareActionListener(this);
        return this;
    }

    public ShareGroupPresenter setLoadFirstime(boolean loadFirstime) {
        mLoadFirstime = loadFirstime;
        return this;
    }

    public ShareGroupPresenter setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
        return this;
    }

    public ShareGroupPresenter setOnUpdateTabShareListener(OnUpdateTabShareListener listener) {
        onUpdateTabShareListener = listener;
        return this;
    }

    @Override
    public ShareGroupAdapter getAdapter() {
        return mAdapter;
    }

    public void initData() {
        if (!firstLoad) {
            return;
        }
        // Cleared before the request, so a second call while it is in flight returns early.
        firstLoad = false;
        mView.showProgress();
        mInteractor.getShares(typeShare, new BaseCallback<List<ShareGroupDTO>>() {
            @Override
            public void onSuccess(List<ShareGroupDTO> body) {
                mView.hideProgress();
                mShares.clear();
                // body is copied into mShares; onContentNull routes here with an empty list, which
                // shows the empty message.
                mShares.addAll(body);
                mAdapter.notifyDataSetChanged();
                mView.showEmpty(mShares.isEmpty());
            }

            @Override
            public void onContentNull() {
                // A reply without content is treated as an empty list.
                onSuccess(new ArrayList<ShareGroupDTO>());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Re-arms loading so the next initData retries the fetch.
                firstLoad = true;
                mView.hideProgress();
                mView.showAlertDialog(errorMessage);
            }

            @Override
            public void onNetworkError() {
                // Network loss reuses the error path with a local message and an empty code.
                onError("", getViewContext().getString(R.string.msg_network_lost));
            }
        });
    }

    /**
     * Deletes every share the user made; the tab reloads afterwards.
     */
    public void deleteAll() {
        List<String> ids = new ArrayList<>();
        for (ShareGroupDTO share : mShares) {
            ids.add(share.getShareId());
        }
        // With no shares, no request is sent and no progress is shown.
        if (!ids.isEmpty()) {
            mView.showProgress();
            // Example: shares with ids a, b and c go out as "a,b,c" in one delete call.
            mInteractor.delete(android.text.TextUtils.join(",", ids), new ActionCallback(-1));
        }
    }

    @Override
    public void onAccept(ShareGroupDTO share) {
        mView.showProgress();
        // An accepted group joins the user's own groups, so that tab reloads too.
        mInteractor.accept(share.getShareId(), new ActionCallback(0));
    }

    @Override
    public void onRefuse(ShareGroupDTO share) {
        mView.showProgress();
        mInteractor.refuse(share.getShareId(), new ActionCallback(-1));
    }

    @Override
    public void onUnshare(ShareGroupDTO share) {
        mView.showProgress();
        mInteractor.unshare(share.getGroupId(), share.getUserId(), new ActionCallback(-1));
    }

    @Override
    public void onDelete(ShareGroupDTO share) {
        mView.showProgress();
        mInteractor.delete(share.getShareId(), new ActionCallback(-1));
    }

    /**
     * After an action succeeds this tab reloads, and the tab at otherTab (if not -1) is re-armed.
     */
    private class ActionCallback extends BaseCallback<Object> {
        private final int otherTab;

        ActionCallback(int otherTab) {
            this.otherTab = otherTab;
        }

        @Override
        public void onSuccess(Object body) {
            // The reply body is ignored; success and an empty reply both lead to the reload below.
            onContentNull();
        }

        @Override
        public void onContentNull() {
            mView.hideProgress();
            if (otherTab >= 0 && onUpdateTabShareListener != null) {
                onUpdateTabShareListener.onUpdateTabShare(otherTab);
            }
            // Set before initData, which would otherwise return early because the earlier load
            // cleared it.
            firstLoad = true;
            initData();
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            // A failed action keeps the current list and does not reload.
            mView.hideProgress();
            mView.showAlertDialog(errorMessage);
        }

        @Override
        public void onNetworkError() {
            onError("", getViewContext().getString(R.string.msg_network_lost));
        }
    }
}
