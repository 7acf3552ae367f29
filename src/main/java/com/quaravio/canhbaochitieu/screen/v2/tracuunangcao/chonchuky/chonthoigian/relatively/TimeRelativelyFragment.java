/*
 * Fragment view for the relative time screen: it inflates fragment_time_relatively and shows the
 * presenter's adapter in a vertical list. It keeps no data of its own; rows and selection live in
 * the presenter's adapter.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.relatively;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;

public class TimeRelativelyFragment extends ViewFragment<TimeRelativelyContract.Presenter> implements TimeRelativelyContract.View {

    @Bind(R.id.relative_time_rv)
    RecyclerView mRelativeTimeRv;

    public static TimeRelativelyFragment getInstance() {
        return new TimeRelativelyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_relatively;
    }

    @Override
    public void initLayout() {
        super.initLayout();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getViewContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end fills the list from the bottom, so the last rows stay in view when
        // the list first appears.
        layoutManager.setStackFromEnd(true);
        mRelativeTimeRv.setLayoutManager(layoutManager);

        // The presenter must be attached before initLayout runs, because its adapter is fetched
        // here without a null check.
        mRelativeTimeRv.setAdapter(mPresenter.getAdapter());

    }
}
