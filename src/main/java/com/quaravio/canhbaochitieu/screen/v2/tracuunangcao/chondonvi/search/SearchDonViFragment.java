/*
 * Shows a searchable list of units to pick from and hands every decision to the presenter in
 * mPresenter. initLayout styles the select-all row and sets the clear label's visibility from the
 * presenter's choice type. It also wires the keyboard search action to filtering. For levels other
 * than 5, typed text also filters live, while level 5 relies on paging through the load-more
 * listener. The view methods install an adapter, switch load-more on or off, mirror the select-all
 * state, or replace the list with a message.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search;

import android.graphics.Typeface;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * Presenter     : {@link SearchDonViPresenter} <br>
 * Interactor    : {@link SearchDonViInteractor} <br>
 * Contract      : {@link SearchDonViContract} <br>
 * INFORMATION   : Fragment tìm kiếm và chọn đơn vị.
 */
public class SearchDonViFragment extends ViewFragment<SearchDonViContract.Presenter> implements SearchDonViContract.View {
    // --- Attributes ---
    @Bind(R.id.chon_chi_tieu_rv)
    SuperRecyclerView rcvSelectTarget;
    @Bind(R.id.chon_chi_tieu_search_et)
    CEditText edSearchTarget;
    @Bind(R.id.chon_chi_tieu_clear_tv)
    TextView tvClear;
    @Bind(R.id.chon_chi_tieu_tat_ca_tsv)
    TargetSelectView tvAllUnit;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;
    @Bind(R.id.txt_not_pick_unit)
    TextView txtCannotPickUnit;

    // --- Lifecycle methods ---
    @Override
    public void initLayout() {
        super.initLayout();

        tvAllUnit.getIconTv().setVisibility(View.GONE);
        tvAllUnit.getNameTargetTv().setTypeface(null, Typeface.BOLD);
        edSearchTarget.setupSearchBar();
        if (! mPresenter.getChoiceType())
            tvClear.setVisibility(View.GONE);
        else
            tvClear.setVisibility(View.VISIBLE);

        // The keyboard search key always filters, whatever the level. At level 5 it is the only
        // way typed text reaches filterList, because handleTextChange skips filtering there.
        edSearchTarget.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    // Returning true consumes the search action. Every other action returns false
                    // and keeps the keyboard's default behaviour.
                    return true;
                }
                return false;
            }
        });
    }

    private void performSearch() {
        mPresenter.filterList(edSearchTarget.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tcnc_tim_kiem_don_vi;
    }

    // --- Static Getter ---
    public static SearchDonViFragment getInstance() {
        return new SearchDonViFragment();
    }

    @Override
    public void setupList(SearchDonViAdapter adapter) {
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), rcvSelectTarget.getRecyclerView());
        rcvSelectTarget.setAdapter(adapter);
        rcvSelectTarget.setOnScrollListener(new BaseScrollListener(imgScrollTop, rcvSelectTarget));
        // Paging is wired only when the level is 5, the same level where typing does not filter
        // live. The threshold passed with the listener is 1.
        if (mPresenter.getLevelDonVi() == 5)
            rcvSelectTarget.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                    onLoadMoreAsked();
                }
            }, 1);
        // Replaces only the bottom padding with 80 dp converted to pixels for the screen density.
        // Reading back the left, top and right values keeps them unchanged.
        rcvSelectTarget.getRecyclerView().setPadding(rcvSelectTarget.getRecyclerView().getPaddingLeft(), rcvSelectTarget.getRecyclerView().getPaddingTop(), rcvSelectTarget.getRecyclerView().getPaddingRight(), DeviceUtils.dpToPx(getViewContext(), 80));
    }

    @Override
    public void setupStationList(SearchDistrictAdapter adapter) {
        // Unlike setupList, this adds no load-more listener and leaves the padding as it is.
        // Paging for this list comes only from a later enableLoadMore call.
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), rcvSelectTarget.getRecyclerView());
        rcvSelectTarget.setAdapter(adapter);
        rcvSelectTarget.setOnScrollListener(new BaseScrollListener(imgScrollTop, rcvSelectTarget));
    }

    @Override
    public void disableLoadMore() {
        // A null listener with threshold 0 stops further onMoreAsked calls. setLoadingMore(false)
        // clears any loading state left from a page request.
        rcvSelectTarget.setupMoreListener(null, 0);
        rcvSelectTarget.setLoadingMore(false);
    }

    /**
     * Both listener setups route here, so every paging request ends in mPresenter.loadMore.
     */
    protected void onLoadMoreAsked() {
        Log.d("fragment", "onl oad more asked");
        mPresenter.loadMore();
    }

    @Override
    public void enableLoadMore() {
        // Registers the same listener and threshold as setupList, undoing disableLoadMore. Unlike
        // setupList, it does not check the level first.
        rcvSelectTarget.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                onLoadMoreAsked();
            }
        }, 1);
    }

    @Override
    public void disablePickUnit(String errorMsg) {
        // Hides the list and the scroll-to-top button and shows errorMsg in their place. Nothing
        // in this class makes them visible again.
        rcvSelectTarget.setVisibility(View.GONE);
        imgScrollTop.setVisibility(View.GONE);
        txtCannotPickUnit.setText(errorMsg);
        txtCannotPickUnit.setVisibility(View.VISIBLE);
    }

    // --- Event Methods ---
    @OnTextChanged(R.id.chon_chi_tieu_search_et)
    protected void handleTextChange(Editable editable) {
        // At level 5 typing does not filter. That list is paged, and filtering happens only
        // through the keyboard search action set up in initLayout.
        if (mPresenter.getLevelDonVi() != 5)
            mPresenter.filterList(editable.toString());
    }

    private boolean isCurrentVisible() {
        if (getFragmentManager().getFragments().get(getFragmentManager().getBackStackEntryCount() - 1) instanceof SearchDonViFragment)
            return true;
        else
            return false;
    }

    @OnClick(R.id.chon_chi_tieu_clear_tv)
    void clearChosenTargets() {
        // Delegates to the presenter, since this class keeps no selection state of its own.
        mPresenter.clearChosenTargets();
    }

    @Override
    public void updateChonTatCa(boolean status) {
        tvAllUnit.setChecked(status);
    }
}
