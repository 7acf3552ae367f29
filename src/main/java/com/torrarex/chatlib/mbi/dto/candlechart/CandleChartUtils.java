/*
 * Geometry and touch helpers for the box-plot chart: they turn axis values into pixel positions,
 * place a highlight cover view over the touched box, and bind the chart's data and axis ranges.
 * setupActionHoldLineChart wires a long-press listener. Its press, move and release handlers call
 * showHighlight, updatePopOver and the popover dismissal. Those methods resolve the touched entry,
 * move the cover through caculateCover and fill the popover from
 * ItemCandleChartService.getGroupDetail. The cover math reads the axis ranges and data sets that
 * bindServiceDataBoxPlotChart installs, so binding has to happen before touches are handled.
 */
package com.torrarex.chatlib.mbi.dto.candlechart;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.dto.common.ChartConstants;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.mbi.dto.common.LineLongClickListener;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;
import com.torrarex.chatlib.utils.NumberUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.List;

public class CandleChartUtils {
    /**
     * Shared by every chart in the process; caculateCover overwrites it on each multi-set call and
     * then reads it straight back.
     */
    static int boxChartHeight;

    /**
     * Pixel y of the lowest left-axis value at the leftmost x, which is the distance from the
     * view's top to the bottom of the plotted range, truncated to int.
     */
    public static int getBoxHeightInPixel(CandleChart mCandleChart) {
        double targetValues = mCandleChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(
                mCandleChart.getXAxis().getAxisMinimum(), mCandleChart.getAxisLeft().getAxisMinimum()).y;
        return (int) targetValues;//xVal,yVal
    }

