/*
 * Shows one combined line chart in full screen, with a left and a right value axis, a legend list,
 * a date label and a cover that marks the selected point. The presenter calls loadChart, which
 * sets the title, subtitle and unit labels, builds the chart, shows the first point's data in the
 * legend and attaches the selection and draw listeners. Selecting a point passes its index to the
 * presenter, stores the entry and draws the cover. After each chart draw the cover is drawn again
 * for the stored entry, so it follows zoom and drag. Toolbar clicks are forwarded to the
 * presenter, and the annotate icon captures the chart area as a bitmap.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinelinedetail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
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
import com.quaravio.canhbaochitieu.chart.CombineLineChartUtils;
import com.quaravio.canhbaochitieu.chart.GemLineChart;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Timer;

/**
 * The fields are bound by the generated view binder, so each id must exist in the layout returned
 * by getLayoutId.
 */
public class CombineLineChartDetailFragment extends ViewFragment<CombineLineChartDetailContract.Presenter> implements
        CombineLineChartDetailContract.View {
    @Bind(R.id.line_chart)
    GemLineChart mLineChart;
    @Bind(R.id.legend_rv)
    RecyclerView mLegendRv;
    @Bind(R.id.line_detail_name_chart_tv)
    TextView mTitleTv;
    @Bind(R.id.item_services_chart_filter_tv)
    public TextView mFilterTv;
    @Bind(R.id.line_detail_date_tv)
    TextView mDateTv;
    @Bind(R.id.line_chart_detail_unit_tv)
    TextView mUnitTv;
    @Bind(R.id.line_chart_detail_unit_tv_right)
    TextView mUnitRightTv;
    @Bind(R.id.line_chart_detail_cover_ll)
    LinearLayout mChartCoverll;
    @Bind(R.id.ic_home)
    ImageView mHomeImg;
    @Bind(R.id.layout_watermark)
    RelativeLayout layoutWatermark;
    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @Bind(R.id.item_info_service_definition)
    ImageView imgServiceDefine;
    @Bind(R.id.view_to_anotate)
    RelativeLayout mViewToAnotate;
    @Bind(R.id.name_anotate_title)
    TextView mAnotateTvCombineLine;
    @Bind(R.id.ic_filter)
    ImageView mFilterIv;
    @Bind(R.id.toolbar)
    RelativeLayout toolbarCombineLine;
    @Bind(R.id.item_comment)
    View commentView;

    /**
     * The selected point, or null when nothing is selected. The draw listener reads it to redraw
     * the cover.
     */
    private Entry mCurrentEntry;

    /**
     * The cover height, measured 300 ms after loadChart. Until then it is 0, so a cover shown
     * earlier has zero height.
     */
    private int coverHeight;
    private Timer timerCombineLine;

    @OnClick(R.id.ic_filter)
    public void showViewFilter(View v) {
        mPresenter.showFilterDialog(v);
    }

    @OnClick(R.id.ic_anotate)
    void gotoViewAnotate() {
        // The toolbar title is shown inside the captured area only while the snapshot is taken, so
        // the image carries the chart's name.
        mAnotateTvCombineLine.setVisibility(View.VISIBLE);
        mAnotateTvCombineLine.setText(txtToolbarTitle.getText().toString());
        // The 100 ms delay lets the newly visible title be laid out before the area is drawn into
        // the bitmap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotate, txtToolbarTitle.getText().toString());
                mAnotateTvCombineLine.setVisibility(View.GONE);
                WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
            }
        }, 100);
    }

    @OnClick(R.id.ic_home)
    void goHome() {
        mPresenter.goHome();
    }

    public static CombineLineChartDetailFragment getInstance() {
        return new CombineLineChartDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_combine_line_chart_detail;
    }

    @Override
    public void setTitle(String xValue) {
        // A null title leaves the current toolbar text unchanged.
        if (xValue != null)
            txtToolbarTitle.setText(xValue);
    }

    @OnClick(R.id.item_info_service_definition)
    public void pushServiceDefine() {
        mPresenter.pushServiceDefine();
    }

    @OnClick(R.id.combine_line_chart_detail_back_img)
    void back() {
        mPresenter.back();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chart is resumed only when the fragment still has a view.
        if (getView() != null)
            Charts.onResumeChart(getView());
    }

    @Override
    public void initLayout() {
        super.initLayout();
        imgServiceDefine.setVisibility(View.GONE);
        WaterMarkUtils.setWaterMark(getViewContext(), layoutWatermark);
        // A new timer is made per layout and cancelled in onDestroy. Skipping that would keep its
        // task running after the screen is gone. A timer from an earlier layout is cancelled first.
        if (timerCombineLine != null) {
            timerCombineLine.cancel();
        }
        timerCombineLine = new Timer();
        OfflineManager.timerToChangeColor(
                timerCombineLine,
                toolbarCombineLine,
                getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and then purged, so no task is left queued against a destroyed
        // screen.
        if (timerCombineLine != null) {
            timerCombineLine.cancel();
            timerCombineLine.purge();
        }
    }

    @Override
    public void loadChart(ItemLineCombineChartService service) {
        // loadChart sets the labels, then builds the chart, then binds the legend. It expects the
        // views to be bound already.
        setTitle(service.getChartName());

        mTitleTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Without filter metadata the subtitle is hidden. Otherwise it shows the search content
        // from the metadata.
        if (service.getFilterMetadata() != null) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(service.getFilterMetadata().getContentSearch(getViewContext()));
        } else {
            mTitleTv.setVisibility(View.GONE);
        }

        // A missing left or right line leaves that unit label's earlier text unchanged.
        if (service.getmLineLeft() != null) mUnitTv.setText(service.getmLineLeft().getValueUnit());
        if (service.getmLineRight() != null)
            mUnitRightTv.setText(service.getmLineRight().getValueUnit());


        // The chart is initialised before the data is bound, so the binding is applied on top of
        // the initial chart settings.
        CombineLineChartUtils.initLineCombineChart(getViewContext(), mLineChart);
        CombineLineChartUtils.bindData(mLineChart,
                mLegendRv,
                service, service.getmLineLeft(), service.getmLineRight());

        // The legend first shows the data for index 0, so it is not empty before any point is
        // tapped.
        ChartPopOver.bindDataInfo(null, mDateTv, mLegendRv, service.getPopOverModel(0),
                2, 6);

        // Setting the axis maximum to its current value makes it a fixed custom maximum, so later
        // recalculation from the data does not move it.
        mLineChart.getXAxis().setAxisMaximum(mLineChart.getXAxis().getAxisMaximum());

        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setCenterAxisLabels(false);

        mLineChart.invalidate();
        mLineChart.setScaleEnabled(true);
        mLineChart.setDragEnabled(true);
        // The delay gives the chart time to be laid out before its height is measured.
        mLineChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                initCoverLayerHeight();
            }
        }, 300);

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                showLegendForEntry(e, h);
                mCurrentEntry = e;
                showHighlight(e);
            }

            @Override
            public void onNothingSelected() {
                mPresenter.onUnselectedAllItems();
                mCurrentEntry = null;
                showHighlight(null);
            }
        });


        // Zooming or dragging redraws the chart, so the cover is redrawn each time to stay on the
        // selected point.
        mLineChart.setOnDrawListener(new GemLineChart.OnDrawListener() {
            @Override
            public void onDraw(Canvas canvas) {
                showHighlight(mCurrentEntry);
            }
        });
    }

    private void showLegendForEntry(Entry entry, Highlight highlight) {
        // The x value is rounded to an item index, so 2.6 gives 3.
        int id = Math.round(entry.getX());

        mPresenter.onChartItemSelected(id);
    }

    private void initCoverLayerHeight() {
        coverHeight = Charts.getDefaultHeightLineChart(mLineChart);
    }


    @Override
    public void showLegends(PopOverChartModel popOverChartModel) {
        ChartPopOver.bindDataInfo(null, mDateTv, mLegendRv, popOverChartModel,
                0, 6);

    }

    @Override
    public void showDate(String text) {
        // Empty text makes the date label INVISIBLE rather than GONE, so it keeps its space and
        // the layout does not shift.
        if (StringUtils.isEmpty(text)) {
            mDateTv.setVisibility(View.INVISIBLE);
            return;
        } else {
            mDateTv.setText(text);
            mDateTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setShowValueOnLegend(boolean b) {
        // Nothing happens until the legend list has an adapter. That adapter is expected to be a
        // LegendsAdapter.
        if (mLegendRv != null && mLegendRv.getAdapter() != null) {
            ((LegendsAdapter) mLegendRv.getAdapter()).setShowValue(b);
            mLegendRv.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A null entry hides the cover. Otherwise the legend shows the point at the entry's x, rounded
     * to the nearest index (2.6 gives 3), and the cover is placed and sized to coverHeight.
     */
    private void showHighlight(Entry entry) {
        if (entry == null) {
            mChartCoverll.setVisibility(View.GONE);
            return;
        }

        // The legend data comes from the presenter's chart data, not from the entry itself.
        PopOverChartModel chartModel = mPresenter
                .getDataChart().getPopOverModel(Math.round(entry.getX()));

        ChartPopOver.bindDataInfo(null,
                mDateTv, mLegendRv, chartModel,
                0, 6);

        LineChartUtils.caculateCover(mLineChart, entry, mChartCoverll);
        // The cover keeps the width it has after caculateCover, but its height is replaced with
        // coverHeight.
        RelativeLayout.LayoutParams params = new
                RelativeLayout.LayoutParams(mChartCoverll.getLayoutParams().width, coverHeight);
        mChartCoverll.setLayoutParams(params);

        mChartCoverll.setVisibility(View.VISIBLE);
    }

    @Override
    public void invalidateChart() {
        mLineChart.invalidate();
    }

    @Override
    public void onDestroyView() {
        // The presenter clears its hidden data sets before the fragment's view is torn down.
        mPresenter.clearHideDataSet();
        super.onDestroyView();
    }

    @Override
    public RecyclerView getLegendRv() {
        return mLegendRv;
    }

    @Override
    public void setCommentIconVisibility(boolean visible) {
        // A hidden comment icon is GONE, so it takes no space in the layout.
        commentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
