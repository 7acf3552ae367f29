/*
 * Static helpers for MPAndroidChart bar charts. They convert chart values to screen pixels, place
 * highlight cover views over touched bars, and bind data objects to grouped, vertically stacked
 * and horizontally stacked bar charts together with their legend lists. The pixel helpers feed the
 * cover methods, which take a LinearLayout's position and size from the chart transformer, so
 * their results depend on the chart's current data, axis range and size. Each bind method
 * initialises the chart through Charts, sets the data, adjusts axis limits, invalidates the chart
 * and fills a legend RecyclerView. For the horizontal ranking chart,
 * getDataSetFromGroupColumnChart builds the stacked entries and fills a label map that the axis
 * formatter reads later, while caculateMinTopChart and caculateMaxTopChart use round10 to pick
 * axis limits from the min and max percent.
 */
package com.quaravio.canhbaochitieu.chart;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DataColumnPiece;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnPieceStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.RecyclerUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarChartUtils {

  private static final String TAG = BarChartUtils.class.toString();
  /**
   * Ratio thresholds for |min/max| shared by caculateMinTopChart and caculateMaxTopChart; the 0.2
   * and 5 bounds are written inline there.
   */
  private static float step1 = 0.5f;
  private static float step2 = 1f;
  private static float step3 = 2.75f;

  /**
   * No instances; every member is static.
   */
  private BarChartUtils() {}

  /**
   * Converts the data bar width through the left-axis transformer at y 0, so the result is the
   * pixel x where the value equal to the bar width sits, not a distance from the origin; getData()
   * must already be set.
   */
  public static float getBarWidthInPixel(BarChart mChart) {
    float width = mChart.getData().getBarWidth();
    MPPointD px = mChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(width, 0);
    return (float) px.x;
  }

  /**
   * Pixel y of the point (x-axis minimum, left-axis minimum), truncated to int;
   * getCoverHorizontalBarChart uses it as the cover's width.
   */
  public static int getBarHeightInPixel(BarChart mChart) {
    MPPointD px = mChart.getTransformer(YAxis.AxisDependency.LEFT)
        .getPixelForValues(mChart.getXAxis().getAxisMinimum(), mChart.getAxisLeft().getAxisMinimum());
    return (int) px.y;
  }

  /**
   * Same conversion as percentToPixcel but through the right-axis transformer, so the right axis's
   * range decides the result.
   */
  public static int percentToPixcelHorizontal(BarChart mChart, float px) {
    MPPointD pixelForValues =
        mChart.getTransformer(YAxis.AxisDependency.RIGHT).getPixelForValues(px, 0);

    return (int) pixelForValues.x;
  }

  /**
   * Pixel span of one x unit, measured between x = 1 and x = 2; both ends are truncated before
   * subtracting, so the result can be one pixel off the exact span.
   */
  public static int getGroupWidth(BarChart mChart) {
    return percentToPixcel(mChart, 2) - percentToPixcel(mChart, 1);
  }

  public static int percentToPixcel(BarChart mChart, float px) {
    MPPointD pixelForValues =
        mChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(px, 0);

    return (int) pixelForValues.x;
  }

  /**
   * Pixel y distance between the values (0, 0) and (0, 1), the screen size of one unit along the
   * second coordinate; there is no Math.abs, so the sign follows the transformer's orientation.
   */
  public static int getGroupHorizontalWidth(HorizontalBarChart chart) {
    MPPointD pixelForValues =
        chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0, 0);
    MPPointD pixelForValues2 =
        chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0, 1f);

    return (int) (pixelForValues.y - pixelForValues2.y);
  }

  /**
   * Unlike getGroupWidth this takes the absolute difference between x = 0 and x = 1, so it is
   * never negative.
   */
  public static int getVerticalBarWidth(BarChart mChart) {
    MPPointD pixelForValues =
        mChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0, 0);
    MPPointD pixelForValues2 =
        mChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1f, 0);

    return (int) Math.abs(pixelForValues.x - pixelForValues2.x);
  }

  /**
   * Builds a new highlight view over the row of entry e; it is only positioned and sized, and the
   * caller must add it to a parent.
   */
  public static LinearLayout getCoverHorizontalBarChart(HorizontalBarChart mChart, Entry e) {
    int groupHorizontalWidth = getGroupHorizontalWidth(mChart);
    int barHeightInPixel = getBarHeightInPixel(mChart);

    LinearLayout mCoverView = new LinearLayout(mChart.getContext());
    float x, y;

    // Centres the cover on the entry: with a group span of 40 px and an entry at pixel y 200, the
    // cover starts at 180; for odd spans, integer division drops half a pixel.
    y = mChart.getPosition(e, mChart.getAxisLeft().getAxisDependency()).getY()
        - groupHorizontalWidth / 2;

    // Positive entries start the cover at the zero line; zero or negative entries start it at the
    // right-axis minimum, so bars left of zero are covered too.
    if (e.getY() > 0) {
      x = mChart.getPosition(new Entry(0, 0), mChart.getAxisRight().getAxisDependency()).getX();
    } else {
      x = mChart.getPosition(new Entry(0, mChart.getAxisRight().getAxisMinimum()),
          mChart.getAxisRight().getAxisDependency()).getX();
    }
    mCoverView.setY(y);
    mCoverView.setX(x);

    // Width comes from getBarHeightInPixel and height from one group span.
    mCoverView.setLayoutParams(new ViewGroup.LayoutParams(barHeightInPixel, groupHorizontalWidth));
    mCoverView.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
    return mCoverView;
  }

  /**
   * Same placement as the Entry overload, with the entry looked up from the touch coordinates.
   */
  public static LinearLayout getCoverHorizontalBarChart(HorizontalBarChart mChart,
      MotionEvent event) {
    Entry e = mChart.getEntryByTouchPoint(event.getX(), event.getY());
    int groupHorizontalWidth = getGroupHorizontalWidth(mChart);
    int barHeightInPixel = getBarHeightInPixel(mChart);
    LinearLayout mCoverView = new LinearLayout(mChart.getContext());
    float x, y;

    y = mChart.getPosition(e, mChart.getAxisLeft().getAxisDependency()).getY()
        - groupHorizontalWidth / 2;

    if (e.getY() > 0) {
      x = mChart.getPosition(new Entry(0, 0), mChart.getAxisRight().getAxisDependency()).getX();
    } else {
      x = mChart.getPosition(new Entry(0, mChart.getAxisRight().getAxisMinimum()),
          mChart.getAxisRight().getAxisDependency()).getX();
    }

    mCoverView.setY(y);
    mCoverView.setX(x);

    mCoverView.setLayoutParams(new ViewGroup.LayoutParams(barHeightInPixel, groupHorizontalWidth));
    mCoverView.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
    return mCoverView;
  }

  /**
   * Copies the position and size of a freshly computed cover onto an existing view instead of
   * returning a new one; x is only taken while the view's x is still zero, so after the first
   * placement only y follows the touched row.
   */
  public static void getCoverHorizontalBarChart(HorizontalBarChart mChart,
      Entry e, LinearLayout coverHldAction) {
    final LinearLayout coverHorizontalBarChart = getCoverHorizontalBarChart(mChart, e);
    if (NumberUtils.isZero(coverHldAction.getX())) {
      coverHldAction.setX(coverHorizontalBarChart.getX());
    }

    coverHldAction.setY(coverHorizontalBarChart.getY());
    // RelativeLayout params assume the view sits in a RelativeLayout, as the one created by
    // setupHoldAction does.
    coverHldAction.setLayoutParams(new RelativeLayout.LayoutParams(
        coverHorizontalBarChart.getLayoutParams().width,
        coverHorizontalBarChart.getLayoutParams().height));
    coverHldAction.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
  }

  /**
   * Binds grouped column data, labelled from the first column's labels, with a group space of 0.1
   * and no gap between bars.
   */
  public static void bindServiceDataColumnChart(BarChart chart, ItemColumnChartService data,
      RecyclerView rclServiceLegends) {
    Charts.initBarChart(chart.getContext(), chart, true,
        data.getColumns() == null ? null : data.getColumns().get(0).getLabels());

    // With three or fewer columns, or none, the chart keeps the default axis range and allows
    // zoom; more columns fix the x maximum to the first column's bar count plus one unit of space.
    if (data.getColumns() == null || data.getColumns().size() <= 3) {
      chart.setScaleEnabled(true);
    } else {
      chart.getXAxis().setSpaceMax(1f); // extra space for space top max value
      chart.getXAxis().setAxisMaximum(data.getColumns().get(0).getColumns().size());
    }

    Charts.setPropertiesBarChart(data, chart, 0.1f, 0);

    chart.getXAxis().setDrawGridLines(false);
    Charts.setupLegends(rclServiceLegends, data.getListLegends(), null);

    // If groupBars throws, the error is logged and labels are no longer centred under groups;
    // finally makes the chart redraw in both cases.
    try {
      chart.groupBars(0, 0.1f, 0);
    } catch (Exception e) {
      Logger.e(TAG, e.getMessage(), e);
      // disable these xaxis center label
      chart.getXAxis().setCenterAxisLabels(false);
    } finally {
      chart.invalidate();
    }
  }

  /**
   * Binds stacked columns, switching between absolute and percent data by viewType.
   */
  public static void bindServiceDataVerticalStackColumnChart(ViewType viewType, BarChart chart,
      final ItemVerticalStackColumnChartData data, RecyclerView legendRecyclerView,
      LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener) {
    Charts.initBarChart(chart.getContext(), chart, false, data.getLabels());
    chart.setDrawValueAboveBar(false);
    BarData mBarDataAmount;
    if (viewType.equals(ViewType.VALUE)){
      mBarDataAmount = data.getBarDataValue();
    } else {
      mBarDataAmount = data.getmBarDataPercent();
    }

    // Three or fewer columns restore the automatic x range with no extra space; otherwise the
    // range is pinned to the column count plus one unit.
    if (data.getColumns() != null && data.getColumns().size() <= 3) {
      chart.setScaleEnabled(true);
      chart.getXAxis().resetAxisMaximum();
      chart.getXAxis().setSpaceMax(0f); // the axis's default space
    } else {
      chart.getXAxis().setSpaceMax(1f); // extra space for space top max value
      chart.getXAxis().setAxisMaximum(data.getColumns().size());
    }

    setupBarData(mBarDataAmount, chart);
    chart.getXAxis().setDrawGridLines(false);
    chart.getAxisLeft().setDrawZeroLine(true);
    if (data.getLabels() != null) {
      // One x label per category label, so none are skipped.
      chart.getXAxis().setLabelCount(data.getLabels().size());
    }
    chart.invalidate();
    Charts.setupLegends(legendRecyclerView, data.getListLegends(), onItemLegendClickListener);
  }

  /**
   * Puts the data on the chart and pads the left axis by one label step above the maximum, and
   * below the minimum only when it is negative.
   */
  public static void setupBarData(BarData barDataPercent, BarChart mBarChart) {
    if (barDataPercent == null) return;
    barDataPercent.setDrawValues(false);
    mBarChart.setHighlightPerTapEnabled(false);
    mBarChart.setData(barDataPercent);
    YAxis axisLeft = mBarChart.getAxisLeft();
    // All-zero data would leave an empty axis range, so a fixed 0..1 axis with two forced labels
    // is used instead.
    if (NumberUtils.isZero(barDataPercent.getYMin()) && NumberUtils.isZero(
        barDataPercent.getYMax())) {
      // if there is not value all is zero and still have state Zero
      // -> draw a line for ZeroLine
      axisLeft.setAxisMaximum(1f);
      axisLeft.setAxisMinimum(0f);
      axisLeft.setLabelCount(2, true);
    } else {
      // Example: min -20, max 80 and 6 labels give 100 / 5 = 20, so the axis runs from -40 to 100;
      // the cast drops fractions, so a range smaller than labelCount - 1 gets no padding.
      int distanceOrderBetweenLables =
          (int) ((barDataPercent.getYMax() - barDataPercent.getYMin()) / (mBarChart.getAxisLeft()
              .getLabelCount() - 1));
      axisLeft.setAxisMaximum(barDataPercent.getYMax() + distanceOrderBetweenLables);

      if (barDataPercent.getYMin() < 0) {
        mBarChart.getAxisLeft()
            .setAxisMinimum(barDataPercent.getYMin() - distanceOrderBetweenLables);
      } else {
        // Non-negative data always starts at zero.
        mBarChart.getAxisLeft().setAxisMinimum(0f);
      }
    }
  }

  /**
   * @param valueFrom -> min value want to view in top chart
   * @param valueTo -> max value to view in top chart
   */
  public static void bindServiceDataHorizontalStackColumnChart(ViewType viewType,
      HorizontalBarChart top, float valueFrom, float valueTo,
      final ItemHorizontalStackRankingUnitChartData bindRankByPercent,
      RecyclerView rclTopchartLegends,
      LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener) {
    // init, setup View with data configured
    Charts.initHorizontalTopchart(top.getContext(), top, valueFrom, valueTo);

    // Filled by getDataSetFromGroupColumnChart and read later by the formatter, keyed by column
    // index as a float.
    final HashMap<Float, String> mXBottomlabels = new HashMap<>();
    BarDataSet groupColumnChartRanks =
        getDataSetFromGroupColumnChart(bindRankByPercent, mXBottomlabels);
    groupColumnChartRanks.setAxisDependency(YAxis.AxisDependency.RIGHT);
    // Lookup is by exact float value; positions without a label show an empty string, and the
    // short form passes through CommonUtil.replaceLastThree while getFullValue returns the label
    // unchanged.
    top.getXAxis().setValueFormatter(new IAxisValueFormatter() {
      @Override
      public String getFormattedValue(float value, AxisBase axis) {
        return CommonUtil.replaceLastThree(
            mXBottomlabels.get(value) == null ? "" : mXBottomlabels.get(value));
      }

      @Override
      public String getFullValue(float value, AxisBase axis) {
        return mXBottomlabels.get(value) == null ? "" : mXBottomlabels.get(value);
      }
    });
    bindRankByPercent.isViewMore();

    // One x unit per column, counting columns that were skipped as null.
    top.getXAxis().setAxisMaximum(bindRankByPercent.getColumns().size());

    BarData barData = new BarData(groupColumnChartRanks);
    // Data must be set before getYMin is read; the right axis then starts at zero for all-positive
    // data and at the data minimum otherwise.
    top.setData(barData);

    // set lock negative numbers
    top.getAxisRight().setAxisMinimum(top.getYMin() > 0 ? 0f : top.getYMin());
    // Legends are laid out in a two-column grid.
    RecyclerUtils.setupGridRecyclerView(top.getContext(), rclTopchartLegends, 2);
    Charts.setupLegends(rclTopchartLegends, MapUtils.toListItemLegends(bindRankByPercent.getColumnPieceStyles()), onItemLegendClickListener);

    top.invalidate();
  }

  /**
   * Builds one stacked BarEntry per column index; returns null for null input, and clears the
   * label map first so labels from an earlier binding do not linger.
   */
  public static BarDataSet getDataSetFromGroupColumnChart(
      ItemHorizontalStackRankingUnitChartData bindRankByPercent, Map<Float, String> mXBottomlabels) {
    if (bindRankByPercent == null) return null;

    mXBottomlabels.clear();
    HashMap<Integer, GroupColumnPieceStyle> stylePeice = bindRankByPercent.getMapStylePeice();
    List<GroupColumnPieceStyle> listStylePeice = new ArrayList<>();
    List<BarEntry> yGroupChartRanks = new ArrayList<>();

    boolean hasAdd = false;
    List<GroupColumn> data = bindRankByPercent.getColumns();

    for (int i = 0; i < data.size(); i++) {
      GroupColumn groupColumn = data.get(i);
      // Null columns get neither an entry nor a label, leaving a gap at that index.
      if (groupColumn == null) continue;
      ArrayList<DataColumnPiece> dataColumnPieces = groupColumn.getDataColumnPieces();

      // Columns without pieces still get a zero bar and their label.
      if (dataColumnPieces == null || dataColumnPieces.isEmpty()) {
        float key = (float) i;
        yGroupChartRanks.add(new BarEntry(key, 0f));
        mXBottomlabels.put(key, data.get(i).getLabel());
        continue;
      }

      float[] yValues = new float[dataColumnPieces.size()];
      int size = dataColumnPieces.size();
      for (int j = 0; j < size; j++) {
        // Null draw values count as 0 in the stack.
        yValues[j] = dataColumnPieces.get(j).getDrawValue() == null
            ? 0f : dataColumnPieces.get(j).getDrawValue().floatValue();

        // styles are taken from the first column that has pieces
        if (!hasAdd) {
          // get the associated style of this piece
          GroupColumnPieceStyle groupColumnPieceStyle =
              stylePeice.get(dataColumnPieces.get(j).getStyleId());
          listStylePeice.add(groupColumnPieceStyle);
        }
      }
      // Example: column A with pieces 10 and null, then an empty column B, produce entries (0,
      // [10, 0]) and (1, 0) with labels 0→A and 1→B.
      float key = i;
      yGroupChartRanks.add(new BarEntry(key, yValues));
      mXBottomlabels.put(key, data.get(i).getLabel());
      hasAdd = true;
    }

    BarDataSet groupColumnChartRanks = new BarDataSet(yGroupChartRanks, bindRankByPercent.getChartName());

    List<Integer> colors = new ArrayList<>();
    // Colours map to stack positions, so every column's pieces must follow the same style order as
    // the first one; a null colour string falls back to black.
    for (int i = 0; i < listStylePeice.size(); i++) {
      String strColor = listStylePeice.get(i).getColor();
      int parseColor;
      if (strColor == null) {
        parseColor = Color.BLACK;
      } else {
        parseColor = ViewUtils.parseColor(strColor);
      }
      colors.add(parseColor);
    }

    groupColumnChartRanks.setColors(colors);
    // each group colums have many piece bar, this color list is apply to all group columns
    groupColumnChartRanks.setDrawValues(false);
    // Zero highlight alpha means tapped bars show no library highlight.
    groupColumnChartRanks.setHighLightAlpha(0);
    return groupColumnChartRanks;
  }

  /**
   * Minimum value of the top chart, chosen from the ratio between min and max percent.
   */
  static float caculateMinTopChart(ItemHorizontalStackRankingUnitChartData bindRankByPercent) {
    // Cases: both zero, or a min that is not negative, start at 0; a max that is not positive
    // starts at the rounded min; mixed signs go by ratio = |min/max| against 0.2, step1, step2,
    // step3 and 5.
    float maxPercent = bindRankByPercent.getMaxPercent();
    float minPercent = bindRankByPercent.getMinPercent();
    float valueFrom;

    if (NumberUtils.isZero(minPercent) && NumberUtils.isZero(maxPercent)) {
      valueFrom = 0;
    } else if (minPercent > 0 || NumberUtils.isZero(minPercent)) {
      valueFrom = 0;
    } else if (maxPercent < 0 || NumberUtils.isZero(maxPercent)) {
      valueFrom = round10(minPercent);
    } else {
      float ratio = Math.abs(minPercent / maxPercent);
      if (ratio < 0.2) {
        // round10 returns int, so the division by 4 is integer: a max of 35 rounds to 40 and gives
        // -10.
        valueFrom = -round10(maxPercent) / 4;
      } else if (ratio < step1) {
        valueFrom = round10(minPercent);
      } else if (ratio < step2) {
        valueFrom = round10(minPercent);
      } else if (ratio < step3) {
        // Three times the rounded max, so a min up to 2.75 times the max fits: round10(15)=20 gives -60.
        valueFrom = 0 - Math.abs(round10(maxPercent)) * 3;
      } else if (ratio > 5f) {
        valueFrom = round10(minPercent);
      } else {
        valueFrom = 0 - Math.abs(round10(maxPercent)) * 4;
      }
    }
    return valueFrom;
  }

  /**
   * Maximum value of the top chart, chosen from the ratio between min and max percent.
   */
  static float caculateMaxTopChart(ItemHorizontalStackRankingUnitChartData bindRankByPercent) {
    // Follows the same branches as caculateMinTopChart; when both values are zero the axis is
    // 0..100.
    float maxPercent = bindRankByPercent.getMaxPercent();
    float minPercent = bindRankByPercent.getMinPercent();
    float valueTo;
    if (NumberUtils.isZero(minPercent) && NumberUtils.isZero(maxPercent)) {
      valueTo = 100;
    } else if (minPercent > 0 || NumberUtils.isZero(minPercent)) {
      valueTo = round10(maxPercent);
    } else if (maxPercent < 0 || NumberUtils.isZero(maxPercent)) {
      valueTo = 0;
    } else {
      float ratio = Math.abs(minPercent / maxPercent);
      if (ratio < 0.2) {
        valueTo = round10(maxPercent);
      } else if (ratio < step1) {
        // Example: min -12 and max 40 give a ratio of 0.3, so the min side is round10(-12) = -20
        // and this gives 20 × 4 = 80.
        valueTo = Math.abs(round10(minPercent)) * 4;
      } else if (ratio < step2) {
        // Integer arithmetic: a min of -25 rounds to -30, so 30 * 3 / 2 = 45.
        valueTo = Math.abs(round10(minPercent)) * 3 / 2;
      } else if (ratio < step3) {
        valueTo = round10(maxPercent);
      } else if (ratio > 5) {
        // Example: min -60 and max 10 give a ratio of 6; round10(-60) = -70, so the top is 70 / 4
        // = 17 in integer division.
        valueTo = -round10(minPercent) / 4;
      } else {
        valueTo = round10(maxPercent);
      }
    }
    return valueTo;
  }

  /**
   * Rounds away from zero to the next multiple of 10 and always moves a full step: 15 → 20, 20 →
   * 30, 3.5 → 10, -15 → -20; values NumberUtils treats as zero give 0.
   */
  static int round10(float value) {
    if (NumberUtils.isZero(value)) return 0;
    if (value > 0) {
      value = 10 + value - (value % 10);
      return (int) value;
    } else {
      return 0 - round10(0 - value);
    }
  }

  /**
   * Moves the highlight cover of a vertical bar chart to the pressed bar.
   *
   * @param barPressed điểm nhấn, chạm tay
   */
  public static void updateCoverVerticalBarchart(BarChart mBarChart, BarEntry barPressed,
      LinearLayout mLHighlight) {
    // Does nothing without a highlight view.
    if (mLHighlight == null) return;

    // Uses the view's laid-out size, which is zero before its first layout.
    int w = mLHighlight.getWidth();
    int h = mLHighlight.getHeight();

    float x = mBarChart.getPosition(barPressed, mBarChart.getAxisLeft().getAxisDependency()).getX();
    // Centres the highlight on the bar: a bar centre at 300 with a 40 px highlight puts its left
    // edge at 280.
    x = x - w / 2;

    // lần tạo đầu tiên sẽ set lại chiều cao
    if (NumberUtils.isZero(mLHighlight.getY())) {
      // A y of zero marks a highlight not yet placed; it is aligned to the chart's top and given
      // its params and colour only once.
      mLHighlight.setY(mBarChart.getY());
      mLHighlight.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
      mLHighlight.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
    }
    // Only x changes on later presses.
    mLHighlight.setX(x);
  }


  /**
   * Adds a hidden, empty cover as the last child of the layout and hands all of the chart's touch
   * events to the given listener.
   */
  public static void setupHoldAction(BarChart mBarChart, RelativeLayout relativeLayout, GuestLongClickListener guestLongClickListener) {
    LinearLayout coverHldAction = new LinearLayout(relativeLayout.getContext());
    relativeLayout.addView(coverHldAction);
    coverHldAction.setVisibility(View.GONE);
    mBarChart.setOnTouchListener(guestLongClickListener);
  }
}