    /**
     * Width of one x step in pixels; for example, x 0 at 40.0 and x 1 at 100.5 give 60. The
     * absolute value keeps it positive whatever the axis direction.
     */
    public static int getBoxWidth(CandleChart mCandleChart) {
        MPPointD positionForX1 = mCandleChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0, 0);
        MPPointD positionForX2 = mCandleChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1, 0);
        return (int) Math.abs(positionForX1.x - positionForX2.x);
    }

    //percent per group
    public static int getGroupWidth(CandleChart mCandleChart) {
        int x2 = percentToPixcel(mCandleChart, 2f);
        int x1 = percentToPixcel(mCandleChart, 1f);
        return x2 - x1;
    }

    //index -> x
    public static int percentToPixcel(CandleChart mCandleChart, float xVal) {
        return (int) mCandleChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(xVal, 0).x;
    }

    public static void getCoverGroupBoxChart(CandleChart mCandleChart,
                                             MotionEvent me,
                                             LinearLayout coverLl) {
        // The cast expects the chart to hold only CandleEntry values; a touch away from every
        // entry passes null on.
        CandleEntry e = (CandleEntry) mCandleChart.getEntryByTouchPoint(me.getX(), me.getY());
        caculateCover(mCandleChart, e, coverLl);
    }

    public static void getCoverVerticalBoxChart(CandleChart mCandleChart,
                                                MotionEvent me,
                                                LinearLayout coverLl) {
        CandleEntry e = (CandleEntry) mCandleChart.getEntryByTouchPoint(me.getX(), me.getY());
        caculateCoverVerticalBoxChart(mCandleChart, e, coverLl);
    }

    /**
     * Builds a new band without attaching it, so the caller must add it to a parent. The band
     * starts at the pixel x of x 0 on the right axis. It is centred on the entry's y pixel by
     * shifting up half a step, and is sized box-height pixels wide by one step tall.
     */
    public static LinearLayout getCoverBoxChart(CandleChart mCandleChart, Entry e) {
        int width = getBoxWidth(mCandleChart);
        LinearLayout ll = new LinearLayout(mCandleChart.getContext());

        float y = mCandleChart.getPosition(e, mCandleChart.getAxisLeft().getAxisDependency()).getY() - width / 2;
        float x = mCandleChart.getPosition(new Entry(0, mCandleChart.getAxisRight().getAxisMinimum()),
                mCandleChart.getAxisRight().getAxisDependency()).getX();

        int boxChartHeightPixel = getBoxHeightInPixel(mCandleChart);

        ll.setY(y);
        ll.setX(x);
        ll.setLayoutParams(new ViewGroup.LayoutParams(boxChartHeightPixel, width));
        ll.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);

        return ll;
    }

    public static void caculateCoverVerticalBoxChart(CandleChart mCandleChart, CandleEntry e, LinearLayout coverLl) {
        // A touch away from every entry leaves the cover where it was.
        if (e == null) {
            return;
        }
        int width = getBoxWidth(mCandleChart);
        // Subtracting half a step centres the cover on the box; for example, a box at pixel 200
        // with a step of 60 gives a left edge of 170.
        float x = mCandleChart.getPosition(e, mCandleChart.getAxisLeft().getAxisDependency()).getX() - width / 2;
        // The cover sits at the chart's top, so this height makes it reach 4 dp below the bottom
        // of the plotted range.
        int height = getBoxHeightInPixel(mCandleChart) + Utils.dpToPx(mCandleChart.getContext(), 4);

        // A y of 0 marks a cover that was never placed, so its top, size and colour are set only
        // then. Later calls only slide it sideways, which keeps the first size even if the chart
        // is resized. The RelativeLayout params require the cover to sit in a RelativeLayout.
        if (Float.compare(coverLl.getY(), 0.0f) == 0) {//first
            coverLl.setY(mCandleChart.getY());
            coverLl.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            coverLl.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
        }
        coverLl.setX(x);
    }

    public static void caculateCover(CandleChart mCandleChart, CandleEntry e, LinearLayout coverLl) {
        // With one data set the per-box vertical cover is used instead of the group cover.
        if (mCandleChart.getCandleData().getDataSetCount() == 1) {
            caculateCoverVerticalBoxChart(mCandleChart, e, coverLl);
            return;
        }

        // A height of 0 means the cover has not been laid out yet, so the computed box height is
        // used; after that the cover's own height is kept.
        if (coverLl.getHeight() == 0) {
            boxChartHeight = getBoxHeightInPixel(mCandleChart);
        } else {
            boxChartHeight = coverLl.getHeight();
        }
        int width = getGroupWidth(mCandleChart);

        // Takes the entry's index from the first data set that holds it. That index is then used
        // as an x value, which matches data whose entry x equals its index, as
        // ItemCandleChartService.updateData builds it.
        int xIndex = -1;
        for (int i = 0; i < mCandleChart.getCandleData().getDataSetCount(); i++) {
            if (xIndex == -1) {
                xIndex = mCandleChart.getCandleData().getDataSetByIndex(i).getEntryIndex(e);
                if (xIndex != -1) {
                    break;
                }
            }
        }
        // The cover's left edge sits on the index's pixel x rather than centred on it; when no
        // index is found it falls back to x 0.
        if (xIndex != -1) {
            coverLl.setX(percentToPixcel(mCandleChart, xIndex));
        } else {
            coverLl.setX(percentToPixcel(mCandleChart, 0));
        }
        coverLl.setY(mCandleChart.getY());
        coverLl.setLayoutParams(new RelativeLayout.LayoutParams(width, boxChartHeight));
        coverLl.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
    }

    public static void showHighlight(CandleChart mCandleChart,
                                     RelativeLayout rl,
                                     ItemCandleChartService data,
                                     LinearLayout mLineChartCoverll,
                                     MotionEvent event,
                                     boolean showDialog) {
        // The cover is repositioned before the entry check below, but it is only made visible once
        // an entry is found.
        getCoverGroupBoxChart(mCandleChart, event, mLineChartCoverll);
        Entry targetEntri = mCandleChart.getEntryByTouchPoint(event.getX(), event.getY());
        if (targetEntri == null) return;
        PopOverChartModel model = null;
        if (data != null) {
            // The entry's x is the point index that getGroupDetail reads.
            model = data.getGroupDetail((int) targetEntri.getX());
        }
        mLineChartCoverll.setVisibility(View.VISIBLE);
        if (showDialog) {
            final PopOverChartModel detaillModel = model;
            // Posting defers the dialog until after this touch is handled, so it anchors to the
            // cover after its new position, size and visibility have been requested.
            mLineChartCoverll.post(new Runnable() {
                @Override
                public void run() {
                    if (detaillModel != null) {
                        // When there is no model, no dialog appears, although the cover is still
                        // shown.
                        ChartPopOver.showDialogDetailInfo(rl.getContext(), detaillModel, mLineChartCoverll, 0, -1);
                    }
                }
            });
        }
        Log.e("######", "end");
    }

    /**
     * Each call adds another cover view to rl and replaces the chart's gesture and touch listeners
     * with a single LineLongClickListener.
     */
    public static void setupActionHoldLineChart(CandleChart mCandleChart, RelativeLayout rl, ItemCandleChartService data) {
        final LinearLayout mLineChartCoverll = new LinearLayout(rl.getContext());
        rl.addView(mLineChartCoverll);
        mLineChartCoverll.setVisibility(View.GONE);

        LineLongClickListener mLineLongClickListener = new LineLongClickListener();
        mLineLongClickListener.setListener(new LineLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showHighlight(mCandleChart, rl, data, mLineChartCoverll, e, true);
            }

            @Override
            public boolean onLongPressMove(MotionEvent e) {

                if (mLineChartCoverll.getVisibility() == View.VISIBLE) {
                    // Keeps scrolling parents such as a RecyclerView from taking over the drag
                    // while the cover follows the finger.
                    mLineChartCoverll.requestDisallowInterceptTouchEvent(true);
                    mLineChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                    updatePopOver(mCandleChart, rl, data, mLineChartCoverll, e);
                    return true;
                }
                // Before a long press has shown the cover, the move is reported as not handled.
                return false;

            }

            @Override
            public void onEndLongPress(MotionEvent e) {
                // Releasing hides the cover and closes the popover together.
                mLineChartCoverll.setVisibility(View.GONE);
                ChartPopOver.dissmiss();
            }
        });
        mCandleChart.setOnChartGestureListener(mLineLongClickListener);
        mCandleChart.setOnTouchListener(mLineLongClickListener);
    }

    public static void updatePopOver(CandleChart mCandleChart,
                                     RelativeLayout rl,
                                     ItemCandleChartService data,
                                     LinearLayout mLineChartCoverll,
                                     MotionEvent event) {
        Entry entry = mCandleChart.getEntryByTouchPoint(event.getX(), event.getY());
        if (entry == null) return;
        PopOverChartModel model = null;
        if (data != null) {
            model = data.getGroupDetail((int) entry.getX());
        }
        // Without a model, both the cover and the dialog stay as they were.
        if (model == null) return;
        getCoverGroupBoxChart(mCandleChart, event, mLineChartCoverll);
        ChartPopOver.updateDialogData(rl.getContext(), model, mLineChartCoverll);

    }

    public static void bindServiceDataBoxPlotChart(final CandleChart mCandleChart,
                                                   CandleData mCandleData,
                                                   List<String> labels,
                                                   List<ItemLegend> itemLegends,
                                                   RecyclerView mRecyclerViewLegend,
                                                   LegendsAdapter.OnItemLegendClickListener itemClickListener) {
        // The chart is reset and cleared before the input check, so null or empty input leaves an
        // empty chart rather than the previous data.
        Charts.initBoxPlotChart(mCandleChart);
        mCandleChart.setExtraBottomOffset(10);
        mCandleChart.resetTracking();

        mCandleChart.clear();
        if (mCandleData == null || labels == null || labels.isEmpty()) {
            return;
        }

        XAxis xAxis = mCandleChart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setLabelRotationAngle(-80f);

        Charts.configureChartYAxisLabels(mCandleChart, labels);

        final int xCount = labels.size();
        // Gives half a step of room on the left. The right half step is added after setData below,
        // so four labels give an axis of -0.5..3.5 around indexes 0..3.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(xCount - 1);
        xAxis.setCenterAxisLabels(false);
        xAxis.setTextSize(8f);

        final YAxis leftAxis = mCandleChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ContextCompat.getColor(mCandleChart.getContext(), R.color.grid_chart));
        float yOffset = 0;
        // Data that is all zero would give a zero range, so a fixed 0..1 axis with two labels is
        // used instead.
        if (NumberUtils.isZero(mCandleData.getYMin()) && NumberUtils.isZero(mCandleData.getYMax())) {
            leftAxis.setAxisMaximum(1);
            leftAxis.setAxisMinimum(0);
            leftAxis.setLabelCount(2, true);
        } else {
            // Padding of one label step. Example: min 0, max 100 and 6 labels gives 20, for an
            // axis of 0..120. A zero range uses the value itself.
            yOffset = (mCandleData.getYMax() - mCandleData.getYMin()) / (leftAxis.getLabelCount() - 1);
            if (NumberUtils.isZero(yOffset))
                yOffset = Math.abs(mCandleData.getYMax()) / (leftAxis.getLabelCount() - 1);
            // Positive data keeps the floor at 0, and only negative data is padded below; for
            // example, min -30, max 70 and 6 labels give an offset of 20 and an axis of -50..90.
            if (mCandleData.getYMin() < 0f) {
                leftAxis.setAxisMinimum(mCandleData.getYMin() - yOffset);
            } else {
                leftAxis.setAxisMinimum(0);
            }
            leftAxis.setAxisMaximum(mCandleData.getYMax() + yOffset);
        }
        mCandleData.setValueTextSize(9f);
        mCandleData.setHighlightEnabled(true);

        // Flat boxes get a small close offset so they stay visible
        List<ICandleDataSet> dataSets = mCandleData.getDataSets();
        // Entries whose high and low are both 0, and any entry with a real range, keep their
        // close.
        for (int i = 0; i < dataSets.size(); i++) {
            for (int j = 0; j < dataSets.get(i).getEntryCount(); j++) {
                CandleEntry entry = dataSets.get(i).getEntryForIndex(j);
                if (entry.getHigh() == entry.getLow() && entry.getHigh() != 0) {
                    // Offset is a twentieth of the padding, e.g. 20 → 1, added to the high, so
                    // binding the same data again gives the same close.
                    mCandleData.getDataSets().get(i).getEntryForIndex(j).setClose(entry.getHigh() + yOffset / 20f);
                }
            }
        }

        mCandleChart.setData(mCandleData);
        mCandleChart.invalidate();
        if (mRecyclerViewLegend != null) {
            Charts.setupLegends(mRecyclerViewLegend, itemLegends, itemClickListener);
        }
        // This reads back the xCount - 1 set earlier in the same call, so binding again does not
        // stack half steps.
        mCandleChart.getXAxis().setAxisMaximum(mCandleChart.getXAxis().getAxisMaximum() + 0.5f);

        // Only a chart with a single label changes the x label count.
        if(xCount == 1){
            mCandleChart.getXAxis().setLabelCount(6);
        }

    }

}
