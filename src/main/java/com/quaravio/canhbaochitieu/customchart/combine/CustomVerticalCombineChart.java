/*
 * Wraps a combined bar-and-line chart and the views around it: title, unit labels, legend list and
 * a cover overlay. setData stores the DTO, updateData pulls the column and line parts out of it
 * and fills the text views, and bindChartData builds the combined chart data, shifts x values,
 * formats the x axis from the first line's point dates and sizes both y axes. Taps, long presses
 * and drags all end in showHighlight, which records currentEntry and shows the cover through
 * Charts; the draw listener shows it again on every redraw. Setters return this for chaining, and
 * the unit text views and the parent must be set before setData and addToParent use them.
 */
package com.quaravio.canhbaochitieu.customchart.combine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.GemCombineChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.customchart.GemChart;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLine;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;

import java.util.ArrayList;
import java.util.List;

public class CustomVerticalCombineChart extends GemChart<CustomVerticalCombineChart> {
  protected static final String TAG                     = "CustomVerticalCombineCh";
  protected              GemCombineChart mCombineChart;

  /**
   * Source DTO for the whole chart; updateData reads the line and column parts, the name and the
   * filter text from it.
   */
  protected ItemVerticalStackCombineChartDTO data;
  private   BasicOnChartGestureListener      mBasicOnChartGestureListener;
  /**
   * Column part of data, filled by updateData; its bar data is what gets drawn and its adjusted
   * flag records that the x shift was applied.
   */
  protected ItemVerticalStackColumnChartData itemColumnService;
  /**
   * Line part of data, filled by updateData; its first line's points also supply the x axis label
   * dates.
   */
  protected ItemLineChartServiceDTO          itemLineService;
  protected CombineChartUtils.OnValueChartClickListener mOnValueChartClickListener;
  protected GuestLongClickListener                      guestLongClickListener;
  protected BaseItemService                             itemService;

  /**
   * comment action line
   */
  private CommentChartListenerAction.CommentChartListener mCommentChartListener;
  /**
   * Container the chart is added to by addToParent and that is handed to the hold-action setup in
   * setData.
   */
  private                                                    RelativeLayout         parent;
  /**
   * Only passed on by the two-argument setData to the hold-action setup, together with
   * positionAspect.
   */
  private int position;
  private int positionAspect;

  @SuppressLint("ClickableViewAccessibility")
  public CustomVerticalCombineChart (Context context) {
    mCombineChart = new GemCombineChart(context);
    defaultConfiguration(mCombineChart);
  }

  public CustomVerticalCombineChart (GemCombineChart mCombineChart) {
    this.mCombineChart = mCombineChart;
    defaultConfiguration(mCombineChart);
  }

