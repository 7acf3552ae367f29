/*
 * Shows a share tab as a vertical list backed by the presenter's adapter, plus a message shown
 * when the list is empty.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.RecyclerUtils;

public class ShareGroupFragment extends ViewFragment<ShareGroupContract.Presenter> implements ShareGroupContract.View {
    @Bind(R.id.share_group_rv)
    RecyclerView mShareGroupRv;
    @Bind(R.id.share_group_empty_tv)
    TextView mEmptyTv;

    public static ShareGroupFragment getInstance() {
        return new ShareGroupFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_group;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mShareGroupRv);
        // The presenter creates its adapter in setTypeShare, so that call has to come before the
        // layout is set up.
        mShareGroupRv.setAdapter(mPresenter.getAdapter());
    }

    @Override
    public void showEmpty(boolean empty) {
        // GONE rather than INVISIBLE means the message takes no space when there are shares.
        mEmptyTv.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
