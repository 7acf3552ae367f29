/*
 * Displays the searchable, paged user list and relays user actions to the presenter. initLayout
 * wires the list to the presenter's adapter, to pull-to-refresh, to load-more and to a
 * scroll-to-top button, and it sends every change of the search text to searchUser. Refresh and
 * filter requests call getListUser with fresher true and load-more requests with false. The View
 * methods hideRefresh, enableMore, afterGetList and updateListDonvi let the presenter adjust the
 * spinners, the paging listener and the department names.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.canhan;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class CaNhanFragment extends ViewFragment<CaNhanContract.Presenter> implements
        CaNhanContract.View, SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @Bind(R.id.ca_nhan_rv)
    SuperRecyclerView rcvPerson;
    @Bind(R.id.ca_nhan_search_et)
    CEditText mSearchEt;
    @Bind(R.id.ca_nhan_don_vi_tv)
    TextView mTenDonvis;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ca_nhan;
    }

    public static CaNhanFragment getInstance() {
        return new CaNhanFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        mSearchEt.setupSearchBar();
        // Lets the department text scroll when the joined names exceed its height.
        mTenDonvis.setMovementMethod(new ScrollingMovementMethod());
        RecyclerUtils.setupVerticalRecyclerView(getContext(), rcvPerson.getRecyclerView());
        rcvPerson.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rcvPerson.setAdapter(mPresenter.getUserAdapter());
        rcvPerson.setOnScrollListener(new BaseScrollListener(imgScrollTop, rcvPerson));
        // The 1 is the item threshold SuperRecyclerView uses to decide when the end of the list is
        // near enough to ask for more.
        rcvPerson.setLoadingMore(true);
        rcvPerson.setRefreshListener(this);
        rcvPerson.setupMoreListener(this, 1);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every keystroke triggers a search; no delay or minimum length is applied here.
                mPresenter.searchUser(s.toString());


            }
        });


    }

    @SuppressWarnings("unchecked")
    @OnClick(R.id.ca_nhan_clear_tv)
    void clearChosenUser() {
        mPresenter.clearChosenUser();
    }

    @SuppressWarnings("unchecked")
    @OnClick(R.id.ca_nhan_quay_lai_tv)
    void back() {
        mPresenter.back();
    }

    @SuppressWarnings("unchecked")
    @OnClick({R.id.ca_nhan_chon_don_vi_iv, R.id.ca_nhan_don_vi_tv})
    void chonDonVi() {
        mPresenter.chonDonvi();

    }

    @Override
    public void onRefresh() {
        // beforeGetList shows the spinner and reattaches this as the load-more listener, which
        // hideLoadmore or enableMore(false) may have removed.
        beforeGetList();
        mPresenter.getListUser(mSearchEt.getText().toString(), true);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        mPresenter.getListUser(mSearchEt.getText().toString(), false);
    }

    @Override
    public void hideRefresh() {
        rcvPerson.setRefreshing(false);
    }

    @Override
    public void hideLoadmore() {
        rcvPerson.setLoadingMore(false);
        rcvPerson.removeMoreListener();
    }

    @Override
    public void enableMore(boolean isLoadMore) {
        if (isLoadMore) {
            rcvPerson.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                    onLoadMoreAsked();
                }
            }, 1);
        } else {
            // No more pages: the progress footer is hidden and the listener is cleared, so
            // scrolling to the end does nothing until beforeGetList attaches one again.
            rcvPerson.hideMoreProgress();
            rcvPerson.setupMoreListener(null, 0);
        }
        // This runs in both branches to clear the loading flag, so the next scroll to the end can
        // ask again.
        rcvPerson.setLoadingMore(false);

    }

    private void onLoadMoreAsked() {
        mPresenter.getListUser(mSearchEt.getText().toString(), false);
    }

    @Override
    public void beforeGetList() {
        rcvPerson.setRefreshing(true);
        rcvPerson.setupMoreListener(this, 1);
    }

    @Override
    public void filterDonvi() {
        // Requests a fresh list (fresher true) with the current search text without calling
        // beforeGetList, so the refresh spinner is not started here.
        mPresenter.getListUser(mSearchEt.getText().toString(), true);

    }

    @Override
    public void afterGetList() {
        rcvPerson.setRefreshing(false);
    }

    @SuppressWarnings("unchecked")
    @OnClick(R.id.ca_nhan_xong_tv)
    void xong() {
        mPresenter.finishSelectUsers();
    }


    @Override
    public void capnhatCanhan(CaNhanAdapter userAdapter) {

    }

    @Override
    public void updateListDonvi() {
        mTenDonvis.setText(mPresenter.getListNameDonvis());
    }
}
