/*
 * Builds a combined bar-and-line chart from the current `data` object. `updateData` pulls the line
 * service, the column service and the column piece styles from `data`, fills the title, unit and
 * filter texts, and turns the right axis on or off by service type. `bindChartData` then depends
 * on both services: it spaces or shifts the entries, merges them into one `CombinedData`, labels
 * the x axis from dates or column labels, scales the left y axis to cover both series, and builds
 * the legend. The `adjusted` flags on the services keep the half-unit x shift from being applied
 * again when binding repeats.
 */
package com.quaravio.canhbaochitieu.customchart.combine;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.GemCombineChart;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLine;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnPieceStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOneColumn;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * all day of month
 */
public class CustomCombine30DaysChart extends CustomCombineChart {

    /**
     * Piece styles taken from `data` in `updateData`, and null before that. For
     * COMBINE_CHART_LINE100 the first two entries give the two bar colors, and each entry becomes
     * one bar legend item.
     */
    List<GroupColumnPieceStyle> groupColumnPieceStyles;

    public CustomCombine30DaysChart(Context context) {
        super(context);
    }

    public CustomCombine30DaysChart(GemCombineChart combineChart) {
        super(combineChart);
    }

    @Override
    protected void updateData() {
        // With no data nothing is touched, so the services and texts keep whatever they held
        // before.
        if (data == null) {
            return;
        }
        this.itemLineService = data.getmItemLineChart();
        this.itemColumnService = data.getmGroupColumnChart();
        this.groupColumnPieceStyles = data.getColumnPieceStyles();
        if (mTitle != null) {
            mTitle.setText(data.getChartName());
        }
        if (mLeftUnitTv != null) {
            // The left unit prefers the column unit and falls back to the line unit. If both
            // services are null, the text is left as it was.
            if (this.itemColumnService != null) {
                mLeftUnitTv.setText(this.itemColumnService.getUnit());
            } else if (this.itemLineService != null) {
                mLeftUnitTv.setText(this.itemLineService.getValueUnit());
            }
        }

        // For COMBINE_30_DAYS the right axis is shown whenever the right unit view exists, with
        // the line unit preferred over the column unit. This re-enables the axis that
        // `configuration` turned off.
        if (this.mServiceType == ServiceType.COMBINE_30_DAYS) {
            if(mRightUnitTv != null) {
                if (this.itemLineService != null) {
                    mRightUnitTv.setText(this.itemLineService.getValueUnit());
                } else if (itemColumnService != null) {
                    mRightUnitTv.setText(itemColumnService.getUnit());
                }
                mCombineChart.getAxisRight().setDrawLabels(true);
                mCombineChart.getAxisRight().setEnabled(true);
            } else {
                mCombineChart.getAxisRight().setDrawLabels(false);
                mCombineChart.getAxisRight().setEnabled(false);
            }
        } else if(this.mServiceType == ServiceType.COMBINE_CHART_LINE100) {
            if(mRightUnitTv != null) {
                if (data.isShowRightAxis()) {
                    mRightUnitTv.setVisibility(View.VISIBLE);
                    mCombineChart.getAxisRight().setDrawLabels(true);
                    mCombineChart.getAxisRight().setEnabled(true);
                } else {
                    mRightUnitTv.setVisibility(View.GONE);
                    mCombineChart.getAxisRight().setDrawLabels(false);
                    mCombineChart.getAxisRight().setEnabled(false);
                }
            } else {
                mCombineChart.getAxisRight().setDrawLabels(false);
                mCombineChart.getAxisRight().setEnabled(false);
            }
        }
        // Without filter metadata the filter text keeps its previous value.
        if (mFilterTv != null) {
            if(data.getFilterMetadata() != null) {
                mFilterTv.setText(data.getFilterMetadata().getContentSearch(App.getInstance()));
            }
        }
    }

    @Override
    protected void configuration() {
        super.configuration();
        // The right axis starts disabled; `updateData` may turn it back on depending on the
        // service type.
        mCombineChart.getAxisRight().setEnabled(false);
    }