  /**
   * Builds the gesture listener but does not attach it to the chart; the three-argument setData
   * passes this field to the hold-action setup, so call this before that setData.
   */
  public CustomVerticalCombineChart setupChartGestureListener () {
    mBasicOnChartGestureListener = new BasicOnChartGestureListener();
    // curreentEntry sẽ giữ lại giá trị để hiển thị khi hold item ngoài màn hình
    mBasicOnChartGestureListener.setKeepPreviousValue(true);
    mBasicOnChartGestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
      @Override
      public void onChartGestureStart (MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
        Log.e(TAG, "onChartGestureStart");
      }

      @Override
      public void onChartGestureEnd (MotionEvent event, ChartTouchListener.ChartGesture chartGesture) {
        Log.e(TAG, "onChartGestureEnd");
        // Only the end of a long press or a drag hides the cover; a single tap leaves the shown
        // highlight in place.
        if (chartGesture != ChartTouchListener.ChartGesture.SINGLE_TAP &&
            (chartGesture == ChartTouchListener.ChartGesture.LONG_PRESS ||
            chartGesture == ChartTouchListener.ChartGesture.DRAG)) {
          // khi kết thúc kéo hoặc hold thì dismiss
          Charts.dismissHighlightNotRemoveEntry(mCoverll, mLegendRv, data, mTitle, subTitle,
              "vertical");
        }
      }

      @Override
      public void onChartLongPressed (MotionEvent event) {
        Log.e(TAG, "onChartLongPressed");
        // Null when the touch is not over any value, in which case nothing is shown.
        Entry entry = mCombineChart.getEntryByTouchPoint(event.getX(), event.getY());
        if (entry == null) {
          return;
        }
        showHighlight(entry);
      }

      @Override
      public void onChartDoubleTapped (MotionEvent event) {
        Log.e(TAG, "onChartDoubleTapped");
      }

      @Override
      public void onChartSingleTapped (MotionEvent event) {
        Log.e(TAG, "onChartSingleTapped");
      }

      @Override
      public void onChartFling (MotionEvent motionEvent, MotionEvent motionEvent1, float vX, float vY) {
        Log.e(TAG, "onChartFling");
      }

      @Override
      public void onChartScale (MotionEvent motionEvent, float vX, float vY) {
        Log.e(TAG, "onChartScale");
      }

      @Override
      public void onChartTranslate (MotionEvent motionEvent, float vX, float vY) {
        Log.e(TAG, "onChartTranslate");
      }

      @Override
      public void onValueSelected (Entry entry, Highlight highlight, ChartTouchListener.ChartGesture chartGesture) {
        Log.e(TAG, "onValueSelected");
        // Selections from other gestures, such as a drag, do not move the highlight.
        if (chartGesture == ChartTouchListener.ChartGesture.SINGLE_TAP ||
            chartGesture == ChartTouchListener.ChartGesture.LONG_PRESS) {
          showHighlight(entry);
        }
      }

      @Override
      public void onNothingSelected () {
        Log.e(TAG, "onNothingSelected");
      }

      @Override
      public void onNothingSelectedWithPreviousData (Entry entry, Highlight highlight, ChartTouchListener.ChartGesture chartGesture) {
        Log.e(TAG, "onNothingSelectedWithPreviousData");
        // With keepPreviousValue on, the last entry is handed back here and handled as a fresh
        // selection, so the cover stays up when the touch leaves the values.
        onValueSelected(entry, highlight, chartGesture);
      }
    });
    return this;
  }

  /**
   * Builds a slow-swipe listener: a long press shows a highlight, moving while it is shown follows
   * the finger, and lifting dismisses it.
   */
  public CustomVerticalCombineChart setUpActionGuestLongClickListener () {
    // vuốt chậm
    guestLongClickListener = new GuestLongClickListener();
    guestLongClickListener.setListener(new GuestLongClickListener.LongPressListener() {
      @Override
      public void onSingleClick (MotionEvent ev) {
      }

      @Override
      public void onLongPress (MotionEvent ev) {
        // vuốt chậm 1
        Entry entry = mCombineChart.getEntryByTouchPoint(ev.getX(), ev.getY());
        if (entry == null) {
          return;
        }
        showHighlight(entry);
      }

      @Override
      public boolean onLongPressMove (MotionEvent ev) {
        // vuốt chậm 2
        if (mCoverll.getVisibility() == View.VISIBLE) {
          Entry entry = mCombineChart.getEntryByTouchPoint(ev.getX(), ev.getY());
          showHighlight(entry);
          return true;
        }
        return false;
      }

      @Override
      public void onEndLongPress (MotionEvent lastEvent) {
        // kết thúc vuốt
        // khi kết thúc kéo hoặc hold thì dismiss

        Charts.dismissHighlightNotRemoveEntry(mCoverll, mLegendRv, data, mTitle, subTitle, "vertical");
      }
    });

    return this;
  }

  public CustomVerticalCombineChart setData (ItemVerticalStackCombineChartDTO data, BaseItemService itemService,
                                             BasicOnChartGestureListener listener) {
    this.data = data;
    this.itemService = itemService;
    // updateData must run first because bindChartData reads itemLineService and itemColumnService,
    // which updateData sets; with null data both keep their earlier values and are bound again.
    updateData();
    bindChartData();
    if (holdAction) {
      CombineChartUtils.setupActionHoldCombineChart(mCombineChart, parent, this.data, itemService, mBasicOnChartGestureListener);
    }
    if (data != null) {
      // Needs mLeftUnitTv and mRightUnitTv set beforehand, because showLeftAxis and showRightAxis
      // change their visibility without a null check.
      showLeftAxis(data.isShowLeftAxis());
      showRightAxis(data.isShowRightAxis());
    }
    return this;
  }

  /**
   * Same as the other setData, but the hold-action setup receives the comment listener and the two
   * positions instead of the gesture listener.
   */
  public CustomVerticalCombineChart setData (ItemVerticalStackCombineChartDTO data, BaseItemService itemService) {
    this.data = data;
    this.itemService = itemService;
    updateData();
    bindChartData();
    if (holdAction) {
      CombineChartUtils.setupActionHoldCombineChart(mCombineChart, parent, this.data, itemService, mCommentChartListener, position, positionAspect);
    }
    if (data != null) {
      showLeftAxis(data.isShowLeftAxis());
      showRightAxis(data.isShowRightAxis());
    }
    return this;
  }

  @Override
  protected void configuration () {
    Charts.configuration(mCombineChart);
  }

  /**
   * Leaves the chart untouched when either part or its line or bar data is null; otherwise
   * replaces the chart data, axes, highlight state and legend.
   */
  protected void bindChartData () {
    if (itemLineService == null || itemColumnService == null) {
      return;
    }
    LineData lineData = itemLineService.getLineData();
    BarData barData = itemColumnService.getmBarDataPercent();
    if (lineData == null || barData == null) {
      return;
    }
    // With more than one bar dataset the x axis is pinned to start at 0.
    if (barData.getDataSetCount() > 1) {
      mCombineChart.getXAxis().setAxisMinimum(0f);
    }

    mCombineChart.getXAxis().setCenterAxisLabels(true);
    for (IBarDataSet bar : barData.getDataSets()) {
      bar.setAxisDependency(YAxis.AxisDependency.LEFT);
      // The adjusted flags, set only after both loops, stop a second bind of the same DTO from
      // shifting the entries again by another 0.5.
      if (itemColumnService.isAdjusted()) continue;

      for (int i = 0; i < bar.getEntryCount(); i++) {
        Entry entry = bar.getEntryForIndex(i);
        entry.setX(entry.getX() + 0.5F);
      }
    }
    for (ILineDataSet s : lineData.getDataSets()) {
      s.setAxisDependency(YAxis.AxisDependency.RIGHT);
      // The dataset's index picks the matching entry in getAllLines; lines marked as average are
      // drawn dashed, 10 on and 10 off with phase 0.
      int pos = lineData.getDataSets().indexOf(s);
      if (itemLineService.getAllLines() != null && itemLineService.getAllLines().size() > pos && itemLineService.getAllLines().get(pos).isAverage()) {
        LineDataSet lineDataSet = (LineDataSet) s;
        lineDataSet.enableDashedLine(10f, 10f, 0f);
      }
      if (itemLineService.isAdjusted()) continue;

      for (int i = 0; i < s.getEntryCount(); i++) {
        Entry entry = s.getEntryForIndex(i);
        entry.setX(entry.getX() + 0.5F);
      }
    }
    itemLineService.setAdjusted(true);
    itemColumnService.setAdjusted(true);

    // Bars are excluded from the library's own highlighting.
    barData.setHighlightEnabled(false);

    CombinedData dataset = new CombinedData();
    dataset.setData(barData);
    dataset.setData(lineData);
    dataset.setDrawValues(false);
    mCombineChart.setData(dataset);

    XAxis xAxis = mCombineChart.getXAxis();
    xAxis.setLabelRotationAngle(-80);
    // The x value is cast to an int index into the first line's points, so 3.5 reads point 3;
    // negative or past-the-end values and any exception give an empty label.
    xAxis.setValueFormatter(new IAxisValueFormatter() {
      @Override
      public String getFormattedValue (float value, AxisBase axis) {
        if (value < 0 || itemLineService.getLines().get(0).getPoints().size() <= value) {
          return "";
        }
        try {
          LChartLinePoint point = itemLineService.getLines().get(0).getPoints().get((int) value);
          if (point != null) {
            // The short label runs the date through CommonUtil.replaceLastThree, while
            // getFullValue returns the date unchanged.
            return CommonUtil.replaceLastThree(point.getDate());
          }
        } catch (Exception ex) {
          Logger.e(TAG, ex.getMessage(), ex);
          return "";
        }
        return "";
      }

      @Override
      public String getFullValue (float value, AxisBase axis) {
        if (value < 0 || itemLineService.getLines().get(0).getPoints().size() <= value) {
          return "";
        }
        try {
          LChartLinePoint point = itemLineService.getLines().get(0).getPoints().get((int) value);
          if (point != null) {
            return point.getDate();
          }
        } catch (Exception ex) {
          Logger.e(TAG, ex.getMessage(), ex);
          return "";
        }
        return "";
      }
    });

    // One unit of room past the largest shifted x: with 5 points the last sits at 4.5 and the axis
    // ends at 5.5; the label count is the point count plus one.
    xAxis.setAxisMaximum(dataset.getXMax() + 1);
    if (itemLineService.getLines() == null || itemLineService.getLines().size() == 0) {
      xAxis.setLabelCount(0);
    } else {
      xAxis.setLabelCount(itemLineService.getLines().get(0).getPoints().size() + 1);
    }

    float leftAxisMin = barData.getYMin();
    float rightAxisMin = lineData.getYMin();

    YAxis leftAxis = mCombineChart.getAxisLeft();
    YAxis rightAxis = mCombineChart.getAxisRight();

    // right axis
    int up = (int) ((lineData.getYMax() - lineData.getYMin()) / (rightAxis.getLabelCount() - 1f));
    // All-zero data would give an empty range, so the axis is fixed to 0..1 with exactly two
    // labels.
    if (NumberUtils.isZero(lineData.getYMin()) && NumberUtils.isZero(lineData.getYMax())) {
      rightAxis.setAxisMaximum(1);
      rightAxis.setAxisMinimum(0);
      rightAxis.setLabelCount(2, true);
    } else {
      // A positive minimum is replaced by 0 so the axis starts at zero; a zero or negative minimum
      // is used as is.
      if (rightAxisMin > 0) {
        rightAxis.setAxisMinimum(0);
      } else {
        rightAxis.setAxisMinimum(lineData.getYMin());
      }
      rightAxis.setAxisMaximum(lineData.getYMax() + up);
    }

    // left axis
    int leftUp = (int) ((barData.getYMax() - barData.getYMin()) / (leftAxis.getLabelCount() - 1f));
    if (NumberUtils.isZero(leftAxisMin) && NumberUtils.isZero(barData.getYMax())) {
      leftAxis.setAxisMaximum(1);
      leftAxis.setAxisMinimum(0);
      leftAxis.setLabelCount(2, true);
    } else {
      if (leftAxisMin > 0) {
        leftAxis.setAxisMinimum(0);
      } else {
        leftAxis.setAxisMinimum(barData.getYMin());
      }
      leftAxis.setAxisMaximum(barData.getYMax() + leftUp);
    }

    // A rebind clears any shown highlight and currentEntry so the draw listener does not bring
    // back an entry from the old data.
    Charts.dismissHighlight(mCoverll, mLegendRv, data, mTitle, subTitle, "vertical");
    currentEntry = null;
    mCombineChart.invalidate();

    // measure the cover height once the chart is laid out
    mCombineChart.postDelayed(new Runnable() {
      @Override
      public void run () {
        coverHeight = CombineChartUtils.getBarHeightInPixel(mCombineChart);
      }
    }, 500);

    // Showing the highlight again on each draw keeps the cover in line with the chart after it
    // redraws, for example after zooming.
    mCombineChart.setOnDrawListener(new GemCombineChart.OnDrawListener() {
      @Override
      public void onDraw (Canvas canvas) {
        if (currentEntry != null) {
          showHighlight(currentEntry);
        }
      }
    });

    // show legend
    setupLegend();
  }

  // collect the legends of the columns and the lines
  protected void setupLegend () {
    List<ItemLegend> legends = new ArrayList<>();
    legends.addAll(itemColumnService.getListLegends());
    legends.addAll(itemLineService.getListLegends());
    if (mLegendRv != null) {
      Charts.setupLegends(mLegendRv, legends, onItemLegendClickListener);
    }
  }

  // color the x axis labels from the given dates and flags
  public void changeLabelColor (List<String> dateList, List<Boolean> isCommented) {
    // If either list is null the plain renderer is used, so labels get no per-date coloring.
    if (dateList != null && isCommented != null) {
      CustomXAxisRenderer customXAxisRenderer = new CustomXAxisRenderer(mCombineChart.getViewPortHandler(),
          mCombineChart.getXAxis(), mCombineChart.getTransformer(YAxis.AxisDependency.LEFT), dateList, isCommented);
      mCombineChart.setXAxisRenderer(customXAxisRenderer);
    } else {
      CustomXAxisRenderer customXAxisRenderer = new CustomXAxisRenderer(mCombineChart.getViewPortHandler(),
          mCombineChart.getXAxis(), mCombineChart.getTransformer(YAxis.AxisDependency.LEFT));
      mCombineChart.setXAxisRenderer(customXAxisRenderer);
    }
  }

  public CustomVerticalCombineChart setmTitleTv (TextView mTitle) {
    this.mTitle = mTitle;
    return this;
  }

  @Override
  public CustomVerticalCombineChart setmLeftUnitTv (TextView mLeftUnitTv) {
    this.mLeftUnitTv = mLeftUnitTv;
    return this;
  }

  @Override
  public CustomVerticalCombineChart setmRightUnitTv (TextView mRightUnitTv) {
    this.mRightUnitTv = mRightUnitTv;
    return this;
  }

  @Override
  public CustomVerticalCombineChart setmLegendRv (RecyclerView mLegendRv) {
    this.mLegendRv = mLegendRv;
    return this;
  }

  @Override
  public CustomVerticalCombineChart setParent (RelativeLayout parent) {
    // đảm bảo khi add thì parent không có child
    parent.removeAllViews();
    this.parent = parent;
    return this;
  }

  public CustomVerticalCombineChart setParent (RelativeLayout parent, boolean isClear) {
    // đảm bảo khi add thì parent không có child
    if (isClear) {
      parent.removeAllViews();
    }
    this.parent = parent;
    return this;
  }

  public CustomVerticalCombineChart setDrawX (boolean xShow) {
    mCombineChart.getXAxis().setDrawLabels(xShow);
    return this;
  }

  @Override
  public CustomVerticalCombineChart setHoldAction (boolean holdAction) {
    this.holdAction = holdAction;
    return this;
  }

  @Override
  public CustomVerticalCombineChart setClickAction (boolean clickAction) {
    this.clickAction = clickAction;
    return this;
  }

  @Override
  public CustomVerticalCombineChart setSubTitle (TextView subTitle) {
    this.subTitle = subTitle;
    return this;
  }

  public CustomVerticalCombineChart setCoverView (LinearLayout mCoverll) {
    this.mCoverll = mCoverll;
    return this;
  }

  /**
   * currentEntry is set first so the draw listener and chartSingleClick know which entry is shown.
   */
  public void showHighlight (Entry entry) {
    currentEntry = entry;
    Charts.showHighlight(entry, data, "vertical", mCoverll, mLegendRv, mTitle, subTitle, mCombineChart, coverHeight);
  }

  @Override
  protected void chartSingleClick (MotionEvent ev) {
    Entry entry = mCombineChart.getEntryByTouchPoint(ev.getX(), ev.getY());
    if (entry == null) {
      return;
    }
    // Tapping the entry that is already shown hides it; tapping any other entry moves the
    // highlight to it.
    if (currentEntry != null && entry.equals(currentEntry)) {
      Charts.dismissHighlight(mCoverll, mLegendRv, data, mTitle, subTitle, "vertical");
      currentEntry = null;
    } else {
      showHighlight(entry);
      currentEntry = entry;
    }
  }

  public CustomVerticalCombineChart setZoomableChart (boolean zoom) {
    mCombineChart.setScaleEnabled(zoom);
    return this;
  }

  /**
   * Does nothing when data is null; each text view is filled only if it has been set and its
   * source is non-null.
   */
  protected void updateData () {
    if (data == null) {
      return;
    }
    itemLineService = data.getItemLineChart();
    itemColumnService = data.getGroupColumnChart();
    if (mTitle != null) {
      mTitle.setText(data.getChartName());
    }

    if (mLeftUnitTv != null && itemColumnService != null) {
      mLeftUnitTv.setText(itemColumnService.getUnit());
    }
    if (mRightUnitTv != null && itemLineService != null) {
      mRightUnitTv.setText(itemLineService.getValueUnit());
    }
    if (mFilterTv != null && data.getFilterMetadata() != null) {
      // The filter text is built with the application instance as context.
      mFilterTv.setText(data.getFilterMetadata().getContentSearch(App.getInstance()));
    }
  }

  // so sánh giá trị lớn nhất của 2 trục và set cho cả 2 trục bằng nhau
  public CustomVerticalCombineChart calculateTwoAxis () {
    // Reads the maxima that bindChartData set, so call after setData; e.g. left 120 and right 80
    // make both axes end at 120.
    float max = mCombineChart.getAxisLeft().getAxisMaximum();
    float maxRight = mCombineChart.getAxisRight().getAxisMaximum();
    if (max > maxRight)
      maxRight = max;
    mCombineChart.getAxisLeft().setAxisMaximum(maxRight);
    mCombineChart.getAxisRight().setAxisMaximum(maxRight);
    return this;
  }

  /**
   * Needs parent set through setParent first; the layout params are applied only when given.
   */
  public CustomVerticalCombineChart addToParent (RelativeLayout.LayoutParams layoutParams) {
    if (layoutParams != null)
      mCombineChart.setLayoutParams(layoutParams);
    parent.addView(mCombineChart);
    return this;
  }

  public CustomVerticalCombineChart setmCommentChartListener (CommentChartListenerAction.CommentChartListener mCommentChartListener) {
    this.mCommentChartListener = mCommentChartListener;
    return this;
  }

  public CustomVerticalCombineChart setPosition (int position) {
    this.position = position;
    return this;
  }

  public CustomVerticalCombineChart setPositionAspect (int positionAspect) {
    this.positionAspect = positionAspect;
    return this;
  }

  public void showLeftAxis (boolean isShowLeftAxis) {
    mCombineChart.getAxisLeft().setDrawLabels(isShowLeftAxis);
    mCombineChart.getAxisLeft().setEnabled(isShowLeftAxis);
    // INVISIBLE rather than GONE keeps the unit label's space in the layout.
    if (isShowLeftAxis) {
      mLeftUnitTv.setVisibility(View.VISIBLE);
    } else {
      mLeftUnitTv.setVisibility(View.INVISIBLE);
    }
  }

  public void showRightAxis (boolean isShowRightAxis) {
    mCombineChart.getAxisRight().setDrawLabels(isShowRightAxis);
    mCombineChart.getAxisRight().setEnabled(isShowRightAxis);
    // Mirrors showLeftAxis for the right axis and its unit label.
    if (isShowRightAxis) {
      mRightUnitTv.setVisibility(View.VISIBLE);
    } else {
      mRightUnitTv.setVisibility(View.INVISIBLE);
    }
  }
}
