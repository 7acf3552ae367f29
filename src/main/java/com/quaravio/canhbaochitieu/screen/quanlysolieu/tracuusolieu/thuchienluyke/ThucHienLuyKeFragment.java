/*
 * Shows a cumulative-results report: a pie chart, a line chart, top and bottom ranked lists, a
 * search header, and loading and empty states. The fragment is the View of a presenter. Public
 * entry points such as loadData, updateDefaultTarget and showData only forward to mPresenter. The
 * presenter then calls back with setSearchText, showDialog or hideDialog, hasData or empty, and
 * loadCharts. loadCharts takes one AccMonth and decides for each section whether to fill it or to
 * hide or clear it. initLayout configures the bound widgets, so it needs the view fields to be set
 * first.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.datasource.dto.AccMonth;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.datasource.dto.TopBottom;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.ChiTieuSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.adapter.TopProvinceAdapter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search.THLKSearchData;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.RecyclerUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ThucHienLuyKeFragment extends ViewFragment<ThucHienLuyKeContract.Presenter>
        implements ThucHienLuyKeContract.View {

    // Bind Widget
    @Bind(R.id_2.tcsl_search_view) TraCuuSoLieuSearchView mSearchView;
    @Bind(R.id_2.pie_chart) PieChart mPieChart;
    @Bind(R.id_2.line_chart_title_tv) TextView mLineChartTitleTv;
    @Bind(R.id_2.line_chart_unit_tv) TextView mLineChartUnitTv;
    @Bind(R.id_2.line_chart) LineChart mLineChart;
    @Bind(R.id_2.line_chart_legend_rv) RecyclerView mLegendRv;
    @Bind(R.id_2.thuc_hien_luy_ke_pie_title_tv) TextView mPieChartTitle;
    /**
     * The legend container is passed to Charts.setPieData together with the pie chart and is shown
     * or hidden with it.
     */
    @Bind(R.id_2.legends_pie_chart_rl) View mPieChartDetail;
    @Bind(R.id_2.top_five_ll) LinearLayout mTopFiveContainerLl;
    @Bind(R.id_2.title_top_tv) TextView mTopTitleTv;
    @Bind(R.id_2.top_unit_tv) TextView mTopUnitTv;
    @Bind(R.id_2.top_province_rv) RecyclerView mTopRv;
    @Bind(R.id_2.bottom_five_ll) LinearLayout mBottomFiveContainerLl;
    @Bind(R.id_2.title_bottom_tv) TextView mBottomTitleTv;
    @Bind(R.id_2.bottom_unit_tv) TextView mBottomUnitTv;
    @Bind(R.id_2.bottom_province_rv) RecyclerView mBottomRv;
    /**
     * Despite its name this is the ScrollView that wraps all report content; hasData and empty
     * toggle it against mEmpty.
     */
    @Bind(R.id_2.thuc_hien_luy_ke_content) ScrollView mContentTv;
    @Bind(R.id_2.th_den_ngay_tv) TextView mTHDenNgayTv;
    @Bind(R.id_2.thuc_hien_luy_ke_empty) TextView mEmpty;
    @Bind(R.id_2.thuc_hien_luy_ke_loading) RelativeLayout mLuykeLoading;
    /**
     * Shows the server's message in place of the two ranked lists when neither list has items.
     */
    @Bind(R.id_2.group_message_tv) TextView mGroupMessageTv;

    public static ThucHienLuyKeFragment getInstance() {
        return new ThucHienLuyKeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thuc_hien_luy_ke;
    }

    @Override
    public void initLayout() {
        super.initLayout();

        mSearchView.setHasSearch(false);
        Charts.initLineChart(getActivity(), mLineChart);
        // This is set after the shared Charts line-chart setup, so this screen's line chart draws
        // markers.
        mLineChart.setDrawMarkers(true);
        Charts.initPieChart(getActivity(), mPieChart, true, false);
        // Starts the content at the top when the layout is first built.
        scrollTop();
    }


    /**
     * Handles each section on its own: the ranked lists, the pie chart and the line chart. Each
     * one is either filled from accMonth or hidden or cleared, so an empty result does not leave
     * the previous search's data on screen.
     */
    @Override
    public void loadCharts(AccMonth accMonth) {
        // Top5
        TopBottom top5 = accMonth.getTop5();
        // Bottom5
        TopBottom bottom5 = accMonth.getBottom5();

        // Either list having at least one item shows both containers. For example, top5 with three
        // items and bottom5 null still makes the bottom container visible.
        if ((top5 != null && top5.getItems() != null && !top5.getItems().isEmpty())
                || (bottom5 != null && bottom5.getItems() != null && !bottom5.getItems().isEmpty())) {
            mTopFiveContainerLl.setVisibility(View.VISIBLE);
            mBottomFiveContainerLl.setVisibility(View.VISIBLE);
            mGroupMessageTv.setVisibility(View.GONE);

            // Top5
            if (getActivity() == null || getActivity().isFinishing()) return;// neu request ma ko co Activity nua, no se bi crash o case nay
            bindTopBottom5(accMonth.getTop5(), accMonth.getBottom5());
        } else {
            // Hien thi text thong bao
            mTopFiveContainerLl.setVisibility(View.GONE);
            mBottomFiveContainerLl.setVisibility(View.GONE);
            mGroupMessageTv.setVisibility(View.VISIBLE);
            // When both lists are empty, the message from the result is shown in their place.
            mGroupMessageTv.setText(accMonth.getmGroupMessage());
        }

        // PieChart
        if (accMonth.getAccDivPlanList() != null && accMonth.getAccDivPlanList().size() > 0) {
            // The pie title is replaced only when the result carries a non-empty title; otherwise
            // the previous title stays.
            if (StringUtils.isNotEmpty(accMonth.getAccDivPlanChart().getChartTitle()))
                mPieChartTitle.setText(accMonth.getAccDivPlanChart().getChartTitle());
            Charts.setPieData(getActivity(), mPieChart, mPieChartDetail, accMonth.getAccDivPlanList(), true);
            mPieChartDetail.setVisibility(View.VISIBLE);
        } else {
            // Clearing removes the old entries so an empty result shows no stale slices.
            mPieChart.clear();
            mPieChartDetail.setVisibility(View.GONE);
        }

        // LineChart
        String chartTitle;
        // With no chart title from the server, the title falls back to the name of the target
        // selected in the presenter's search data.
        if (accMonth.getAccDivPlanChart() == null
                || com.quaravio.utils.StringUtils.isEmpty(accMonth.getAccDivPlanChart().getChartTitle())) {
            chartTitle = mPresenter.getSearchData().getTargetInTree().getName();
        } else {
            chartTitle = accMonth.getAccDivPlanChart().getChartTitle();
        }
        mLineChartTitleTv.setText(chartTitle);

        LChart accDivPlanChart = accMonth.getAccDivPlanChart();
        // The line chart is drawn only when there is at least one line; otherwise both the chart
        // and the legend adapter are cleared.
        if (accDivPlanChart != null && accDivPlanChart.getLines() != null && !accDivPlanChart.getLines().isEmpty()) {
            Charts.setDataLine(getActivity(), mLineChart, accMonth.getAccDivPlanChart(), mLineChartUnitTv, mLegendRv);
        } else {
            mLineChart.clear();
            mLegendRv.setAdapter(null);
        }

        // fullScroll acts at once on the current layout, and scrollTop posts a second scroll that
        // runs after the new content has been laid out.
        mContentTv.fullScroll(ScrollView.FOCUS_UP);
        scrollTop();
    }

    @Override
    public void clearChartData() {

    }

    @OnClick(R.id_2.search_iv)
    void searchClicked() {
        mPresenter.onSearchClicked();
    }

    /**
     * Each side is bound only when its TopBottom is non-null; a null side keeps whatever its list
     * showed before. The third adapter argument is true for the top list and false for the bottom
     * list. Item clicks go to the presenter.
     */
    private void bindTopBottom5(TopBottom top, TopBottom bot) {
        // TOP
        if (top != null) {
            mTopTitleTv.setText(top.getTitle());
            mTopUnitTv.setText(top.getUnit());
            RecyclerUtils.setupVerticalRecyclerView(getActivity(), mTopRv);
            mTopRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A null item list becomes an empty list, so the adapter never receives null.
            List tops = top.getItems() == null ? new ArrayList<>() : top.getItems();
            mTopRv.setAdapter(new TopProvinceAdapter(getActivity(), tops, true).setOnItemClicked(mPresenter));
        }
        // BOTTOM
        if (bot != null) {
            mBottomTitleTv.setText(bot.getTitle());
            mBottomUnitTv.setText(bot.getUnit());
            RecyclerUtils.setupVerticalRecyclerView(getActivity(), mBottomRv);
            mBottomRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            List bottoms = bot.getItems() == null ? new ArrayList<>() : bot.getItems();
            mBottomRv.setAdapter(new TopProvinceAdapter(getActivity(), bottoms, false).setOnItemClicked(mPresenter));
        }
    }

    /**
     * Posting puts the scroll on the view's message queue, so it runs after pending layout, when
     * the content height is final.
     */
    private void scrollTop() {
        mContentTv.post(new Runnable() {
            @Override
            public void run() {
                mContentTv.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Builds the header title from the selected target, then the location and date line. For
     * example, province P and district D give "P, D - date", while no province and no district
     * gives the nationwide label plus " - date".
     */
    @Override
    public void setSearchText(THLKSearchData searchData, boolean updateContent) {
        if (searchData.getTargetInTree() != null) {
            mSearchView.setTitle(searchData.getTargetInTree().getName());
        }

        UnitCorpRoomModel province = searchData.getProvince(),
                district = searchData.getDistrict();

        // The date is formatted once and reused for both the header and the underlined link text.
        String date = ViewUtils.getDateFormated(searchData.getCalendar());
        if (province == null && district == null) {
            mSearchView.setContentSearch(getString(R.string.toan_quoc) + " - " + date);
        } else {
            StringBuilder builder = new StringBuilder();
            if (searchData.getProvince() != null
                    && !com.quaravio.utils.StringUtils.isEmpty(searchData.getProvince().getName())) {
                builder.append(searchData.getProvince().getName());

                // The district name is appended only when a province name was written first.
                if (searchData.getDistrict() != null
                        && !com.quaravio.utils.StringUtils.isEmpty(searchData.getDistrict().getName())) {
                    builder.append(", ").append(searchData.getDistrict().getName());
                }
            }
            builder.append(" - ").append(date);
            mSearchView.setContentSearch(builder.toString());
        }

        // Set dinh dang cho text th den ngay
        mTHDenNgayTv.setPaintFlags(mTHDenNgayTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The underline flag is OR-ed into the existing paint flags, so any flags already set are
        // kept.
        mTHDenNgayTv.setText(String.format(getString(R.string.format_thuc_hien_den_ngay), date));
    }

    @OnClick(R.id_2.luy_ke_thuc_hien_den_ngay_ll)
    void openThucHienNgayTab() {
        mPresenter.openThucHienNgayTab();
    }

    /**
     * hasData and empty are opposites: exactly one of content and the empty label is visible after
     * either call.
     */
    @Override
    public void hasData() {
        mContentTv.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.GONE);
    }

    @Override
    public void hideDialog() {
        // Only the loading overlay is toggled; the content and empty views stay as they are.
        mLuykeLoading.setVisibility(View.GONE);
    }

    @Override
    public void showDialog() {
        mLuykeLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void empty() {
        mContentTv.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }

    // Public method
    public void loadData(THLKSearchData searchData) {
        // The search data is handed to the presenter; any reload that follows is the presenter's
        // job.
        mPresenter.setSearchData(searchData);
    }

    public void updateDefaultTarget(Target targetInTree) {
        mPresenter.updateDefaultTarget(targetInTree);
    }

    @Override
    public void loadData(Target targetInTree, ChiTieuSearchData searchData) {
        mPresenter.loadData(targetInTree, searchData);
    }

    public void showData() {
        // The request itself is made by the presenter; this call only triggers it.
        mPresenter.getData(false);
    }
}
