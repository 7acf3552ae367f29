/*
 * Hosts the unit picker. initLayout gets the two list adapters from the presenter and attaches
 * them. A debounced text watcher then shows either the full tree or the search results, depending
 * on whether the box is empty.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.chondonvitapdoan;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchUnitsCorpFragment extends ViewFragment<SearchUnitsCorpContract.Presenter> implements SearchUnitsCorpContract.View {
    private Handler mHandler;

    public static SearchUnitsCorpFragment getInstance() {
        return new SearchUnitsCorpFragment();
    }

    @Bind(R.id_2.search_units_et)
    CEditText mSearchUnitCorpEt;

    @Bind(R.id_2.units_corp_rv)
    SuperRecyclerView mUnitsCorpRv;

    @Bind(R.id_2.units_corp_search_rv)
    SuperRecyclerView mUnitsCorpSearchRv;

    @Override
    public void initLayout() {
        super.initLayout();
        // Created before the watcher is added, because every text change posts on it.
        mHandler = new Handler();
        mSearchUnitCorpEt.setupSearchBar();
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mUnitsCorpRv.getRecyclerView());
        // Adds 80 dp of bottom padding, converted to pixels for the device density, below the last
        // row.
        mUnitsCorpRv.getRecyclerView().setPadding(0, 0, 0, DeviceUtils.dpToPx(getViewContext(), 80));
        mUnitsCorpRv.setAdapter(mPresenter.getUnitsCorpAdapter());

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mUnitsCorpSearchRv.getRecyclerView());
        mUnitsCorpSearchRv.getRecyclerView().setPadding(0, 0, 0, DeviceUtils.dpToPx(getViewContext(), 80));
        mUnitsCorpSearchRv.setAdapter(mPresenter.getUnitsCorpSearchAdapter());

        mSearchUnitCorpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Debounce: only search once typing has paused
                mHandler.removeCallbacksAndMessages(null);
                // Pending callbacks are removed first, so only the last edit within 1500 ms leads
                // to a search. The runnable reads the editable when it runs, so it sees the latest
                // text.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, typing "ha" and pausing 1.5 seconds runs one search for
                        // "ha". Clearing the box restores the tree list without calling the
                        // presenter.
                        if (editable.toString().isEmpty()) {
                            mUnitsCorpRv.setVisibility(android.view.View.VISIBLE);
                            mUnitsCorpSearchRv.setVisibility(android.view.View.GONE);
                        } else {
                            mUnitsCorpRv.setVisibility(android.view.View.GONE);
                            mUnitsCorpSearchRv.setVisibility(android.view.View.VISIBLE);
                            mPresenter.searchUnitCorp(editable.toString());
                        }
                    }
                }, 1500);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_units_corp;
    }
}
