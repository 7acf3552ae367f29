/*
 * Shows one cycle's product analysis results in a vertical list fed by the presenter's adapter,
 * with a search header and two panels that switch between empty and content. The generated binder
 * fills the annotated fields, and initLayout then wires the list to the presenter. After each
 * query the presenter drives the screen through updateViewNoData and updateSearchView.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.cyclegroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;

public class CycleGroupProductFragment extends ViewFragment<CycleGroupProductContract.Presenter>
        implements CycleGroupProductContract.View {

    @Bind(R.id.ptsp_search)
    TraCuuSoLieuSearchView mSearchView;

    @Bind(R.id.product_class_rv)
    RecyclerView mProductClassRv;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    @Bind(R.id.no_data)
    View mNoData;

    @Bind(R.id.has_data)
    View mHasData;

    /**
     * A tap on the search icon is forwarded to the presenter, which opens the filter screen.
     */
    @OnClick(R.id.search_iv)
    public void search() {
        mPresenter.search();
    }

    public static CycleGroupProductFragment getInstance() {
        return new CycleGroupProductFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cycle_group_product;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        RecyclerUtils.setupVerticalRecyclerView(this.getViewContext(), mProductClassRv);
        // The adapter is the presenter's own instance, because the presenter refills the list it
        // wraps and notifies it; no adapter is created here.
        mProductClassRv.setAdapter(this.mPresenter.getAdapter());
        // The scroll listener is given the scroll-to-top button together with the list it watches.
        mProductClassRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mProductClassRv));
    }

    @Override
    public void updateViewNoData(boolean hasNoData) {
        // Exactly one panel is visible at a time: true shows the empty panel and hides the
        // content, and false does the reverse.
        if (hasNoData) {
            this.mNoData.setVisibility(View.VISIBLE);
            this.mHasData.setVisibility(View.GONE);
        } else {
            this.mNoData.setVisibility(View.GONE);
            this.mHasData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param title           title of product
     * @param contentSearch   info data is search
     * @param isDefaultSearch whether the search equals the default search
     */
    @Override
    public void updateSearchView(String title, String contentSearch, boolean isDefaultSearch) {
        mSearchView.setTitle(title);
        mSearchView.setContentSearch(contentSearch);
        // The has-search flag is the inverse of isDefaultSearch, so the header marks a search only
        // when the current filter differs from the default.
        mSearchView.setHasSearch(!isDefaultSearch);
    }
}
