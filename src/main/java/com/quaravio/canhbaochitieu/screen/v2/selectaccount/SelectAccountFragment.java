/*
 * The view side of the screen: inflates fragment_select_account, lays out mAccountsRv vertically
 * and fills it with the presenter's adapter.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectaccount;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.RecyclerUtils;

public class SelectAccountFragment extends ViewFragment<SelectAccountContract.Presenter>
        implements SelectAccountContract.View {
    @Bind(R.id.accounts_rv)
    RecyclerView mAccountsRv;


    public static SelectAccountFragment getInstance() {
        return new SelectAccountFragment();
    }

    @Override
    public void initLayout() {
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mAccountsRv);
        // Needs mPresenter assigned and mAccountsRv bound before initLayout runs; the rows come
        // from the presenter's list.
        mAccountsRv.setAdapter(mPresenter.getAdapter());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_account;
    }
}
