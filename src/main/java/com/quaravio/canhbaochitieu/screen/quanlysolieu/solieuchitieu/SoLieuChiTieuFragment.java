/*
 * Runs the indicator-figures screen as the view side of a presenter contract. It shows a
 * horizontal day list, a horizontal month list, a two-column area grid, a line chart and a search
 * summary line. Views are bound by ButterKnife, and initLayout then sets up the search field, the
 * chart and the scroll-driven arrow dimming. The presenter, held in mPresenter by the base class,
 * pushes data through the bind and set methods. User actions go the other way as presenter calls:
 * clicks, area filtering and the chart-target popup. The arrow handlers and scroll listeners cast
 * the list layout managers to ScrollableLinearLayoutManager, which exists only once
 * bindAccValuePlanDay or bindAccValuePlanMonth has installed it.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search.SoLieuChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.popup.ChonChiTieuPopup;
import com.quaravio.canhbaochitieu.widget.recycler.ScrollableGridLayoutManager;
import com.quaravio.canhbaochitieu.widget.recycler.ScrollableLinearLayoutManager;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

public class SoLieuChiTieuFragment extends ViewFragment<SoLieuChiTieuContract.Presenter> implements SoLieuChiTieuContract.View, ChonChiTieuPopup.OnChonChiTieuPopupListener {

    /**
     * The day list is paired with mLeftDayIv and mRightDayIv below. The month list mDenThangRv is
     * paired with mLeftMonthIv and mRightMonthIv.
     */
    @Bind(R.id.den_ngay_rv)
    RecyclerView mDenNgayRv;
    @Bind(R.id.den_thang_rv)
    RecyclerView mDenThangRv;
    @Bind(R.id.dia_phuong_rv)
    RecyclerView mDiaPhuongRv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.line_chart)
    LineChart mLineChart;
    @Bind(R.id.line_chart_unit_tv)
    TextView mLineChartUnitTv;
    @Bind(R.id.line_chart_legend_rv)
    RecyclerView mLegendRv;
    @Bind(R.id.search_view)
    TraCuuSoLieuSearchView mSearchView;
    @Bind(R.id.chon_chi_tieu)
    TextView mChonChiTieuTv;
    @Bind(R.id.so_lieu_chi_tieu_search_area_et)
    CEditText mSearchAreaEt;
    @Bind(R.id.so_lieu_acc_plan_trong_tv)
    TextView mEmptyTv;
    @Bind(R.id.so_lieu_acc_month_trong_tv)
    TextView mAccMonthEmptyTv;
    @Bind(R.id.solieu_scroll_view)
    ScrollView mScrollView;
    @Bind(R.id.solieuchitieu_current_tinh_tv)
    TextView mCurrentTinhTv;
    @Bind(R.id.so_lieu_chart_line_empty_tv)
    TextView mChartLineEmptyTv;

    /**
     * These are the arrow icons. Their alpha is dimmed by the scroll listeners, and their
     * visibility is set by the bind methods from the item count. Clicks are taken by the
     * surrounding left_/right_ containers, not by the icons.
     */
    @Bind(R.id.left_day_iv)
    ImageView mLeftDayIv;
    @Bind(R.id.right_day_iv)
    ImageView mRightDayIv;
    @Bind(R.id.left_month_iv)
    ImageView mLeftMonthIv;
    @Bind(R.id.right_month_iv)
    ImageView mRightMonthIv;
    @Bind(R.id.so_lieu_chi_tieu_toan_quoc_tv)
    TextView mToanQuocTv;
    @Bind(R.id.chuthich_solieu_ll)
    LinearLayout mChuThichSoLieuLl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_so_lieu_chi_tieu;
    }

    /**
     * Runs after the base setup has bound the views. Every field used here must already be
     * non-null.
     */
    @Override
    public void initLayout() {
        super.initLayout();

        mToanQuocTv.setPaintFlags(mToanQuocTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The nationwide link is shown only when the stored user's area code equals "VTT",
        // ignoring case. Otherwise it is GONE and takes no space.
        if ("VTT".equalsIgnoreCase(PrefWrapper.getUser(getViewContext()).getAreaCode())) {
            mToanQuocTv.setVisibility(View.VISIBLE);
        } else {
            mToanQuocTv.setVisibility(View.GONE);
        }

        mSearchAreaEt.setupSearchBar();
        mSearchAreaEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                ViewUtils.hideKeyBoard(textView.getContext());
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the keyboard is hidden.
                return false;
            }
        });

        mSearchAreaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends the full current text to the presenter. clearSearch's empty
                // text also arrives here, so clearing the field triggers filterArea("").
                mPresenter.filterArea(editable.toString());
            }
        });

        // Init chart
        Charts.initLineChart(getActivity(), mLineChart);

        mDenNgayRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes bindAccValuePlanDay has already installed a
                // ScrollableLinearLayoutManager.
                ScrollableLinearLayoutManager layoutManager = (ScrollableLinearLayoutManager) mDenNgayRv.getLayoutManager();

                // The right arrow is dimmed to 0.3 alpha when the last item is fully in view. For
                // example, with 5 days, a last fully visible position of 4 dims it.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == (recyclerView.getAdapter().getItemCount() - 1)) {
                    mRightDayIv.setAlpha(0.3f);
                } else {
                    mRightDayIv.setAlpha(1.0f);
                }

                // The left arrow is dimmed in the same way when position 0 is fully visible, and
                // restored to full alpha otherwise.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    mLeftDayIv.setAlpha(0.3f);
                } else {
                    mLeftDayIv.setAlpha(1f);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Mirrors the day listener for the month list and its two arrows.
        mDenThangRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ScrollableLinearLayoutManager layoutManager = (ScrollableLinearLayoutManager) mDenThangRv.getLayoutManager();

                if (layoutManager.findLastCompletelyVisibleItemPosition() == (recyclerView.getAdapter().getItemCount() - 1)) {
                    mRightMonthIv.setAlpha(0.3f);
                } else {
                    mRightMonthIv.setAlpha(1.0f);
                }

                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    mLeftMonthIv.setAlpha(0.3f);
                } else {
                    mLeftMonthIv.setAlpha(1f);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Bold on the nationwide link marks the nationwide mode, and the current province text is
     * cleared. searchProvince and updateCurrentTinh switch back to the normal typeface when a
     * province applies.
     */
    @OnClick(R.id.so_lieu_chi_tieu_toan_quoc_tv)
    void searchToanQuoc() {
        mToanQuocTv.setTypeface(Typeface.DEFAULT_BOLD);
        mCurrentTinhTv.setText("");
        mPresenter.searchToanQuoc();
    }

    @Override
    public void searchProvince() {
        mToanQuocTv.setTypeface(Typeface.DEFAULT);
    }

    @OnClick(R.id.solieuchitieu_current_tinh_tv)
    void getTinhData() {
        mPresenter.getCurrentProvinceData();
    }

    @Override
    public void updateCurrentTinh(String tinh) {
        mToanQuocTv.setTypeface(Typeface.DEFAULT);
        mCurrentTinhTv.setText(tinh);
    }

    /**
     * Empties the chart and jumps the outer scroll view to the top.
     */
    @Override
    public void resetChartLine() {
        mLineChart.clear();
        mScrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void clearSearch() {
        mSearchAreaEt.setText("");
    }

    public static SoLieuChiTieuFragment getInstance() {
        return new SoLieuChiTieuFragment();
    }

    @OnClick(R.id.back_iv)
    void onBack() {
        mPresenter.onBackClicked();
    }

    @Override
    public void initAdapter(TinhHuyenAdapter adapter) {
        // If the fragment has no activity or the activity is finishing, the call is dropped, so
        // getActivity() is not used while null. The same guard appears in each bind method.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Areas are laid out in two columns.
        ScrollableGridLayoutManager gridLayoutManager = new ScrollableGridLayoutManager(getViewContext(), 2);
        mDiaPhuongRv.setLayoutManager(gridLayoutManager);
        mDiaPhuongRv.setAdapter(adapter);
    }

    @OnClick(R.id.search_iv)
    void searchClicked() {

        // The keyboard is hidden before the presenter handles the search.
        ViewUtils.hideKeyBoard(getActivity());

        mPresenter.onSearchClicked();
    }

    @Override
    public void setSearchText(SoLieuChiTieuSearchData data, boolean isItemCount) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The title reads "all targets" when no child targets are chosen, or when every item of
        // the group is chosen. For example, 5 of 5 gives "all targets", while 2 of 5 gives the
        // names joined by ViewUtils.getTargetString.
        if (data.getChildTargetGroups() == null || data.getChildTargetGroups().isEmpty() || data.getTargetGroup().getItems().size() == data.getChildTargetGroups().size()) {
            mSearchView.setTitle(getString(R.string.all_targets));
        } else {
            mSearchView.setTitle(ViewUtils.getTargetString(data.getChildTargetGroups()));
        }

        UnitCorpRoomModel province = data.getProvince();
        UnitCorpRoomModel district = data.getDistrict();
        StringBuilder textSearch = new StringBuilder();
        // With neither a province nor a district, the nationwide label is used. Otherwise each
        // non-empty name is appended, with the district after " - ". For example, province A with
        // district B and a date gives "A - B - <formatted date>".
        if (province == null && district == null) {
            textSearch.append(getString(R.string.toan_quoc));
        } else {

            if (data.getProvince() != null && !StringUtils.isEmpty(data.getProvince().getName())) {
                textSearch.append(data.getProvince().getName());
            }

            if (data.getDistrict() != null && !StringUtils.isEmpty(data.getDistrict().getName())) {
                textSearch.append(" - ");
                textSearch.append(data.getDistrict().getName());
            }
        }

        // The date is appended after whichever place text was built, so it is added even in the
        // nationwide case.
        if (data.getCalendar() != null) {
            textSearch.append(" - ");
            textSearch.append(ViewUtils.getDateFormated(data.getCalendar()));
        }

        mSearchView.setContentSearch(textSearch.toString());
    }

    /**
     * This goes back by one item: it scrolls to the position just before the first fully visible
     * one. At position 0 nothing happens. If no item is fully visible, the position is -1, so
     * nothing happens either.
     */
    @OnClick(R.id.left_day_rl)
    void dayBack() {
        ScrollableLinearLayoutManager layoutManager = (ScrollableLinearLayoutManager) mDenNgayRv.getLayoutManager();
        layoutManager.setSmoothScrollbarEnabled(true);

        if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
            layoutManager.smoothScrollToPosition(mDenNgayRv, null, layoutManager.findFirstCompletelyVisibleItemPosition() - 1);
        }
    }

    @OnClick(R.id.right_day_rl)
    void dayNext() {
        ScrollableLinearLayoutManager layoutManager = (ScrollableLinearLayoutManager) mDenNgayRv.getLayoutManager();
        layoutManager.setSmoothScrollbarEnabled(true);

        // This steps forward to the item after the last fully visible one, unless that last one is
        // already the final item. With 6 items and last position 3, it scrolls to 4. If no item is
        // fully visible, the position is -1, and it scrolls to position 0.
        if (layoutManager.findLastCompletelyVisibleItemPosition() < (mDenNgayRv.getAdapter().getItemCount() - 1)) {
            layoutManager.smoothScrollToPosition(mDenNgayRv, null, layoutManager.findLastCompletelyVisibleItemPosition() + 1);
        }
    }

    @OnClick(R.id.left_month_rl)
    void monthBack() {
        ScrollableLinearLayoutManager layoutManager = (ScrollableLinearLayoutManager) mDenThangRv.getLayoutManager();
        layoutManager.setSmoothScrollbarEnabled(true);

        if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
            layoutManager.smoothScrollToPosition(mDenThangRv, null, layoutManager.findFirstCompletelyVisibleItemPosition() - 1);
        }
    }

    @OnClick(R.id.right_month_rl)
    void monthNext() {
        ScrollableLinearLayoutManager layoutManager = (ScrollableLinearLayoutManager) mDenThangRv.getLayoutManager();
        layoutManager.setSmoothScrollbarEnabled(true);

        if (layoutManager.findLastCompletelyVisibleItemPosition() < (mDenThangRv.getAdapter().getItemCount() - 1)) {
            layoutManager.smoothScrollToPosition(mDenThangRv, null, layoutManager.findLastCompletelyVisibleItemPosition() + 1);
        }
    }


    @Override
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    @Override
    public void bindAccValuePlanDay(THKHNgayAdapter adapter) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // An empty adapter hides the day list and shows the empty message in its place.
        if (adapter.getItemCount() == 0) {
            mDenNgayRv.setVisibility(View.GONE);
            mEmptyTv.setVisibility(View.VISIBLE);
        } else {
            mDenNgayRv.setVisibility(View.VISIBLE);
            mEmptyTv.setVisibility(View.GONE);
        }

        mScrollView.fullScroll(ScrollView.FOCUS_UP);

        if (adapter.getItemCount() == 0) {
            mEmptyTv.setVisibility(View.VISIBLE);
        } else {
            mEmptyTv.setVisibility(View.GONE);
        }

        // The arrows appear only with more than 2 items. INVISIBLE rather than GONE keeps their
        // space in the layout.
        if (adapter.getItemCount() > 2) {
            mLeftDayIv.setVisibility(View.VISIBLE);
            mRightDayIv.setVisibility(View.VISIBLE);
        } else {
            mLeftDayIv.setVisibility(View.INVISIBLE);
            mRightDayIv.setVisibility(View.INVISIBLE);
        }

        RecyclerUtils.setupHorizontalRecyclerView(getActivity(), mDenNgayRv);
        mDenNgayRv.setAdapter(adapter);
        // This installs the layout manager type that the day scroll listener and the day arrow
        // handlers cast to.
        mDenNgayRv.setLayoutManager(new ScrollableLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Posted after the adapter swap, on top of the immediate fullScroll above.
        scrollTop();
    }

    @Override
    public void bindAccValuePlanMonth(THKHThangAdapter adapter) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // An empty month adapter shows the month empty message and hides the legend block. The
        // month list itself is made visible only in the non-empty branch.
        if (adapter.getItemCount() == 0) {
            mAccMonthEmptyTv.setVisibility(View.VISIBLE);
            mChuThichSoLieuLl.setVisibility(View.GONE);
        } else {
            mAccMonthEmptyTv.setVisibility(View.GONE);
            mDenThangRv.setVisibility(View.VISIBLE);
            mChuThichSoLieuLl.setVisibility(View.VISIBLE);
        }

        // The month arrows follow the same more-than-2 rule as the day arrows.
        if (adapter.getItemCount() > 2) {
            mLeftMonthIv.setVisibility(View.VISIBLE);
            mRightMonthIv.setVisibility(View.VISIBLE);
        } else {
            mLeftMonthIv.setVisibility(View.INVISIBLE);
            mRightMonthIv.setVisibility(View.INVISIBLE);
        }

        RecyclerUtils.setupHorizontalRecyclerView(getActivity(), mDenThangRv);
        mDenThangRv.setLayoutManager(new ScrollableLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mDenThangRv.setAdapter(adapter);
        mScrollView.fullScroll(ScrollView.FOCUS_UP);
        scrollTop();
    }

    @Override
    public void updateChuThicSoLieu(boolean isToanQuoc) {
        // The chart legend list is shown only in nationwide mode.
        if (isToanQuoc) {
            mLegendRv.setVisibility(View.VISIBLE);
        } else {
            mLegendRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindAccDayChart(LChart chart) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Charts.setDataLine fills the chart and also updates the unit text and the legend list
        // passed in.
        Charts.setDataLine(getActivity(), mLineChart, chart, mLineChartUnitTv, mLegendRv);
    }

    @Override
    public void bindChartSelection(final List<TargetGroup> childTargetGroups,
                                   TargetGroup targetGroup) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // A null group leaves the previous label in place. The click listener below is still
        // replaced.
        if (targetGroup != null) {
            mChonChiTieuTv.setText(targetGroup.getName());
        }

        // The listener keeps this call's child targets. A fresh popup is built on each tap, with
        // the presenter's current target passed as the current choice, and the fragment receives
        // the pick through onChonChiTieuPopup.
        mChonChiTieuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChonChiTieuPopup chonChiTieuPopup = new ChonChiTieuPopup(getActivity(), childTargetGroups, mPresenter.getCurrentTargetChartLine());
                chonChiTieuPopup.setOnItemSelected(SoLieuChiTieuFragment.this);
                chonChiTieuPopup.showAsDropDown(mChonChiTieuTv);
            }
        });
    }

    private void scrollTop() {
        // Posting runs the scroll later on the UI thread, after the current call returns. The
        // reset therefore comes after the list changes made in the same call.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void onChonChiTieuPopup(TargetGroup targetGroup) {
        // The choice is stored in the presenter before the data request. The next popup built in
        // bindChartSelection's listener then receives it as the current target.
        mPresenter.setCurrentTargetChartLine(targetGroup);
        mPresenter.getChartLineData(targetGroup);
        mPresenter.updateCurrentLineChartTarget(targetGroup);
    }
}
