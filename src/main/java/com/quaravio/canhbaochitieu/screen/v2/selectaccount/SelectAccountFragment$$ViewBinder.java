/*
 * Binds SelectAccountFragment's accounts_rv recycler view to mAccountsRv, and nulls it on unbind
 * so the fragment keeps no stale view.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectaccount;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class SelectAccountFragment$$ViewBinder<T extends SelectAccountFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.accounts_rv, "field 'mAccountsRv'");
        target.mAccountsRv = finder.castView(view, R.id.accounts_rv, "field 'mAccountsRv'");
    }

    @Override
    public void unbind(T target) {
        target.mAccountsRv = null;
    }
}
