/*
 * Shows a searchable, pull-to-refresh, paged list of staff and hands every user action to the
 * presenter. The search field triggers a reload on the keyboard search action or when it is
 * emptied; swipe-refresh and the reload hook reload from the start; reaching the end of the list
 * asks for the next page. The presenter answers by calling back into hideRefresh,
 * afterGetListUsers and enableLoadmore, which switch the recycler's refresh spinner and load-more
 * listener on or off. beforeGetListUser re-arms load-more on each refresh.
 */
package com.quaravio.canhbaochitieu.screen.taoviec.nhanvien;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.screen.taoviec.nhanvien.adapter.NhanVienAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchNhanVienFragment extends ViewFragment<SearchNhanVienContract.Presenter> implements SearchNhanVienContract.View, SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    @Bind(R.id.ca_nhan_rv)
    SuperRecyclerView mCanhanRv;

    @Bind(R.id.ca_nhan_search_et)
    CEditText mSearchEt;

    @Bind(R.id.ca_nhan_xong_tv)
    TextView tvDone;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    @Override
    public void initLayout() {
        super.initLayout();
        mSearchEt.setupSearchBar();
        RecyclerUtils.setupVerticalRecyclerView(getContext(), mCanhanRv.getRecyclerView());
        mCanhanRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter belongs to the presenter, so the presenter fills and refreshes it while this
        // fragment only displays it; mPresenter must already be set when initLayout runs.
        mCanhanRv.setAdapter(mPresenter.getUserAdapter());
        mCanhanRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mCanhanRv));
        mCanhanRv.setLoadingMore(true);
        mCanhanRv.setRefreshListener(this);
        mCanhanRv.setupMoreListener(this, 1);

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searching from the keyboard restarts from the first page with the typed
                    // text, then hides the keyboard; returning true consumes the action.
                    mPresenter.getListUser(mSearchEt.getText().toString(), true);
                    ViewUtils.hideKeyBoard(getViewContext());
                    return true;
                }
                return false;
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the field reloads automatically, with an empty query that restores
                // the unfiltered list; typing text alone sends nothing until the search action.
                if (s.toString().isEmpty()) {
                    mPresenter.getListUser("", true);
                }
            }
        });
    }

    @Override
    protected void onReloadData() {
        onRefresh();
    }

    @OnClick(R.id.ca_nhan_clear_tv)
    void clearChosenUser() {
        mPresenter.clearChosenUser();
    }

    @OnClick(R.id.ca_nhan_quay_lai_tv)
    void back() {
        mPresenter.back();
    }


    @Override
    public void onRefresh() {
        beforeGetListUser();
        // The spinner is shown and load-more re-armed first, because an earlier short page may
        // have removed the load-more listener.
        mPresenter.getListUser(mSearchEt.getText().toString(), true);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Passing false makes the presenter append the next page after the rows it already holds.
        mPresenter.getListUser(mSearchEt.getText().toString(), false);
    }

    @Override
    public void hideRefresh() {
        mCanhanRv.setRefreshing(false);
    }

    @Override
    public void hideLoadmore() {
        mCanhanRv.setLoadingMore(false);
        // Removing the listener stops further page requests until beforeGetListUser installs it
        // again.
        mCanhanRv.removeMoreListener();
    }

    @Override
    public void enableLoadmore(boolean enable) {
        if (enable) {
            // The anonymous listener behaves like this fragment's own onMoreAsked, requesting the
            // next page with the current search text.
            mCanhanRv.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                    onLoadMoreAsked();
                }
            }, 1);
        } else {
            mCanhanRv.hideMoreProgress();
            // A null listener stops page requests after the last, short page.
            mCanhanRv.setupMoreListener(null, 0);
        }
        mCanhanRv.setLoadingMore(false);
    }

    private void onLoadMoreAsked() {
        mPresenter.getListUser(mSearchEt.getText().toString(), false);
    }

    @Override
    public void beforeGetListUser() {
        mCanhanRv.setRefreshing(true);
        mCanhanRv.setupMoreListener(this, 1);
    }

    @Override
    public void afterGetListUsers() {
        mCanhanRv.setRefreshing(false);
    }


    @Override
    public void setEnableTvDone(boolean enabled) {
        tvDone.setEnabled(enabled);
    }

    @OnClick(R.id.ca_nhan_xong_tv)
    void xong() {
        mPresenter.finishSelectUsers();
    }

    public static SearchNhanVienFragment getInstance() {
        return new SearchNhanVienFragment();
    }

    @Override
    public void capnhatCanhan(NhanVienAdapter nhanVienAdapter) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_nhan_vien;
    }
}
