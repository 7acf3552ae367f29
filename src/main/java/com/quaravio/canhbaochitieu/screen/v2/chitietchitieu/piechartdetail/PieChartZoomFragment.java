/*
 * Shows one pie or donut chart full-width, with its legend, and sends user actions to the
 * presenter. `initLayout` pulls the data from the presenter and sets up the chart, the legend list
 * and the listeners. It also hides some toolbar icons and starts a timer that recolours the
 * toolbar. Slice taps and legend taps go to the presenter, which can redraw through
 * `invalidateChart`. The timer created in `initLayout` is cancelled in `onDestroy`.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.piechartdetail;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Timer;

/**
 * Implements the legend click listener so that `initLayout` can register this fragment directly on
 * the legend adapter.
 */
public class PieChartZoomFragment extends ViewFragment<PieChartZoomContract.Presenter> implements PieChartZoomContract.View, LegendsAdapter.OnItemLegendClickListener {

    @Bind(R.id.dialog_chart_name_tv)
    TextView mNameTv;

    @Bind(R.id.item_services_chart_filter_tv)
    public TextView mFilterTv;

    @Bind(R.id.dialog_chart_value_tv)
    TextView mColumValueTv;

    @Bind(R.id.dialog_chart_list_ct_rv)
    RecyclerView mLegendValueRv;

    @Bind(R.id.pie_chart)
    PieChart mPieChart;

    @Bind(R.id.home_img) ImageView imvHomePie;
    @Bind(R.id.layout_watermark) RelativeLayout layoutWatermarkPie;
    @Bind(R.id.txt_toolbar_title) TextView txtToolbarTitlePie;
    @Bind(R.id.item_info_service_definition) ImageView imgServiceDefinePie;
    @Bind(R.id.view_to_anotate) RelativeLayout mViewToAnotatePie;
    @Bind(R.id.name_anotate_title) TextView mAnotateTvPie;
    @Bind(R.id.ic_filter) ImageView mFilterIv;
    @Bind(R.id.toolbar) RelativeLayout toolbarPie;


    /**
     * Returns a new instance on every call and takes no arguments; the data comes from the
     * presenter.
     */
    public static PieChartZoomFragment getInstance() {
        return new PieChartZoomFragment();
    }