    @Override
    protected void bindChartData() {
        // Both services must be non-null here. `updateData` copies them straight from `data`
        // without a null check.
        LineData lineData = itemLineService.getLineData();
        BarData barData = itemColumnService.getmBarData();
        final boolean hasOneGroup;

        // Several bar data sets are laid side by side in one x slot. For example, 3 sets give a
        // bar width of 0.9 / 3 = 0.3, so 3 × 0.3 plus the 0.1 group space fills exactly 1.0 per x
        // step, starting from 0.
        if (barData.getDataSetCount() > 1 || itemColumnService.getColumns().size() > 1) {
            if (barData.getDataSetCount() > 1) {
                float groupSpace = 0.1f;
                float barSpace = 0f;
                float barWidth = 0.9f / barData.getDataSetCount() - barSpace;
                barData.setBarWidth(barWidth);

                barData.groupBars(0f, groupSpace, barSpace);
            }
            // Only a single group with a single column gets the half-unit shift below. With
            // several columns but one data set, bars are neither grouped nor shifted.
            hasOneGroup = false;
            mCombineChart.getXAxis().setCenterAxisLabels(true);

        } else {
            hasOneGroup = true;
            mCombineChart.getXAxis().setCenterAxisLabels(true);
        }

        if (this.mServiceType == ServiceType.COMBINE_CHART_LINE100) {
            mCombineChart.getAxisLeft().setDrawGridLines(true);
            mCombineChart.getAxisLeft().setGridColor(ContextCompat.getColor(mCombineChart.getContext(), R.color.grid_chart));
        }

        // Declared outside the loop so that the value found while coloring bars can still decide,
        // in the line loop, whether to hide the average line.
        Float compareValue = null;
        for (IBarDataSet set : barData.getDataSets()) {
            if (this.mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                int colorFirst = set.getColor();
                int colorSecond = set.getColor();
                try {
                    // If the styles are missing or fewer than two, the exception is logged and the
                    // set's own color stays. When only the first style parses, the first color is
                    // set and the second keeps the set's color.
                    colorFirst = ViewUtils.parseColor(groupColumnPieceStyles.get(0).getColor());
                    colorSecond = ViewUtils.parseColor(groupColumnPieceStyles.get(1).getColor());
                } catch (Exception e) {
                    Logger.e(e);
                }

                // threshold that splits the bars between the two colors
                if (this.data.getCompareValue() != null) {
                    compareValue = this.data.getCompareValue();
                } else {
                    // Fallback threshold: the first value of the first average line, parsed as a
                    // float. If it cannot be found or parsed, `compareValue` stays null and the
                    // bars are split at 0.
                    if (itemLineService.getAvgLines() != null && !itemLineService.getAvgLines().isEmpty()) {
                        if (itemLineService.getAvgLines().get(0).isAverage()) {
                            try {
                                compareValue = Float.parseFloat(itemLineService.getAvgLines().get(0).getPoints().get(0).getValue());
                            } catch (Exception e) {
                                Logger.e(e);
                            }
                        }
                    }
                }
                // In COMBINE_CHART_LINE100 every bar set must be a `BarCustomColorDataSet`. This
                // cast is outside the try blocks, so any other set type throws here.
                BarCustomColorDataSet customColorDataSet = (BarCustomColorDataSet) set;
                customColorDataSet.setColors(new int[]{colorFirst, colorSecond});
                customColorDataSet.setMultiColor(true, compareValue == null ? 0 : compareValue);
            }

            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            // For a single group, every bar moves 0.5 to the right so it sits centered in its
            // slot; for example, index 3 is drawn at 3.5. The `isAdjusted` check stops a second
            // bind from shifting the bars again to 4.0.
            if (hasOneGroup) {
                if (!itemColumnService.isAdjusted()) {
                    float offset = 0.5f;
                    for (int i = 0; i < set.getEntryCount(); i++) {
                        Entry entry = set.getEntryForIndex(i);
                        entry.setX(entry.getX() + offset);
                    }
                }
            }
        }
        // Marked after the loop even when no shift happened, so a later bind never shifts these
        // bars.
        itemColumnService.setAdjusted(true);

        for (ILineDataSet set : lineData.getDataSets()) {
            // Line data sets and `getAllLines()` are paired by position in their lists, so the
            // index picks the matching line description.
            int index = lineData.getDataSets().indexOf(set);
            if (itemLineService.getAllLines() != null && itemLineService.getAllLines().size() > index) {
                if (itemLineService.getAllLines().get(index).isAverage()) {
                    if (this.mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                        // The average line is hidden only when the threshold came from that line
                        // itself rather than from `data`, and that threshold is zero.
                        if (data.getCompareValue() == null) {
                            if (compareValue != null && NumberUtils.isZero(compareValue)) {
                                set.setVisible(false);
                            }
                        }
                    }
                }
            }

            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Line points get the same one-time 0.5 shift, so they line up with the centered
            // single-group bars.
            if (!itemLineService.isAdjusted()) {
                float offset = 0.5f;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry entry = set.getEntryForIndex(i);
                    entry.setX(entry.getX() + offset);
                }
            }
        }
        itemLineService.setAdjusted(true);

