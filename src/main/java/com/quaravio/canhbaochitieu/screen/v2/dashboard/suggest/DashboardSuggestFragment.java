/*
 * Shows one dashboard suggestion as a title above a vertical, divided list whose rows come from
 * the presenter's adapter, and closes itself when the accept button is tapped.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.suggest;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.RecyclerUtils;

public class DashboardSuggestFragment extends ViewFragment<DashboardSuggestContract.Presenter> implements DashboardSuggestContract.View {

    public static DashboardSuggestFragment getInstance() {
        return new DashboardSuggestFragment();
    }

    @Bind(R.id.title_tv)
    TextView mTitleTv;

    @Bind(R.id.suggestion_rv)
    RecyclerView mSuggestionRv;

    /**
     * Tapping accept acts like the back key, so the screen closes without an item being chosen.
     */
    @OnClick(R.id.accept_tv)
    public void back() {
        getViewContext().onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dashboard_suggest;
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // The presenter must be attached and the views bound before this runs, because both the
        // title and the adapter are read from the presenter.
        mTitleTv.setText(mPresenter.getSuggestion().getTitle());

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mSuggestionRv);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getViewContext(), DividerItemDecoration.VERTICAL);
        mSuggestionRv.addItemDecoration(dividerItemDecoration);
        mSuggestionRv.setAdapter(mPresenter.getAdapter());
    }
}
