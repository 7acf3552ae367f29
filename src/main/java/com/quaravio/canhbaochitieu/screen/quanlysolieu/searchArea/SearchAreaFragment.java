/*
 * Shows the screen as a fragment inflated from fragment_search_area. Back and done clicks go
 * straight to the presenter held in mPresenter, a field inherited from ViewFragment.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.searchArea;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;

public class SearchAreaFragment extends ViewFragment<SearchAreaContract.Presenter> implements SearchAreaContract.View {
    /**
     * Returns a new fragment on each call, with no arguments bundle set.
     */
    public static SearchAreaFragment getInstance() {
        return new SearchAreaFragment();
    }

    @Bind(R.id.title_tv)
    TextView mTitleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_area;
    }

    @OnClick(R.id.back_img)
    void backClicked(){
        mPresenter.backClicked();
    }

    @OnClick(R.id.done_tv)
    void doneClicked(){
        mPresenter.doneClicked();
    }
}
