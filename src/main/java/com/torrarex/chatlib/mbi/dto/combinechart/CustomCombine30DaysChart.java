/*
 * Draws a combined bar-and-line chart for the 30-day and line-100 service types on top of
 * CustomCombineChart. updateData stores the line service, the column service and the piece styles
 * from data and fills the title and unit labels. bindChartData then reads those stored fields. It
 * groups or shifts the bar sets and shifts the line sets, merges both into one CombinedData on the
 * left axis, and scales that axis. It then formats x labels from column labels or line dates,
 * resizes the views after a delay, and sets up highlights and legends.
 */
package com.torrarex.chatlib.mbi.dto.combinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.constant.ServiceType;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemOneColumn;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLine;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLinePoint;
import com.torrarex.chatlib.utils.CommonUtil;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.NumberUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomCombine30DaysChart extends CustomCombineChart {

    public CustomCombine30DaysChart(Context context) {
        super(context);
    }

    public CustomCombine30DaysChart(GemCombineChart combineChart) {
        super(combineChart);
    }

    @Override
    protected void updateData() {
        // Without data nothing is refreshed, so the services keep whatever values they already
        // held.
        if (data == null) {
            return;
        }
        itemLineService = data.getmItemLineChart();
        itemColumnService = data.getmGroupColumnChart();
        groupColumnPieceStyles = data.getColumnPieceStyles();
        if (mTitle != null) {
            mTitle.setText(data.getChartName());
        }
        if (mLeftUnitTv != null) {
            // The column unit wins; the line unit is shown only when there is no column service.
            if (itemColumnService != null) {
                mLeftUnitTv.setText(itemColumnService.getUnit());
            } else if (itemLineService != null) {
                mLeftUnitTv.setText(itemLineService.getValueUnit());
            }
        }
        if (mRightUnitTv != null) {
            // The right unit label is hidden because configuration disables the right axis and
            // every data set is bound to the left one.
            mRightUnitTv.setVisibility(View.GONE);
        }
    }

    protected void configuration() {
        super.configuration();
        mCombineChart.getAxisRight().setEnabled(false);
    }

    /**
     * Filled by updateData; in line-100 mode entries 0 and 1 give the two bar colours, and every
     * entry also becomes one bar legend item.
     */
    List<GroupColumnPieceStyle> groupColumnPieceStyles;

	@SuppressWarnings("unchecked")
	@Override
    protected void bindChartData() {

        // Neither service is null-checked here, so updateData must have stored both before this
        // runs.
        LineData lineData = itemLineService.getLineData();
		BarData barData = itemColumnService.getmBarData();

        boolean xAxisIsFixed = false;
        // Grouping makes each group fill exactly one x unit: with 3 sets, barWidth = 0.9 / 3 - 0 =
        // 0.3, and 3 * 0.3 + 0.1 groupSpace = 1.0.
        if (barData.getDataSetCount() > 1 || itemColumnService.getColumns().size() > 1) {
            if (barData.getDataSetCount() > 1) {
                float groupSpace = 0.1f;
                float barSpace = 0.0f;
                float barWidth = 0.9f / barData.getDataSetCount() - barSpace;

                barData.setBarWidth(barWidth); // set the width of each bar
                barData.groupBars(0f, groupSpace, barSpace);
            }
            mCombineChart.getXAxis().setCenterAxisLabels(true);
        } else {
            mCombineChart.getXAxis().setCenterAxisLabels(true);
            // A single set with a single column is not grouped, so its entries get the half-unit
            // shift below instead.
            xAxisIsFixed = true;
        }

        if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
            mCombineChart.getAxisLeft().setDrawGridLines(true);
            mCombineChart.getAxisLeft().setGridColor(ContextCompat.getColor(mCombineChart.getContext(), R.color.grid_chart));
        }

        // Threshold for the two-colour bars: compareValue if present, else the first point of the
        // first average line; it stays null when neither applies.
        Float fixedValue = null;
        // Left axis for column chart
        for (IBarDataSet idataSet : barData.getDataSets()) {

            if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                int color1 = idataSet.getColor();
                int color2 = idataSet.getColor();
                try {
                    // If there are fewer than two styles or a colour fails to parse, the exception
                    // is logged and the remaining colour keeps the data set's own colour. For
                    // example, with one style color1 is parsed and color2 stays unchanged.
                    color1 = Utils.parseColor(groupColumnPieceStyles.get(0).getColor());
                    color2 = Utils.parseColor(groupColumnPieceStyles.get(1).getColor());
                } catch (Exception e) {
                    Logger.log(e);
                }

                if (data.getCompareValue() != null) {
                    fixedValue = data.getCompareValue();
                } else if (itemLineService.getAvgLines() != null && !itemLineService.getAvgLines().isEmpty() && itemLineService.getAvgLines().get(0).isAverage()) {
                    try {
                        fixedValue = Float.parseFloat(itemLineService.getAvgLines().get(0).getPoints().get(0).getValue());
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }

                // Line-100 bar sets are cast to BarCustomColorDataSet; a null threshold is passed
                // as 0.
                BarCustomColorDataSet dataSet = (BarCustomColorDataSet) idataSet;
                dataSet.setColors(color1, color2);
                dataSet.setMultiColor(true, fixedValue == null ? 0 : fixedValue);
            }

            idataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            // Shift entries by half a unit so single bars sit between labels
			if (xAxisIsFixed && !itemColumnService.isAdjusted()) {
				for (int i = 0; i < idataSet.getEntryCount(); i++) {
					Entry entry = idataSet.getEntryForIndex(i);
					entry.setX(entry.getX() + 0.5f);
				}
			}
		}
		// Set even when nothing was shifted, so a later bind of the same service never shifts the
		// bars again.
		itemColumnService.setAdjusted(true);

        // Left axis for line chart
		for (ILineDataSet dataSet : lineData.getDataSets()) {
			// The position in the data set list pairs each line set with the getAllLines entry at
			// the same index.
			int index = lineData.getDataSets().indexOf(dataSet);
        	if (itemLineService.getAllLines() != null
					&& itemLineService.getAllLines().size() > index && itemLineService.getAllLines().get(index).isAverage()
					&& mServiceType == ServiceType.COMBINE_CHART_LINE100) {

				// The average line is hidden only when the threshold came from it and is zero;
				// with a compareValue the line stays visible.
				if (data.getCompareValue() == null) {
					if (fixedValue != null && NumberUtils.isZero(fixedValue)) {
						dataSet.setVisible(false);
					}
				}
			}
			dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Line entries move by 0.5 once, so points sit in the middle of their x unit like the
            // bars; the flag set below prevents a second shift on rebind.
            if (!itemLineService.isAdjusted()) {
                for (int i = 0; i < dataSet.getEntryCount(); i++) {
                    Entry entry = dataSet.getEntryForIndex(i);
                    entry.setX(entry.getX() + 0.5f);
                }
            }
		}
		itemLineService.setAdjusted(true);
		// Tapped bars are not highlighted by the library; highlights are drawn from currentEntry
		// in the draw listener instead.
		barData.setHighlightEnabled(false);

		final CombinedData allData = new CombinedData();
		allData.setData(barData);
        allData.setData(lineData);
		allData.setDrawValues(false);
		mCombineChart.setData(allData);
		mCombineChart.setExtraBottomOffset(10f);

		XAxis Xaxis = mCombineChart.getXAxis();

		Xaxis.setLabelRotationAngle(-80);
		// This label count is overwritten further down by the count based on the first line's
		// points.
		Xaxis.setLabelCount(9, true);
		Xaxis.setValueFormatter(new IAxisValueFormatter() {

			@Override
			public String getFormattedValue(float value, AxisBase axis) {

				try {
					if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
						if (value >= 0
								&& itemColumnService.getColumns().get(0).getColumns().size() > value) {
							try {
								ItemOneColumn itemOneColumn = itemColumnService.getColumns().get(0);
								if (itemOneColumn != null) {
									return " " + CommonUtil.replaceLastThree(itemOneColumn.getLabels().get(((int) value)));
								}
							} catch (Exception e) {
								Logger.log(e);
							}
						}
					} else {
						 if (value >= 0
								 && itemLineService.getLines().get(0).getPoints().size() > value) {
							 try {
								 LChartLinePoint linePiece = itemLineService.getLines().get(0).getPoints().get((int) value);
								 if (linePiece != null) {
									 return CommonUtil.replaceLastThree(linePiece.getDate());
								 }
							 } catch (Exception e) {
								 Logger.log(e);
							 }
						 }
					}
				} catch (Exception e) {
					Logger.log(e);
				}
				return "";
			}

            @Override
            public String getFullValue(float value, AxisBase axis) {
                try {
                    if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
                        if (value >= 0
                                && itemColumnService.getColumns().get(0).getColumns().size() > value) {
                            try {
                                ItemOneColumn itemOneColumn = itemColumnService.getColumns().get(0);
                                if (itemOneColumn != null) {
                                    return " " +itemOneColumn.getLabels().get(((int) value));
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    } else {
                        if (value >= 0
                                && itemLineService.getLines().get(0).getPoints().size() > value) {
                            try {
                                LChartLinePoint linePiece = itemLineService.getLines().get(0).getPoints().get((int) value);
                                if (linePiece != null) {
                                    return linePiece.getDate();
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
                return "";
            }
        });

        // Leaves room for the half-unit shift: an xMax of 29.5 makes the axis end at 30.5.
        Xaxis.setAxisMaximum(allData.getXMax() + 1);

		// One label per point of the first line, or none when there are no lines.
		if (itemLineService.getAllLines() != null && itemLineService.getAllLines().size() != 0) {
			Xaxis.setLabelCount(itemLineService.getAllLines().get(0).getPoints().size());
		} else {
			Xaxis.setLabelCount(0);
		}

		// The "right" values come from the line data, although every set is bound to the left
		// axis; min and max below span both series.
		float minLeftAxis = barData.getYMin() , maxLeftAxis = barData.getYMax(), minRightAxis = lineData.getYMin() , maxRightAxis =  lineData.getYMax();

		float minValue = minLeftAxis < minRightAxis ? minLeftAxis : minRightAxis;
		float maxValue = maxLeftAxis > maxRightAxis ? maxLeftAxis : maxRightAxis;

		YAxis yAxis = mCombineChart.getAxisLeft();
		
		// The interval is based on the bar range only and truncated to a whole number. For
		// example, bars 0..100 with 6 labels give 100 / 5 = 20, so the axis maximum becomes
		// maxValue + 20.
		float interval = (int) ((maxLeftAxis - minLeftAxis) / (mCombineChart.getAxisLeft().getLabelCount() - 1));
		// When every bound is zero the axis is fixed to 0..1 with two labels, giving it a
		// non-empty range.
		if (NumberUtils.isZero(minValue) && NumberUtils.isZero(maxLeftAxis) && NumberUtils.isZero(minRightAxis) && NumberUtils.isZero(maxRightAxis)) {
            yAxis.setAxisMaximum(1.0f);
            yAxis.setAxisMinimum(0.0f);
            yAxis.setLabelCount(2, true);
        } else {
            // A positive minimum is pulled down to 0 so bars start from the baseline; a zero or
            // negative minimum is used as is.
            if (minValue > 0) {
                yAxis.setAxisMinimum(0);
            } else {
                yAxis.setAxisMinimum(minValue);
            }
            mCombineChart.getAxisLeft().setAxisMaximum(maxValue + interval);
        }
		
		dismissHighlight();
		
		mCombineChart.invalidate();

		// After 500 ms the chart has been measured; its measured height and the info layout's
		// measured height are pinned into new layout params. The new params are RelativeLayout and
		// LinearLayout types, so they fit only parents of those kinds.
		mCombineChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re resize the height of chart ...
                coverHeight = CombineChartUtils.getBarHeightInPixel(mCombineChart);

                mCombineChart.setLayoutParams(new RelativeLayout.LayoutParams(mCombineChart.getLayoutParams().width, mCombineChart.getMeasuredHeight()));
                if (mInfoLayout != null) {
                    mInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(mInfoLayout.getLayoutParams().width, mInfoLayout.getMeasuredHeight()));
                }
            }
        }, 500);

        mCombineChart.setOnDrawListener(new GemCombineChart.OnDrawListener() {

            @Override
            public void onDraw(Canvas c) {

                // Every redraw restores the highlight for currentEntry with the method for the
                // current service type; other types get no highlight.
                if (currentEntry != null) {
                    if (mServiceType == ServiceType.COMBINE_30_DAYS) {
                        showHighlight(currentEntry);
                    } else if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
						showHighlightCombineLine100(currentEntry);
					}
                }
            }
        });

        // setup Legends
        if (mServiceType == ServiceType.COMBINE_CHART_LINE100) {
            setupLegendCombineLine100();
        } else {
            setupLegend();
        }
	}

    /**
     * Builds the legend with one bar item per piece style first, then the LINECHART items from the
     * line service in reverse order. Non-line legend types are skipped, and nothing is shown
     * without mLegendRv.
     */
    private void setupLegendCombineLine100() {
	    List<ItemLegend> legends = new ArrayList<>();

        if (groupColumnPieceStyles != null && !groupColumnPieceStyles.isEmpty()) {
            for (GroupColumnPieceStyle style : groupColumnPieceStyles) {
                // Style colours here are parsed without a try, unlike the bar colouring, so a bad
                // colour string stops the legend setup.
                ItemLegend itemLegend = new ItemLegend(style.getTitle(), Utils.parseColor(style.getColor()), "", "");
                itemLegend.setObjectType(itemColumnService.getObjectType());
                itemLegend.setLegendType(LegendType.BARCHART);
                legends.add(itemLegend);
            }
        }

        List<ItemLegend> listLegend = itemLineService.getListLegends();
		if (listLegend != null) {
			for (int i = listLegend.size() - 1; i >= 0; i--) {
				ItemLegend legend = listLegend.get(i);
				if (LegendType.LINECHART == legend.getLegendType()) {
                    legends.add(legend);
				}
			}
		}

		if (mLegendRv != null) {
			Charts.setupLegends(mLegendRv, legends, null);
		}
	}
}
