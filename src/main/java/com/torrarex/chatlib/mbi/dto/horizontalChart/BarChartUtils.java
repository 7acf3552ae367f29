/*
 * Static helpers that load chart DTOs into MPAndroidChart bar charts. For horizontal stacked
 * ranking charts, bindServiceDataHorizontalStackColumnChart builds the data set through
 * getDataSetFromGroupColumnChart, which also fills a position-to-label map read later by the X
 * axis formatter. caculateMaxTopChart and caculateMinTopChart derive axis bounds from the data's
 * percent range, rounded by round10. setupActionHoldHorizontalColumnChart shows a tinted cover
 * over the pressed bar plus a popup while a long press lasts, sized by the pixel helpers.
 * bindServiceDataColumnChart binds grouped vertical column charts.
 */
package com.torrarex.chatlib.mbi.dto.horizontalChart;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaravio.sticktable.utils.RecyclerUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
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
import com.github.mikephil.charting.utils.MPPointD;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemColumnChartService;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemOneColumn;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;
import com.torrarex.chatlib.utils.CommonUtil;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.NumberUtils;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarChartUtils {


    /**
     * Rounds away from zero to the next multiple of 10, always moving at least one step: 23 gives
     * 30, 30 gives 40, 0.5 gives 10, and -23 gives -30 through the mirrored call. Values
     * NumberUtils treats as zero give 0.
     */
    static int round10(float number){
        if(NumberUtils.isZero(number))
            return 0;
        return number > 0 ? (int) (number+10-(number%10)) : 0-round10(0-number);
    }

    public static void bindServiceDataHorizontalStackColumnChart(ViewType viewType, final HorizontalBarChart mBarChart, float min, float max,
                                                                 final ItemHorizontalStackRankingUnitChartData data, final RecyclerView recyclerLegend, final LegendsAdapter.OnItemLegendClickListener listener) {
        Charts.initHorizontalTopchart(mBarChart.getContext(), mBarChart, min, max);
        // The formatter below reads this map, so it must be filled by
        // getDataSetFromGroupColumnChart before the chart draws; positions with no label show as
        // empty text.
        final Map<Float, String> mXBottomlabels = new HashMap<>();
        BarDataSet barDataSet = getDataSetFromGroupColumnChart(data, mXBottomlabels);
        // The set is bound to the right axis, which is why the minimum is set on getAxisRight
        // below.
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return CommonUtil.replaceLastThree(mXBottomlabels.get(value) == null ? "" : mXBottomlabels.get(value));
            }

            @Override
            public String getFullValue(float value, AxisBase axis) {
                return mXBottomlabels.get(value) == null ? "" : mXBottomlabels.get(value);
            }
        });
        data.isViewMore();
        // Bars sit at x 0 to n-1, so a maximum of n, the column count, leaves room for the last
        // one.
        mBarChart.getXAxis().setAxisMaximum(data.getColumns().size());
        BarData barData = new BarData(barDataSet);
        mBarChart.setData(barData);
        // Read after setData so it reflects the entries: the right axis starts at 0 unless the
        // smallest value is negative. A minimum of 5 gives 0, and a minimum of -12 gives -12.
        float gr = mBarChart.getYMin() > 0 ? 0 : mBarChart.getYMin();
        mBarChart.getAxisRight().setAxisMinimum(gr);


        if (recyclerLegend != null) {
            // Legends are laid out in a two-column grid only when a RecyclerView is passed; the
            // click listener is handed on to Charts.setupLegends.
            final int NUM_COLUMNS_RECYCLER_LEGEND = 2;
            RecyclerUtils.setupVertical(recyclerLegend, NUM_COLUMNS_RECYCLER_LEGEND);
            Charts.setupLegends(recyclerLegend, MapUtils.toListItemLegends(data.getColumnPieceStyles()), listener);
        }

        mBarChart.invalidate();
    }

    /**
     * Picks the axis maximum from the min and max percent. Both zero gives 100, no negatives gives
     * round10(max), no positives gives 0, and mixed signs choose by the ratio |min / max|. With
     * min -10 and max 40 the ratio is 0.25, so the result is 4 * |round10(-10)| = 4 * 20 = 80.
     */
    static float caculateMaxTopChart(ItemHorizontalStackRankingUnitChartData data) {
        float mMax = data.getMaxPercent();
        float mMin = data.getMinPercent();
        float max;
            if (NumberUtils.isZero(mMax) && NumberUtils.isZero(mMin)) {
                return 100;
            }
            if (mMin > 0 || NumberUtils.isZero(mMin)) {
                max = round10(mMax);
            } else if (mMax < 0 || NumberUtils.isZero(mMax)) {
                return 0;
            } else {
                float ration = Math.abs(mMin / mMax);
                if (ration < 0.2d) {
                    max = round10(mMax);
                } else if (ration < 0.5f) {
                    max = 4 * Math.abs(round10(mMin));
                } else if (ration < 1f) {
                    // Integer arithmetic: with min -15 and max 20, ratio 0.75, this gives 3 * 20 /
                    // 2 = 30.
                    max = 3 * Math.abs(round10(mMin)) / 2;
                } else if (ration < 2.75f) {
                    max = round10(mMax);
                } else if (ration > 5.0f) {
                    max = -round10(mMin) / 4;
                } else {
                    max = round10(mMax);
                }
        }
        return  max;
    }

    /**
     * Lower bound using the same ratio bands as caculateMaxTopChart, so the two pair up: with min
     * -10 and max 40, ratio 0.25 gives round10(-10) = -20, and the axis runs from -20 to 80.
     */
    static float caculateMinTopChart(ItemHorizontalStackRankingUnitChartData data) {
        float mMax = data.getMaxPercent();
        float mMin = data.getMinPercent();
        float min;
            if (NumberUtils.isZero(mMax) && NumberUtils.isZero(mMin))
                return 0;
            if (mMin > 0 || NumberUtils.isZero(mMin)) {
                min = 0;
            } else if (mMax < 0 || NumberUtils.isZero(mMax)) {
                min = round10(mMin);
            } else {
                float ration = Math.abs(mMin / mMax);
                if (ration < 0.2d) {
                    // Integer division truncates toward zero: with min -5 and max 40, ratio 0.125,
                    // this gives -50 / 4 = -12.
                    min = -round10(mMax) / 4;
                } else if (ration < 0.5f) {
                    min = round10(mMin);
                } else if (ration < 1f) {
                    min = round10(mMin);
                } else if (ration < 2.75f) {
                    // With min -30 and max 20, ratio 1.5, this gives -3 * 30 = -90, while the
                    // maximum comes out as 30.
                    min = 0 - 3 * Math.abs(round10(mMax));
                } else if (ration > 5.0f) {
                    min = round10(mMin);
                } else {
                    min = 0 - 4 * Math.abs(round10(mMax));

                }
            }

        return  min;
    }

    /**
     * Builds one BarEntry per column at x equal to its list index, stacking the column's piece
     * values, and records each label under the same x. Null data gives null.
     */
    public static BarDataSet getDataSetFromGroupColumnChart(ItemHorizontalStackRankingUnitChartData data, Map<Float, String> mXBottomlabels) {
        if (data == null)
            return null;

        // Clearing first keeps labels from an earlier binding out of the shared map.
        mXBottomlabels.clear();
        Map<String, GroupColumnPieceStyle> mapStylePeice = data.getMapStylePeice();
        List<GroupColumnPieceStyle> listPieceStyle = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        List<GroupColumn> listColumns = data.getColumns();
        boolean isAdded = false;
        for (int i = 0; i < listColumns.size(); i++) {
            GroupColumn column = listColumns.get(i);
            // A null column is skipped, leaving its x with no bar and no label.
            if (column == null)
                continue;

            // Convert list column to piece style
            ArrayList<DataColumnPiece> dataColumnPieces = column.getDataColumnPieces();
            if (dataColumnPieces == null || dataColumnPieces.isEmpty()) {
                // A column without pieces still gets a bar of 0 and its label, so positions stay
                // aligned with labels.
                entries.add(new BarEntry(i, 0f));
                mXBottomlabels.put(Float.valueOf(i), column.getLabel());
                continue;
            }
            float[] mValueXVBarChartList = new float[dataColumnPieces.size()];
            for (int j = 0, size = dataColumnPieces.size(); j < size; j++) {
                Float viewValue = dataColumnPieces.get(j).getDrawValue();
                // A missing draw value counts as 0 in the stack.
                mValueXVBarChartList[j] = viewValue == null ? 0 : dataColumnPieces.get(j).getDrawValue();
                // Styles come only from the first column that has pieces, so the colour order
                // follows that column's pieces and is applied by position to the stacks of every
                // later column.
                if (!isAdded) {
                    listPieceStyle.add(mapStylePeice.get(dataColumnPieces.get(j).getStyleId()));
                }
            }
            entries.add(new BarEntry(i, mValueXVBarChartList));
            mXBottomlabels.put(Float.valueOf(i), column.getLabel());
            isAdded = true;
        }

        BarDataSet horizontalTopChartBarDataSet = new BarDataSet(entries, data.getChartName());
        List<Integer> colorsForChart = new ArrayList<>();
        for (int index = 0; index < listPieceStyle.size(); index++) {
            GroupColumnPieceStyle style = listPieceStyle.get(index);
            String hexColor = style.getColor();
            colorsForChart.add(hexColor == null ? Color.BLACK : Utils.parseColor(hexColor));
        }
        horizontalTopChartBarDataSet.setColors(colorsForChart);
        horizontalTopChartBarDataSet.setDrawValues(false);
        horizontalTopChartBarDataSet.setHighLightAlpha(0);
        return horizontalTopChartBarDataSet;
    }


    public static void setupActionHoldHorizontalColumnChart(final HorizontalBarChart mBarChart, final RelativeLayout mContainerView, final ItemHorizontalStackRankingUnitChartData data,
                                                               boolean isChartDetail) {

        // The cover is added hidden to the container once per setup and reused on each long press.
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);

        GuestLongClickListener click = new GuestLongClickListener();
        mBarChart.setOnChartGestureListener(click.setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public boolean onLongPressMove(MotionEvent e) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Entry entry = mBarChart.getEntryByTouchPoint(e.getX(), e.getY());
                if (entry == null)
                    return;
                getCoverHorizontalBarChart(mBarChart, entry, mGroupChartCoverll);
                mGroupChartCoverll.setVisibility(View.VISIBLE);
                // The title is the chart name, with the unit in parentheses when one is set, e.g.
                // "Revenue (%)".
                final String unit = StringUtils.isEmpty(data.getUnit()) ? "" : " (" + data.getUnit() + ")";
                final String title = data.getChartName() + unit;
                IBarDataSet set = mBarChart.getBarData().getDataSetForEntry(entry);
                // The entry's position in its data set is what the popup receives.
                final int index = set.getEntryIndex((BarEntry) entry);
                if (data.getColumns() != null
                        && data.getColumns().size() > 0) {
                    // Posting runs the popup after the current message, by which time the cover's
                    // new position and size can be laid out.
                    mGroupChartCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            ChartPopOver.showHorizontalStackRankingUnitDialog(mContainerView.getContext(), mGroupChartCoverll, title, data, index);
                        }
                    });
                }
            }

            @Override
            public void onEndLongPress(MotionEvent e) {
                mGroupChartCoverll.setVisibility(View.GONE);
                ChartPopOver.dissmiss();
            }
        }));

        new BasicOnChartGestureListener().setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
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
            public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture gesture) {
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartTouchListener.ChartGesture gesture) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

    }


    /**
     * Takes geometry from a throwaway view built by the overload below and applies it to the
     * long-lived cover; y, width and height follow each pressed bar.
     */
    public static void getCoverHorizontalBarChart(HorizontalBarChart mBarChart, Entry e, LinearLayout mCover) {
        LinearLayout viewCover2 = getCoverHorizontalBarChart(mBarChart, e);
        // Only init first time
        if (NumberUtils.isZero(mCover.getX())){
            mCover.setX(viewCover2.getX());
        }
        mCover.setY(viewCover2.getY());
        mCover.setLayoutParams(new RelativeLayout.LayoutParams(viewCover2.getLayoutParams().width, viewCover2.getLayoutParams().height));
        mCover.setBackgroundColor(Color.parseColor("#25000000"));
    }



    /**
     * Centres the cover on the entry's bar: y is the entry's pixel y less half a category slot, x
     * is the pixel x of the right axis minimum, and the cover is one slot high.
     */
    public static LinearLayout getCoverHorizontalBarChart(HorizontalBarChart mBarChart, Entry e) {
        int checkHeight = getGroupHorizontalWidth(mBarChart);

        LinearLayout viewGroup = new LinearLayout(mBarChart.getContext());
        float y = mBarChart.getPosition(e, mBarChart.getAxisLeft().getAxisDependency()).getY() - checkHeight / 2;
        float x = mBarChart.getPosition(new Entry(0, mBarChart.getAxisRight().getAxisMinimum()), mBarChart.getAxisRight().getAxisDependency()).getX();
        int mWidth = getBarHeightInPixel(mBarChart);

        viewGroup.setY(y);
        viewGroup.setX(x);
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(mWidth, checkHeight));
        viewGroup.setBackgroundColor(Color.parseColor("#25000000"));
        return viewGroup;
    }

    /**
     * Height of one category slot in pixels, from the screen y of x values 0 and 1 on the left
     * axis transformer: if 0 maps to y 500 and 1 to y 440, the result is 60.
     */
    public static int getGroupHorizontalWidth(HorizontalBarChart mBarChart) {
        MPPointD pozitionOnScreen = mBarChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0f, 0f);
        MPPointD pozitionOnScreenWith = mBarChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0f, 1f);

        return (int) (pozitionOnScreen.y - pozitionOnScreenWith.y);

    }


    /**
     * Returns the screen y of the point at both axis minimums, cut to int; the cover overload
     * above uses it as the cover's width.
     */
    public static int getBarHeightInPixel(BarChart mBarChart) {
        MPPointD pozitionOnScreen = mBarChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(mBarChart.getXAxis().getAxisMinimum(), mBarChart.getAxisLeft().getAxisMinimum());
        return (int) pozitionOnScreen.y;
    }

    public static void bindServiceDataColumnChart(final BarChart mColumnChart, final ItemColumnChartService data, final RecyclerView mViewLegends) {
        // Labels and the axis maximum come from the first group in getColumns(), so the list must
        // hold at least one group; with 4 columns in it the X axis runs to 4.
        Charts.initBarChart(mColumnChart.getContext(), mColumnChart, true, data.getColumns().get(0).getLabels());
        mColumnChart.getXAxis().setAxisMaximum(data.getColumns().get(0).getColumns().size());
        Charts.setPropertiesBarChart(data, mColumnChart, 0.1F, 0.0F);
        mColumnChart.getXAxis().setDrawGridLines(false);

        Charts.setupLegends(mViewLegends, data.getListLegends(), null);

        try {
            // MPAndroidChart's groupBars throws when the data holds fewer than two data sets; the
            // catch then logs and turns off centred axis labels, and finally redraws either way.
            mColumnChart.groupBars(0.0F, 0.1F, 0.0F);
        } catch (Exception e) {
            Logger.log(e);
            mColumnChart.getXAxis().setCenterAxisLabels(false);
        } finally {
            mColumnChart.invalidate();
        }
    }



}
