/*
 * A CandleStickChart that lets one external listener draw on the same canvas after the library has
 * drawn the chart; without a listener it draws like the base chart.
 */
package com.quaravio.canhbaochitieu.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CandleStickChart;

public class CandleChart extends CandleStickChart {
  OnDrawListener mOnDrawListener;

  public CandleChart(Context context) {
    super(context);
  }

  public CandleChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The listener runs after super.onDraw, so its drawing lands on top.
   */
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mOnDrawListener != null) mOnDrawListener.onDraw(canvas);
  }

  /**
   * Only one listener is kept; null removes it.
   */
  public void setmOnDrawListener(OnDrawListener mOnDrawListener) {
    this.mOnDrawListener = mOnDrawListener;
  }

  public interface OnDrawListener {
    void onDraw(Canvas canvas);
  }
}
