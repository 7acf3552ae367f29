/*
 * Shows one ranking chart as horizontal bars with its unit, filter text, legend list and a cover
 * view that marks the chosen bar. The presenter drives the screen: initLayout configures the
 * chart, gesture handling, watermark and a timer that recolours the toolbar, then loadChart and
 * setTitle supply the data. Tap, long-press and selection gestures store the chosen entry in
 * currentHorizontalEntry, and the chart's draw callback redraws the cover for that entry on every
 * frame, so the mark follows scrolling and zooming. Toolbar buttons forward to the presenter, and
 * the annotate button snapshots the chart area with the title overlaid.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.horizontalchartdetail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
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
import com.quaravio.canhbaochitieu.chart.BarChartUtils;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.GemHorizontalBarChart;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Ranking;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.RecyclerUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.util.Timer;

public class HorizontalChartDetailFragment extends ViewFragment<HorizontalChartDetailContract.Presenter>
        implements HorizontalChartDetailContract.View, LegendsAdapter.OnItemLegendClickListener {

    private static final String TAG = "HorizontalChartDetail";

    @Bind(R.id.xephang_container)
    RelativeLayout mChartContainer;
    @Bind(R.id.xephang_bottom_5_cao_nhat_hbc)
    GemHorizontalBarChart mBottomChart;
    @Bind(R.id.xephang_don_vi_tv)
    TextView mBottomDonviTv;
    @Bind(R.id.legend_rv)
    RecyclerView mLegendRv;
    @Bind(R.id.line_detail_name_chart_tv)
    TextView mTitleTv;
    @Bind(R.id.item_services_chart_filter_tv)
    public TextView mFilterTv;
    @Bind(R.id.line_chart_detail_unit_tv)

    TextView mUnitTv;
    @Bind(R.id.xephang_name_tv)
    TextView mNameTv;
    @Bind(R.id.group_bar_detail_cover_ll)
    LinearLayout mGroupChartCoverll;
    @Bind(R.id.group_bar_chart_detail_name_tv)
    TextView mChartNameTv;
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
    TextView mAnotateTvHorizontal;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * At most one timer drives the toolbar colour change; initLayout cancels any earlier one
     * before creating the next, and onDestroy stops the last.
     */
    private Timer timer;

    @Bind(R.id.item_comment)
    View commentView;

    /**
     * Pixel height of one bar, measured by the delayed task in loadChart once the chart has laid
     * out.
     */
    int coverHeight;

    /**
     * Axis bounds written only by caculateMinMaxTopChart.
     */
    float minTopChartHorizontal;
    float maxTopChartHorizontal;

    /**
     * Entry last picked by a touch gesture; null until the first pick, and onDraw redraws the
     * cover only while it is set.
     */
    BarEntry currentHorizontalEntry = null;

    /**
     * Shows the title label over the chart, waits 100 ms so the now-visible label can be laid out
     * and drawn, then captures mViewToAnotate as a bitmap, hides the label again and opens the
     * annotation screen with that bitmap.
     */
    @OnClick(R.id.ic_anotate)
    void gotoViewAnotate() {
        mAnotateTvHorizontal.setVisibility(View.VISIBLE);
        mAnotateTvHorizontal.setText(txtToolbarTitle.getText().toString());
        // The Handler is tied to the looper of the thread running the click, which is the UI
        // thread, so the delayed task may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = WaterMarkUtils.loadBitmapFromView(mViewToAnotate, txtToolbarTitle.getText().toString());
                mAnotateTvHorizontal.setVisibility(View.GONE);
                WaterMarkUtils.goToAnotate(getViewContext(), bmp);
            }
        }, 100);
    }

    @OnClick(R.id.ic_home)
    void goHome() {
        mPresenter.goHome();
    }

    public static HorizontalChartDetailFragment getInstance() {
        return new HorizontalChartDetailFragment();
    }

    /**
     * A null title leaves the current toolbar text unchanged.
     */
    @Override
    public void setTitle(String title) {
        if (title != null) {
            txtToolbarTitle.setText(title);
        }
    }

    @Override
    public void setCommentVisibility(boolean visible) {
        commentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.item_info_service_definition)
    public void pushServiceDefine() {
        mPresenter.pushServiceDefine();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        initChart();
        mHomeImg.setVisibility(View.GONE);
        if (mPresenter.hasServiceDefine()) {
            imgServiceDefine.setVisibility(View.VISIBLE);
        } else {
            imgServiceDefine.setVisibility(View.GONE);
        }
        WaterMarkUtils.setWaterMark(getViewContext(), layoutWatermark);
        // Cancelling first keeps a repeated initLayout from leaving two timers recolouring the
        // toolbar.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // purge drops cancelled tasks from the queue, then cancel stops the timer thread; the null
        // check covers a fragment destroyed before initLayout ran.
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    /**
     * Legend clicks are accepted but deliberately do nothing on this screen.
     */
    @Override
    public void onItemLegendClicked(ItemLegend item) {

    }

    /**
     * Full zoom mode lets the library set up the chart with a 0 to 100 range, enables pinch
     * scaling and hides the x axis line; simple zoom mode instead shows right-axis labels with a
     * black zero line.
     */
    private void initChart() {
        if (!mPresenter.isSimpleZoomMode()) {
            Charts.initHorizontalTopchart(getContext(), mBottomChart, 0, 100);
            mBottomChart.setScaleEnabled(true);
            mBottomChart.setNoDataText("");
            mBottomChart.getXAxis().setDrawAxisLine(false);
        } else {
            mBottomChart.getAxisRight().setDrawLabels(true);
            mBottomChart.getAxisRight().setDrawZeroLine(true);
            mBottomChart.getAxisRight().setZeroLineColor(Color.BLACK);
            mBottomChart.setContentDescription("");

        }

        // Axis labels come from the presenter's labels keyed by the x value; the shortened form
        // from replaceLastThree goes on the axis, while getFullValue returns the stored label
        // unchanged.
        mBottomChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String values = mPresenter.getXBottomlabels().get(value);
                return CommonUtil.replaceLastThree(values);
            }

            @Override
            public String getFullValue(float value, AxisBase axis) {
                return mPresenter.getXBottomlabels().get(value);
            }
        });

        // Keeping the previous value lets onNothingSelectedWithPreviousData below redraw the last
        // chosen entry when a touch selects nothing.
        BasicOnChartGestureListener horizontalTopChartGestureListener = new BasicOnChartGestureListener();
        horizontalTopChartGestureListener.setKeepPreviousValue(true);
        horizontalTopChartGestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // A single tap only records the entry and fills the info panel; the cover itself
                // is placed by onDraw on the next redraw.
                currentHorizontalEntry = (BarEntry) mBottomChart.getEntryByTouchPoint(me.getX(), me.getY());
                updateTopInfo(currentHorizontalEntry);

            }

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                currentHorizontalEntry = (BarEntry) mBottomChart.getEntryByTouchPoint(me.getX(), me.getY());

                drawHighlight(currentHorizontalEntry);

                updateTopInfo(currentHorizontalEntry);

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Only taps and long presses change the selection; selections reported after drags
                // or other gestures are ignored.
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.SINGLE_TAP || lastPerformedGesture == ChartTouchListener.ChartGesture.LONG_PRESS) {
                    currentHorizontalEntry = (BarEntry) e;
                    drawHighlight(currentHorizontalEntry);
                    updateTopInfo(currentHorizontalEntry);
                }
            }

            @Override
            public void onNothingSelected() {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }


            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                drawHighlight(e);
                updateTopInfo((BarEntry) e);
            }
        });
        // Redrawing the cover on every chart draw keeps it aligned with its bar after the chart
        // scrolls or zooms.
        mBottomChart.setOnDrawListener(new GemHorizontalBarChart.OnDrawListener() {

            @Override
            public void onDraw(Canvas canvas) {
                if (currentHorizontalEntry != null) {
                    drawHighlight(currentHorizontalEntry);
                }
            }
        });

        mBottomChart.setOnChartGestureListener(horizontalTopChartGestureListener);
        mBottomChart.setOnChartValueSelectedListener(horizontalTopChartGestureListener);

    }

    @Override
    public void loadChart(ItemHorizontalStackRankingUnitChartData bcRanking, Ranking rank) {
        if (bcRanking == null) {
            mBottomDonviTv.setVisibility(View.GONE);
            return;
        }
        mBottomDonviTv.setVisibility(View.VISIBLE);
        mBottomDonviTv.setText(bcRanking.getUnit());
        mTitleTv.setText(bcRanking.getChartName());
        mTitleTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Filter text is touched only when unit data exists; otherwise it keeps its earlier
        // visibility.
        if (mPresenter.getUnitData() != null) {
            if (mPresenter.getUnitData().getFilterMetadata() != null) {
                mFilterTv.setVisibility(View.VISIBLE);
                mFilterTv.setText(mPresenter.getUnitData().getFilterMetadata().getContentSearch(getViewContext()));
            } else {
                mFilterTv.setVisibility(View.GONE);
            }
        }

        BarData barData = bcRanking.getBarDataPercent();
        // Every data set is bound to the right axis, so the axis minimum set in updateViewChart
        // applies to all bars.
        for (IBarDataSet dataSet : barData.getDataSets()) {
            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }


        mBottomChart.setData(barData);
        BarData data = mBottomChart.getBarData();
        // Highlight alpha 0 makes the library's own highlight invisible, leaving the cover view as
        // the only mark on the chosen bar.
        if (data != null) {
            for (IBarDataSet iSet : data.getDataSets()) {
                if (iSet instanceof BarDataSet) {
                    BarDataSet each = (BarDataSet) iSet;
                    each.setHighLightAlpha(0);
                }
            }
        }

        updateViewChart();
        mBottomChart.getBarData().setDrawValues(false);
        // The 300 ms delay lets the chart lay out before measuring bar height and placing the
        // cover on the first entry of the first data set, so the data needs at least one set with
        // one entry.
        mBottomChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverHeight = BarChartUtils.getBarHeightInPixel(mBottomChart);
                BarEntry barEntry = mBottomChart.getData().getDataSetByIndex(0).getEntryForIndex(0);
                BarChartUtils.getCoverHorizontalBarChart(mBottomChart, barEntry, mGroupChartCoverll);
            }
        }, 300);

        RecyclerUtils.setupVerticalRecyclerView(getContext(), mLegendRv);
        mLegendRv.setVisibility(View.VISIBLE);
        mLegendRv.setAdapter(mPresenter.getBottomLegendAdapter());
        // One label per column, with labels centred on bars rather than between them.
        mBottomChart.getXAxis().setLabelCount(mPresenter.getChartData().getColumns().size());
        mBottomChart.getXAxis().setCenterAxisLabels(false);
        // Scrolls back to the start so a new load does not keep an earlier scroll offset.
        mBottomChart.moveViewTo(0, 0, YAxis.AxisDependency.LEFT);
        mBottomChart.invalidate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_horizontal_chart_detail;
    }

    @OnClick(R.id.group_bar_chart_detail_back_img)
    void backHorizontal() {
        mPresenter.back();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            Charts.onResumeChart(getView());
        }
    }

    protected RectF mOnValueSelectedRectF = new RectF();

    /**
     * Positions the cover layout over the entry's bar, then makes it visible.
     */
    private void drawHighlight(Entry entry) {
        BarChartUtils.getCoverHorizontalBarChart(mBottomChart, entry, mGroupChartCoverll);
        mGroupChartCoverll.invalidate();
        mGroupChartCoverll.setVisibility(View.VISIBLE);
    }

    private void updateTopInfo(BarEntry barentry) {

        // The index of the data set holding the entry picks the group whose detail is shown; -1
        // means no set was found, and the panel is left unchanged.
        BarDataSet set = (BarDataSet) mBottomChart.getData().getDataSetForEntry(barentry);
        int position = mBottomChart.getData().getIndexOfDataSet(set);
        if (position == -1) {
            return;
        }
        PopOverChartModel model = mPresenter.getChartData().getGroupDetail(position);
        ChartPopOver.bindDataInfo(mNameTv, mChartNameTv, mLegendRv, model, 0, 6);
        mGroupChartCoverll.setVisibility(View.VISIBLE);
    }

    private void dissmissHighlight(ItemHorizontalStackRankingUnitChartData mCurrentBcDetail) {
        // Resets the panel to the first group's detail with value and percent hidden, clears the
        // chart name, hides the cover and registers this fragment for legend clicks.
        PopOverChartModel model = mCurrentBcDetail.getGroupDetail(0);
        model.setHidePercent(true);
        model.setHideValue(true);
        ChartPopOver.bindDataInfo(mNameTv, mNameTv, mLegendRv, model, 0, 6);
        ((LegendsAdapter) mLegendRv.getAdapter()).setOnItemLegendClickListener(this);
        mChartNameTv.setText("");
        mGroupChartCoverll.setVisibility(View.GONE);
    }

    private void updateViewChart() {
        // The right axis starts at 0 when all values are positive, otherwise at the data minimum:
        // yMin 12 gives 0, yMin -30 gives -30.
        mBottomChart.getAxisRight().setDrawZeroLine(true);
        mBottomChart.getAxisRight().setAxisMinimum(mBottomChart.getYMin() > 0f ? 0f : mBottomChart.getYMin());
    }

    // Picks axis bounds from the data range and the ratio between its minimum and maximum
    void caculateMinMaxTopChart() {
        // Worked cases: min 5 and max 43 give 0 to 50; min -10 and max 100 (ratio 0.1) give -27.5
        // to 110; min -25 and max 100 (ratio 0.25) give -30 to 120; min -70 and max 100 (ratio
        // 0.7) give -80 to 120.
        float maxY = mBottomChart.getData().getYMax();
        float minY = mBottomChart.getData().getYMin();
        // All-zero data falls back to a fixed 0 to 100 range.
        if (NumberUtils.isZero(maxY) && NumberUtils.isZero(minY)) {
            minTopChartHorizontal = 0.0f;
            maxTopChartHorizontal = 100.0f;
            return;
        }
        if (minY > 0.0f || NumberUtils.isZero(minY)) {
            maxTopChartHorizontal = round10(maxY);
            minTopChartHorizontal = 0.0f;
            return;
        }
        if (maxY < 0 || NumberUtils.isZero(maxY)) {
            maxTopChartHorizontal = 0.0f;
            minTopChartHorizontal = round10(minY);
            return;
        }
        // Reached only when minY is below zero and maxY above it, so the ratio is positive and the
        // division is by a non-zero value.
        float minmaxrate = Math.abs(minY / maxY);
        if (minmaxrate < 0.2) {
            maxTopChartHorizontal = round10(maxY);
            minTopChartHorizontal = 0.0f - Math.abs(maxTopChartHorizontal) / 4;
            return;
        }
        if (minmaxrate < 0.5f) {
            minTopChartHorizontal = round10(minY);
            maxTopChartHorizontal = Math.abs(minTopChartHorizontal) * 4;
            return;
        }
        if (minmaxrate < 1.0f) {
            minTopChartHorizontal = round10(minY);
            maxTopChartHorizontal = Math.abs(minTopChartHorizontal) * 3.0f / 2.0f;
            return;

        }
        if (minmaxrate < 2.75f) {
            maxTopChartHorizontal = round10(maxY);
            minTopChartHorizontal = 0.0f - Math.abs(maxTopChartHorizontal) * 3.0f / 2.0f;
            return;
        }
        // A ratio of exactly 5 is not caught here and falls through to the final case.
        if (minmaxrate > 5) {
            minTopChartHorizontal = round10(minY);
            maxTopChartHorizontal = -minTopChartHorizontal / 4.0f;
            return;
        }
        maxTopChartHorizontal = round10(maxY);
        minTopChartHorizontal = 0.0f - Math.abs(maxTopChartHorizontal) * 4.0f;
    }

    // Rounds away from zero to the next multiple of 10
    private int round10(float i) {
        // An exact multiple still moves one step outward: 40 gives 50, 43 gives 43 + 10 - 3 = 50,
        // 43.5 gives 50 after the int cast, and -43 gives -50 by mirroring.
        if (NumberUtils.isZero(i)) return 0;
        else if (i > 0.0f) {
            return (int) (i + 10 - i % 10);
        }
        return 0 - round10(0.0f - i);
    }
}