    /**
     * Copies the toolbar title into the annotate label before capturing. The label is shown only
     * while the capture runs.
     */
    @OnClick(R.id.ic_anotate)
    void gotoViewAnotate(){
        mAnotateTvPie.setVisibility(View.VISIBLE);
        mAnotateTvPie.setText(txtToolbarTitlePie.getText().toString());
        // The 100 ms delay lets the now-visible label lay out before the container is drawn to a
        // bitmap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Captures the annotate container, hides the label again, then opens the annotate
                // screen with the image.
                Bitmap photoMail = WaterMarkUtils.loadBitmapFromView(mViewToAnotatePie, txtToolbarTitlePie.getText().toString());
                mAnotateTvPie.setVisibility(View.GONE);
                WaterMarkUtils.goToAnotate(getViewContext(), photoMail);
            }
        }, 100);
    }

    @OnClick(R.id.home_img)
    void goHome(){
        mPresenter.goHome();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pie_chart_zoom;
    }

    @OnClick(R.id.group_bar_chart_detail_back_img)
    void back(){
        mPresenter.back();
    }

    @OnClick(R.id.ic_filter)
    public void showViewFilter(View view) {
        mPresenter.showFilterDialog(view);
    }

    /**
     * A null name leaves the current title unchanged.
     */
    @Override
    public void setTitle(String name) {
        if (name != null) {
            txtToolbarTitlePie.setText(name);
        }
    }

    @OnClick(R.id.item_info_service_definition)
    public void pushServiceDefine(){
        mPresenter.pushServiceDefine();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Without data the chart, legend, listeners and toolbar timer are all skipped.
        ItemPieChartService data = mPresenter.getData();
        if(data == null){
            return;
        }
        mColumValueTv.setVisibility(View.GONE);
        mNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // The subtitle line appears only when filter metadata exists and its subtitle is
        // non-empty; otherwise it takes no space.
        if(data.getFilterMetadata() != null && !StringUtils.isEmpty(data.getFilterMetadata().getSubTitleChart())){
            mNameTv.setVisibility(View.VISIBLE);
            mNameTv.setText(data.getFilterMetadata().getSubTitleChart());
        } else {
            mNameTv.setVisibility(View.GONE);
        }
        // Compares the data's type case-insensitively with the `pie_chart_type` string. A match
        // uses one set of chart flags; any other type uses different flags and 58.
        if(getViewContext().getString(R.string.pie_chart_type).equalsIgnoreCase(data.getType())){
            Charts.initPieChart(getActivity(), mPieChart, true, false, 0, true);
        } else {
            Charts.initPieChart(getActivity(), mPieChart, true, true, 58, true);
        }

        // Sizes the chart as a square whose side is the screen width, for example 1080 × 1080 on a
        // 1080 px wide display.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        mPieChart.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        mPieChart.setSaveEnabled(true);

        Charts.setPieDataChart(getActivity(), mPieChart, data);
        //bind data
        ChartPopOver.bindDataInfo(null, mColumValueTv, mLegendValueRv, data.getLegendsModel(), 0, 6);
        // The cast throws if the list's adapter is not a `LegendsAdapter`, and setting the
        // listener fails if it is null.
        LegendsAdapter adapter = ((LegendsAdapter) mLegendValueRv.getAdapter());
        adapter.setOnItemLegendClickListener(this);

        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                // Clears the highlight at once, so a tapped slice is never left selected.
                mPieChart.getOnTouchListener().setLastHighlighted(null);
                mPieChart.highlightValues(null);
                // Finds the entry's position in the single data set. A negative result means it
                // was not found, and nothing is reported.
                final int entryIndex = mPieChart.getData().getDataSet().getEntryIndex((PieEntry) entry);
                if (entryIndex >= 0) {
                    mPresenter.onPieClicked(entryIndex);
                }
            }

            @Override
            public void onNothingSelected() {
                Log.d("@@@@@@", "nothing");
            }
        });

        // On every touch event, schedules a highlight clear 200 ms later to cover taps that select
        // nothing. Returning false lets the chart still handle the touch.
        mPieChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPieChart.getOnTouchListener().setLastHighlighted(null);
                        mPieChart.highlightValues(null);
                    }
                }, 200);
                return false;
            }
        });

        // view filter config
        if (TargetDetailPresenter.getCountScreen() < 1) {
            imvHomePie.setVisibility(View.INVISIBLE);
        } else {
            imvHomePie.setVisibility(View.GONE);
        }

        imgServiceDefinePie.setVisibility(View.GONE);
        WaterMarkUtils.setWaterMark(getViewContext(), layoutWatermarkPie);

        mFilterIv.setVisibility(View.VISIBLE);

        // Cancels any earlier timer first, so running `initLayout` again does not leave two timers
        // recolouring the toolbar.
        if (timerPie != null) {
            timerPie.cancel();
        }
        timerPie = new Timer();
        OfflineManager.timerToChangeColor(timerPie, toolbarPie, getViewContext());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // `purge` then `cancel` stops the toolbar colour task so that it does not keep running
        // after the fragment is gone.
        if(timerPie != null
                ) {
            timerPie.purge();
            timerPie.cancel();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // `getView` is null when the fragment has no view hierarchy, and the chart resume is
        // skipped then.
        if(getView() != null){
            Charts.onResumeChart(getView());
        }
    }

    /**
     * Created in `initLayout` and cancelled in `onDestroy`; it stays null if the data was missing.
     */
    private Timer timerPie;
    @Override
    public void onItemLegendClicked(ItemLegend legend) {
        mPresenter.onItemLegendClicked(legend);
    }

    @Override
    public RecyclerView getLegendRv() {
        return mLegendValueRv;
    }


    /**
     * Replaces the chart data with `service`, then forces a redraw; the chart's size and style
     * from `initLayout` stay unchanged.
     */
    @Override
    public void invalidateChart(ItemPieChartService service) {
        Charts.setPieDataChart(getActivity(), mPieChart, service);
        mPieChart.invalidate();
    }

    @Override
    public void setVisibleChart(boolean isVisible) {
        if (isVisible) {
            mPieChart.setVisibility(View.VISIBLE);
        } else {
            mPieChart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