        // Bar highlighting is turned off. The highlight is drawn by the draw listener set further
        // below.
        barData.setHighlightEnabled(false);
        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        combinedData.setData(lineData);
        combinedData.setDrawValues(false);

        mCombineChart.setData(combinedData);
        mCombineChart.setExtraBottomOffset(10f);

        XAxis xAxis3 = mCombineChart.getXAxis();
        xAxis3.setLabelRotationAngle(-80f);
        // This forced count of 9 is replaced later by one label per point, or by 0 when there are
        // no lines.
        xAxis3.setLabelCount(9, true);
        xAxis3.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is cast to an index, which truncates it; for example, 4.5 gives
                // point 4. Negative or out-of-range values and any lookup error give an empty
                // label. COMBINE_CHART_LINE100 reads labels from the first column, while other
                // types read dates from the first line's points.
                try {
                    if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                        // The bound is checked against the first column's `getColumns()` size, but
                        // the text comes from `getLabels()`. If there are fewer labels than that
                        // size, the inner catch logs the error and the label is empty.
                        if (value >= 0 && itemColumnService.getColumns().get(0).getColumns().size() > value) {
                            try {
                                ItemOneColumn columnInfo = itemColumnService.getColumns().get(0);
                                if (columnInfo != null) {
                                    // Single space to move label
                                    return " " + CommonUtil.replaceLastThree(columnInfo.getLabels().get((int) value));
                                }
                            } catch (Exception e) {
                                Logger.e("CustomCombineChart", e.getMessage(), e);
                            }
                        }
                    } else {
                        if (value >= 0 && itemLineService.getLines().get(0).getPoints().size() > value) {
                            try {
                                LChartLinePoint linePoint = itemLineService.getLines().get(0).getPoints().get((int) value);
                                if (linePoint != null) {
                                    return CommonUtil.replaceLastThree(linePoint.getDate());
                                }
                            } catch (Exception e) {
                                Logger.e("CustomCombineChart", e.getMessage(), e);
                            }
                        }
                    }
                    return "";
                } catch (Exception e) {
                    Logger.e(e);
                    return "";
                }
            }

            @Override
            public String getFullValue(float value, AxisBase axis) {
                try {
                    if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                        if (value >= 0 && itemColumnService.getColumns().get(0).getColumns().size() > value) {
                            try {
                                ItemOneColumn barInfo = itemColumnService.getColumns().get(0);
                                if (barInfo != null) {
                                    // Single space to move label
                                    return " " + barInfo.getLabels().get((int) value);
                                }
                            } catch (Exception e) {
                                Logger.e("CustomCombineChart", e.getMessage(), e);
                            }
                        }
                    } else {
                        if (value >= 0 && itemLineService.getLines().get(0).getPoints().size() > value) {
                            try {
                                LChartLinePoint linePoint = itemLineService.getLines().get(0).getPoints().get((int) value);
                                if (linePoint != null) {
                                    return linePoint.getDate();
                                }
                            } catch (Exception e) {
                                Logger.e("CustomCombineChart", e.getMessage(), e);
                            }
                        }
                    }
                    return "";
                } catch (Exception e) {
                    Logger.e(e);
                    return "";
                }
            }
        });
        // One extra unit past the largest x keeps the last shifted entry inside the axis. For
        // example, 30 points at indexes 0 to 29 are shifted to 29.5, so the axis ends at 30.5.
        xAxis3.setAxisMaximum(combinedData.getXMax() + 1);

        // Sets one label per point of the first line.
        if (itemLineService.getAllLines() != null && itemLineService.getAllLines().size() != 0) {
            xAxis3.setLabelCount(itemLineService.getAllLines().get(0).getPoints().size());
        } else {
            xAxis3.setLabelCount(0);
        }

        // `yMin` and `yMax` span the bar and line data together, so both series fit on the shared
        // left axis.
        float yMin;
        if (barData.getYMin() < lineData.getYMin()) {
            yMin = barData.getYMin();
        } else {
            yMin = lineData.getYMin();
        }
        float yMax;
        if (barData.getYMax() > lineData.getYMax()) {
            yMax = barData.getYMax();
        } else {
            yMax = lineData.getYMax();
        }

        YAxis yAxisLeft = mCombineChart.getAxisLeft();
        // Headroom comes from the bar range only, split by the current label count and truncated
        // to an int. For example, bars from 0 to 100 with 6 labels give 20, so the axis maximum
        // becomes `yMax + 20`.
        int distanceBetweenYLabel = (int) ((barData.getYMax() - barData.getYMin()) / (mCombineChart.getAxisLeft().getLabelCount() - 1));
        // When everything is zero, the axis gets a fixed 0 to 1 range with two labels. This avoids
        // an empty axis range.
        if (NumberUtils.isZero(yMin) && NumberUtils.isZero(barData.getYMax()) && NumberUtils.isZero(lineData.getYMin()) && NumberUtils.isZero(lineData.getYMax())) {
            yAxisLeft.setAxisMaximum(1f);
            yAxisLeft.setAxisMinimum(0f);
            yAxisLeft.setLabelCount(2, true);
        } else {
            // A positive minimum is pinned to 0 so bars rise from the baseline. A negative minimum
            // is kept so negative values stay visible.
            if (yMin > 0f) {
                yAxisLeft.setAxisMinimum(0);
            } else {
                yAxisLeft.setAxisMinimum(yMin);
            }
            mCombineChart.getAxisLeft().setAxisMaximum(yMax + distanceBetweenYLabel);
        }

        // Called after the ranges are set, since the label count depends on the final minimum and
        // maximum.
        Charts.setNumberOfLabelInYAxisIfDistanceBetweenMinAndMaxValueIsSmall(mCombineChart.getAxisRight());
        Charts.setNumberOfLabelInYAxisIfDistanceBetweenMinAndMaxValueIsSmall(mCombineChart.getAxisLeft());

        setParamChart();

        // On every chart draw, the saved `currentEntry` is highlighted again in the style that
        // matches the service type. Nothing is drawn while no entry is selected.
        mCombineChart.setOnDrawListener(new GemCombineChart.OnDrawListener() {
            @Override
            public void onDraw(Canvas canvas) {
                if (currentEntry != null) {
                    if (mServiceType == ServiceType.COMBINE_30_DAYS) {
                        showHighlight(currentEntry);
                    } else if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                        showHighlightCombineLine100(currentEntry);
                    }
                }
            }
        });

        if (this.mServiceType == ServiceType.COMBINE_CHART_LINE100) {
            setupLegendCombineLine100();
        } else {
            setupLegend();
        }
    }

    /**
     * Lists the bar items first, one per piece style, each marked as a bar chart legend with the
     * column service's object type. The line chart items come after them.
     */
    private void setupLegendCombineLine100() {
        List<ItemLegend> legends = new ArrayList<>();
        if (groupColumnPieceStyles != null && !groupColumnPieceStyles.isEmpty()) {
            for (GroupColumnPieceStyle child : groupColumnPieceStyles) {
                ItemLegend legend = new ItemLegend(child.getTitle(), ViewUtils.parseColor(child.getColor()), "", "");
                legend.setObjectType(itemColumnService.getObjectType());
                legend.setLegendType(LegendType.BARCHART);
                legends.add(legend);
            }
        }

        List<ItemLegend> legendLines = itemLineService.getListLegends();
        if (legendLines != null) {
            // The line legends are walked from last to first, so they appear in reverse order.
            // Only entries of the line chart legend type are kept.
            for(int i = legendLines.size() - 1; i >= 0; i--) {
                ItemLegend legendLine = legendLines.get(i);
                if (LegendType.LINECHART == legendLine.getLegendType()) {
                    legends.add(legendLine);
                }
            }
        }

        // The legend is filled only when the legend list view exists.
        if (mLegendRv != null) {
            Charts.setupLegends(mLegendRv, legends, null);
        }
    }

}
