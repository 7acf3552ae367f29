/*
 * Shows the to-date results screen: a line chart with its legend and unit label, a header naming
 * the target, location and date range, and separate content, empty and loading panels. The
 * presenter pushes state through the contract methods, and the fragment only turns that state into
 * view changes. Calls that arrive from outside, such as loadData, loadDataFromTHLK, showData and
 * updateDefaultTarget, are passed straight to the presenter, which decides whether a fetch
 * happens.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search.THDNSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.THLKSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.charts.LineChart;

public class ThucHienDenNgayFragment extends ViewFragment<ThucHienDenNgayContract.Presenter> implements ThucHienDenNgayContract.View {

    /**
     * Header line showing the from and to dates of the current search.
     */
    @Bind(R.id.th_den_ngay_tv)
    TextView mTHDenNgayTv;

    @Bind(R.id.tcsl_search_view)
    TraCuuSoLieuSearchView mSearchView;

    @Bind(R.id.title_top_tv)
    TextView mTopTitleTv;

    @Bind(R.id.line_chart)
    LineChart mLineChart;

    @Bind(R.id.line_chart_legend_rv)
    RecyclerView mLegendRv;

    @Bind(R.id.line_chart_unit_tv)
    TextView mLineChartUnitTv;

    /**
     * Scrolling content panel; shown or hidden together with mEmpty, so exactly one of the two is
     * visible after empty or hasData.
     */
    @Bind(R.id.thuc_hien_den_ngay_content)
    NestedScrollView mContent;

    @Bind(R.id.thuc_hien_den_ngay_empty)
    TextView mEmpty;

    /**
     * Loading overlay toggled by showLoadingDialog and hideLoadingDialog.
     */
    @Bind(R.id.thuc_hien_den_ngay_loading)
    RelativeLayout mLoading;


    public static ThucHienDenNgayFragment getInstance() {
        return new ThucHienDenNgayFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Configures the chart's appearance once here, so later loadCharts calls only have to
        // supply data.
        Charts.initLineChart(getActivity(), mLineChart);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thuc_hien_den_ngay;
    }

    @Override
    public void loadCharts(LChart data) {

        // Fills the chart, the unit label and the legend list from one LChart; the legend is then
        // invalidated so it redraws with the new entries.
        Charts.setDataLine(getActivity(), mLineChart, data, mLineChartUnitTv, mLegendRv);
        mLegendRv.invalidate();
    }

    @OnClick(R.id.search_iv)
    void searchClicked() {
        mPresenter.onSearchClicked();
    }

    public void setSearchText(THDNSearchData data, boolean isDefaultData) {
        // The title changes only when a target with a name is present; otherwise the previous
        // title stays on screen.
        if (data.getTargetInTree() != null && data.getTargetInTree().getName() != null) {
            mSearchView.setTitle(data.getTargetInTree().getName());
            mTopTitleTv.setText(data.getTargetInTree().getName());
        }

        UnitCorpRoomModel province = data.getProvince();
        UnitCorpRoomModel district = data.getDistrict();
        // No province and no district means a nationwide search, shown with the toan_quoc string.
        if (province == null && district == null) {
            mSearchView.setContentSearch(getString(R.string.toan_quoc));
        } else {
            StringBuilder contentSearch = new StringBuilder();
            // The district is appended only after a named province, so province "A" with district
            // "B" gives "A, B", while a district with no named province gives an empty location
            // text.
            if (data.getProvince() != null && !StringUtils.isEmpty(data.getProvince().getName())) {
                contentSearch.append(data.getProvince().getName());
                if (data.getDistrict() != null && !StringUtils.isEmpty(data.getDistrict().getName())) {
                    contentSearch.append(", ");
                    contentSearch.append(data.getDistrict().getName());
                }
            }

            mSearchView.setContentSearch(contentSearch.toString());
        }

        // Both dates go through the same formatter and then fill the two slots of the from-to
        // format string in that order.
        String tuNgay = ViewUtils.getDateFormated(data.getFromDate());
        String denNgay = ViewUtils.getDateFormated(data.getToDate());

        mTHDenNgayTv.setText(String.format(getString(R.string.format_thuc_hien_tu_ngay_den_ngay), tuNgay, denNgay));
    }

    public void loadData(Target target, ChiTieuSearchData data) {
        mPresenter.loadData(target, data);
    }

    public void loadDataFromTHLK(THLKSearchData data) {
        mPresenter.loadDataFromTHLK(data);
    }

    public void empty() {
        mContent.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }

    public void hasData() {
        mContent.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.GONE);
    }

    public void clearData() {
    }

    @Override
    public void hideLoadingDialog() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Triggers a fetch, but the presenter ignores the call unless its search criteria changed
     * since the last successful load.
     */
    public void showData() {
        mPresenter.getData();
    }

    public void updateDefaultTarget(Target target) {
        mPresenter.updateDefautTarget(target);
    }
}
