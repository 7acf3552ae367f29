/*
 * Shows the search field and the product list and sends each query to the presenter. Typing calls
 * handleTextChange, and the keyboard's search action calls performSearch; both pass the full text
 * to filterList, which delays the actual filtering. The presenter's start picks initRecyclerView
 * or showNoData. initRecyclerView reads the adapter from the presenter, so that adapter must
 * already exist.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham.search;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTextChanged;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchProductFragment extends ViewFragment<SearchProductContract.Presenter> implements SearchProductContract.View {

    @Bind(R.id.chon_san_pham_rv)
    SuperRecyclerView mSuperRecyclerView;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    @Bind(R.id.chon_san_pham_search_et)
    CEditText mSearchSanPhamEt;

    @Bind(R.id.view_product_available)
    View layoutProduct;

    @Bind(R.id.txt_disable_content)
    View txtNoData;

    public static SearchProductFragment getInstance() {
        return new SearchProductFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        mSearchSanPhamEt.setupSearchBar();
        mSearchSanPhamEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true marks the search action as handled. Other actions return false
                // and keep their default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // The list container and the no-data text are shown one at a time, and showNoData sets the
        // opposite state.
        layoutProduct.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);
        RecyclerUtils.setupVerticalRecyclerView(getActivity(), mSuperRecyclerView.getRecyclerView());
        mSuperRecyclerView.setAdapter(mPresenter.getAdapter());
        mSuperRecyclerView.setOnScrollListener(new BaseScrollListener(imgScrollTop, mSuperRecyclerView));
    }

    @Override
    public void showNoData() {
        layoutProduct.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
    }

    @OnTextChanged(R.id.chon_san_pham_search_et)
    protected void handleTextChange(Editable s) {
        mPresenter.filterList(s.toString());
    }

    /**
     * Sends the current text again when the search key is pressed. The presenter's delay still
     * applies, so filtering does not happen at once.
     */
    private void performSearch() {
        mPresenter.filterList(mSearchSanPhamEt.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }
}
