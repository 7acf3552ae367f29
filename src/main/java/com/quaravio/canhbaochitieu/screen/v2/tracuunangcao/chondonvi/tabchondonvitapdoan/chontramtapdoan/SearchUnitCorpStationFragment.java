/*
 * Shows a searchable list of units or stations whose adapters the presenter supplies, and forwards
 * user actions back to the presenter. Level 5 lists page from the server: load-more is installed
 * in setupList and later toggled by the presenter through enableLoadMore and disableLoadMore.
 * Other levels filter on every keystroke. The IME search action filters with the current text at
 * any level. The isSearch flag links the search box to paging, because each later load-more
 * request carries it.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.tabchondonvitapdoan.chontramtapdoan;

import android.graphics.Typeface;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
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
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search.SearchDistrictAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search.SearchDonViAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search.SearchDonViFragment;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchUnitCorpStationFragment extends ViewFragment<SearchUnitCorpStationContract.Presenter>
        implements SearchUnitCorpStationContract.View {

    @Bind(R.id.chon_chi_tieu_rv)
    SuperRecyclerView mChonChiTieuRv;

    @Bind(R.id.chon_chi_tieu_search_et)
    CEditText mSearchChiTieuEt;

    @Bind(R.id.chon_chi_tieu_clear_tv)
    TextView mClearTv;

    @Bind(R.id.chon_chi_tieu_tat_ca_tsv)
    TargetSelectView mTatCaCt;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    @Bind(R.id.txt_not_pick_unit)
    TextView txtCannotPickUnit;

    /**
     * Set to true by any text change or IME search action and never reset here, so once the user
     * has typed, every later loadMore call passes true.
     */
    private boolean isSearch;

    public static SearchUnitCorpStationFragment getInstance() {
        return new SearchUnitCorpStationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_unit_corp_station;
    }

    @Override
    public void setupList(SearchDonViAdapter adapter) {
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mChonChiTieuRv.getRecyclerView());
        mChonChiTieuRv.setAdapter(adapter);
        mChonChiTieuRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mChonChiTieuRv));
        // Level 5 lists are paged from the server
        if (mPresenter.getLevelDonVi() == 5) {
            // The second argument, 1, is SuperRecyclerView's threshold of items left before
            // onMoreAsked fires.
            mChonChiTieuRv.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(final int numberOfItems, final int numberBeforeMore, final int currentItemPos) {
                    onLoadMoreAsked();
                }
            }, 1);
        }
        // Keeps the left, top and right padding and sets an 80dp bottom padding, converted to
        // pixels for the screen density, so the last rows can scroll clear of the bottom edge.
        mChonChiTieuRv.getRecyclerView().setPadding(mChonChiTieuRv.getRecyclerView().getPaddingLeft(),
                mChonChiTieuRv.getRecyclerView().getPaddingTop(),
                mChonChiTieuRv.getRecyclerView().getPaddingRight(), DeviceUtils.dpToPx(getViewContext(), 80.0F));
    }

    /**
     * Unlike setupList, this installs no load-more listener, so the station list pages only if
     * enableLoadMore is called later.
     */
    @Override
    public void setupStationList(SearchDistrictAdapter adapter) {
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mChonChiTieuRv.getRecyclerView());
        mChonChiTieuRv.setAdapter(adapter);
        mChonChiTieuRv.setOnScrollListener(new BaseScrollListener(imgScrollTop, mChonChiTieuRv));
    }

    protected void onLoadMoreAsked() {
        Log.d("fragment", "on load more asked");
        mPresenter.loadMore(isSearch);
    }

    @Override
    public void updateChonTatCa(boolean allChosen) {
        mTatCaCt.setChecked(allChosen);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        mTatCaCt.getIconTv().setVisibility(android.view.View.GONE);
        mTatCaCt.getNameTargetTv().setTypeface(null, Typeface.BOLD);
        mSearchChiTieuEt.setupSearchBar();

        // Whether the clear button is shown is decided once here, from the presenter's choice
        // type.
        if (!mPresenter.getChoiceType()) {
            mClearTv.setVisibility(android.view.View.GONE);
        } else {
            mClearTv.setVisibility(android.view.View.VISIBLE);
        }

        mSearchChiTieuEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action filters with the whole current text and consumes the event.
                // Other editor actions return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    isSearch = true;
                    return true;
                }
                return false;
            }
        });
    }

    private void performSearch() {
        mPresenter.filterList(mSearchChiTieuEt.getText().toString());
    }

    @OnClick(R.id.chon_chi_tieu_clear_tv) void clearChosenTargets() {
        mPresenter.clearChosenTargets();
    }

    /**
     * For level 5 typing does not filter, because that list comes from the server; only the IME
     * search action filters it. For example, typing "ab" at level 3 calls filterList("a") and then
     * filterList("ab").
     */
    @OnTextChanged(R.id.chon_chi_tieu_search_et) protected void handleTextChange(Editable s) {
        if (mPresenter.getLevelDonVi() != 5) {
            mPresenter.filterList(s.toString());
        }
        isSearch = true;
    }

    /**
     * Takes the fragment at index (back stack count - 1). With two back stack entries it checks
     * getFragments().get(1).
     */
    private boolean isCurrentVisible() {
        return getFragmentManager().getFragments().get(getFragmentManager().getBackStackEntryCount() - 1) instanceof SearchDonViFragment;
    }

    @Override
    public void setTextSearch(String search) {
        // setText fires the text watcher set up in bind, so this also runs handleTextChange:
        // isSearch becomes true and, below level 5, the list is filtered with this text.
        mSearchChiTieuEt.setText(search);
    }

    @Override
    public void disableLoadMore() {
        // A null listener removes the load-more trigger, and setLoadingMore(false) clears any
        // progress state left from a request still in flight.
        mChonChiTieuRv.setupMoreListener(null, 0);
        mChonChiTieuRv.setLoadingMore(false);
    }

    @Override
    public void disablePickUnit(String cannotPickMessage) {
        // Hides the list and the scroll-to-top button and shows the message instead; nothing shown
        // here makes them visible again.
        mChonChiTieuRv.setVisibility(android.view.View.GONE);
        imgScrollTop.setVisibility(android.view.View.GONE);
        txtCannotPickUnit.setText(cannotPickMessage);
        txtCannotPickUnit.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void enableLoadMore() {
        // Installs the same handler and threshold as setupList, so paging resumes after
        // disableLoadMore.
        mChonChiTieuRv.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(final int numberOfItems, final int numberBeforeMore, final int currentItemPos) {
                onLoadMoreAsked();
            }
        }, 1);
    }
}
