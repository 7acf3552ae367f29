/*
 * Shows one candle chart with its title, unit, date and legend list, and turns touches on the
 * chart into selections for the presenter. The presenter pushes data in through loadChart,
 * showLegends and showDate. The fragment sends back home and back taps, chart selections as an x
 * index, and view teardown. The selected entry is kept in mCurrentEntryCandle and redrawn as an
 * overlay in mChartCoverll on every chart draw, sized by a height read shortly after the data is
 * bound.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.candlechartdetail;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.CandleChart;
import com.quaravio.canhbaochitieu.chart.CandleChartUtils;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.util.Timer;

public class CandleChartDetailFragment extends ViewFragment<CandleChartDetailContract.Presenter>
        implements CandleChartDetailContract.View, LegendsAdapter.OnItemLegendClickListener {
    @Bind(R.id.title_chart_box)
    TextView tvTitleCandle;

    @Bind(R.id.boxplot_chart)
    CandleChart mCandleChart;

    @Bind(R.id.ic_home)
    ImageView mHomeImg;

    @Bind(R.id.layout_watermark)
    RelativeLayout layoutWaterMark;

    @Bind(R.id.legend_rv)
    RecyclerView rcvLegendCandle;

    @Bind(R.id.boxplot_detail_date_tv)
    TextView mDateTvCandle;

    @Bind(R.id.boxplot_detail_name_chart_tv)
    TextView mTitleTvCandle;

    @Bind(R.id.item_services_chart_filter_tv)
    public TextView mFilterTvCandle;

    @Bind(R.id.boxplot_chart_detail_unit_tv)
    TextView mUnitTvCandle;

    @Bind(R.id.boxplot_chart_detail_cover_ll)
    LinearLayout mChartCoverll;

    @Bind(R.id.view_to_anotate)
    RelativeLayout mViewToAnotate;


    @Bind(R.id.name_anotate_title)
    TextView mAnotateTvCandle;

    @Bind(R.id.toolbar)
    RelativeLayout toolbarCandle;

    @Bind(R.id.boxplot_unit_legend_tv)
    TextView mUnitLegendTv;

    /**
     * Handed to OfflineManager together with the toolbar, and kept here so it can be cancelled
     * later.
     */
    private Timer timerCandle;

    /**
     * Height of the highlight overlay; it stays 0 until the delayed call in loadChart sets it, so
     * an overlay shown before then has zero height.
     */
    private int coverHeightCandle;

    public CandleChartDetailFragment() {
    }

    public static CandleChartDetailFragment getInstance() {
        return new CandleChartDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_candle_chart_detail;
    }

    /**
     * The view binder attaches this to the home icon's click; the presenter decides where to go.
     */
    @OnClick(R.id.ic_home)
    void goHome() {
        mPresenter.goHome();
    }

    @OnClick(R.id.boxPlot_detail_back_img)
    void back() {
        mPresenter.back();
    }

    private void initCoverLayerHeightCandle() {
        coverHeightCandle = Charts.getDefaultHeightBoxChart(mCandleChart);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Cancels any timer from an earlier layout pass before replacing it, so two timers never
        // run at once.
        if (timerCandle != null) {
            timerCandle.cancel();
        }
        timerCandle = new Timer();
        OfflineManager.timerToChangeColor(timerCandle, toolbarCandle, getViewContext());

        if (TargetDetailPresenter.getCountScreen() < 1) {
            mHomeImg.setVisibility(android.view.View.GONE);
        } else {
            mHomeImg.setVisibility(android.view.View.GONE);
        }
        WaterMarkUtils.setWaterMark(getViewContext(),layoutWaterMark);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // purge drops cancelled tasks from the queue, then cancel stops the timer; the null check
        // covers a destroy before initLayout ever ran.
        if (timerCandle != null) {
            timerCandle.purge();
            timerCandle.cancel();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void loadChart(ItemCandleChartService item) {
        //event hide show filter
        mFilterTvCandle.setVisibility(android.view.View.GONE);

        mTitleTvCandle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // The filter title is shown only in the non-candle mode and only when filter metadata
        // exists; in every other case it is hidden rather than left blank.
        if (!mPresenter.isCandleChart() && item.getFilterMetadata() != null) {
            mTitleTvCandle.setVisibility(android.view.View.VISIBLE);
            mTitleTvCandle.setText(item.getFilterMetadata().getContentSearch(getViewContext()));
        } else {
            mTitleTvCandle.setVisibility(android.view.View.GONE);
        }
        // mUnitLegendTv keeps its old text when the unit is null, while mUnitTvCandle below
        // receives the null as is.
        if (item.getUnit() != null) {
            mUnitLegendTv.setText(item.getUnit());
        }
        mUnitTvCandle.setText(item.getUnit());
        // CandleChartUtils fills both the chart and the legend list; this fragment is passed in as
        // the legend click listener.
        CandleChartUtils.bindServiceDataBoxPlotChart(mCandleChart, item.getmCandleData(), item.getLabels(), item.getItemLegends(), rcvLegendCandle, this);
        mCandleChart.setDragEnabled(true);
        mCandleChart.setScaleEnabled(true);

        // The cover height is read 300 ms after binding, not now; until then coverHeightCandle
        // keeps its last value.
        mCandleChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                initCoverLayerHeightCandle();
            }
        }, 300);

        BasicOnChartGestureListener basicOnChartGestureListener = new BasicOnChartGestureListener();
        basicOnChartGestureListener.setKeepPreviousValue(true);
        basicOnChartGestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartLongPressed(MotionEvent me) {
                // A long press looks up the entry under the finger; the entry is null when no
                // candle is there, and both calls below handle that by clearing the selection and
                // hiding the overlay.
                Entry entry = mCandleChart.getEntryByTouchPoint(me.getX(), me.getY());
                showLegendForEntryCandle(entry);
                showHighlightCandle(entry);
            }

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }

            @Override
            public void onValueSelected(Entry entry, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Every selection is stored for the draw listener, but the legend updates only for
                // a single tap or long press; the overlay still appears on the next chart draw.
                mCurrentEntryCandle = entry;
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    showLegendForEntryCandle(entry);
                    showHighlightCandle(entry);
                } else if (lastPerformedGesture == ChartTouchListener.ChartGesture.LONG_PRESS) {
                    showLegendForEntryCandle(entry);
                    showHighlightCandle(entry);
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing the entry here also stops the draw listener from putting the overlay
                // back.
                mPresenter.onUnselectedAllItems();
                mCurrentEntryCandle = null;
                showHighlightCandle(null);
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
        });

        // Re-applies the overlay on every chart draw so its position is recalculated against the
        // chart's current drawing, for example after a drag or scale; nothing happens when no
        // entry is selected.
        mCandleChart.setmOnDrawListener(new CandleChart.OnDrawListener() {
            @Override
            public void onDraw(Canvas canvas) {
                if (mCurrentEntryCandle == null) {
                    return;
                }
                showHighlightCandle(mCurrentEntryCandle);
            }
        });

        // One listener object receives both gesture events and value selections, so both routes go
        // through the callbacks above.
        mCandleChart.setOnChartGestureListener(basicOnChartGestureListener);
        mCandleChart.setOnChartValueSelectedListener(basicOnChartGestureListener);

        mCandleChart.setVisibility(android.view.View.VISIBLE);
    }


    /**
     * The currently selected entry, shared by the gesture callbacks, showLegendForEntryCandle and
     * the draw listener; null means nothing is selected.
     */
    private Entry mCurrentEntryCandle;

    private void showHighlightCandle(Entry entry) {
        if (entry == null) {
            mChartCoverll.setVisibility(android.view.View.GONE);
            return;
        }
        // The cast requires the chart's entries to be CandleEntry. caculateCover places the
        // overlay, and the overlay keeps its width while its height comes from coverHeightCandle.
        CandleChartUtils.caculateCover(mCandleChart, (CandleEntry) entry, mChartCoverll);
        mChartCoverll.setLayoutParams(new RelativeLayout.LayoutParams(mChartCoverll.getLayoutParams().width, coverHeightCandle));
        mChartCoverll.setVisibility(android.view.View.VISIBLE);
    }

    private void showLegendForEntryCandle(Entry entry) {
        mCurrentEntryCandle = entry;
        // a long press outside any candle yields no entry
        if (entry == null) {
            return;
        }
        // Rounds the x value to the nearest item index before passing it to the presenter, for
        // example 2.6 gives 3 and 2.4 gives 2.
        int xIndex = Math.round(entry.getX());
        mPresenter.onChartItemSelected(xIndex);
    }


    @Override
    public void onItemLegendClicked(ItemLegend legend) {

    }

    @Override
    public void showLegends(PopOverChartModel popOverChartModel) {
        ChartPopOver.bindDataInfo(null, mDateTvCandle, rcvLegendCandle, popOverChartModel, 0, 6);
    }

    @Override
    public void showDate(String datatString) {
        // INVISIBLE rather than GONE keeps the space of the date and unit views, so the layout
        // does not shift when there is no date.
        if (StringUtils.isEmpty(datatString)) {
            mDateTvCandle.setVisibility(android.view.View.INVISIBLE);
            mUnitLegendTv.setVisibility(android.view.View.INVISIBLE);
        } else {
            mDateTvCandle.setText(datatString);
            mDateTvCandle.setVisibility(android.view.View.VISIBLE);
            mUnitLegendTv.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void setShowValueOnLegend(boolean showValueOnLegend) {
        // Does nothing before a legend adapter is set. The adapter must be a LegendsAdapter, and
        // notifyDataSetChanged rebinds every row with the new flag.
        if (rcvLegendCandle != null && rcvLegendCandle.getAdapter() != null) {
            LegendsAdapter adapter = (LegendsAdapter) rcvLegendCandle.getAdapter();
            adapter.setShowValue(showValueOnLegend);
            rcvLegendCandle.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView is null before the view is created and after it is destroyed, so the chart
        // resume step is skipped at those times.
        if (getView() != null) {
            Charts.onResumeChart(getView());
        }
    }

    @Override
    public void setTitleCandle(String title) {
        // A null title leaves the previous text in place.
        if (title != null) {
            tvTitleCandle.setText(title);
        }
    }

    @Override
    public void invalidateChart() {
        mCandleChart.invalidate();
    }

    @Override
    public CandleChart getBoxChart() {
        return mCandleChart;
    }

    @Override
    public RecyclerView getLegendRv() {
        return rcvLegendCandle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.clearHideDataSet();
    }
}
