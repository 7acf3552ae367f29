/*
 * Draws the x-axis labels the way the base renderer does, but colors some of them blue. A label
 * turns blue when its trimmed, upper-cased full value matches an entry in labelList and the flag
 * at the same index in haveCommentList is true; every other label uses the axis text color. Entry
 * values, or centered entries when centering is on, are turned into pixel positions. Labels
 * outside the viewport are skipped, and the first and last labels can be shifted so they are not
 * clipped.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Collections;
import java.util.List;

public class CustomXAxisRenderer extends XAxisRenderer {
  List<String> labelList = Collections.emptyList();
  List<Boolean> haveCommentList = Collections.emptyList();

  public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
    super(viewPortHandler, xAxis, trans);
  }

  /**
   * The lists are stored by reference, so drawing later rewrites the entries of the list passed in
   * here.
   */
  public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, List<String> labelList, List<Boolean> haveCommentList) {
    super(viewPortHandler, xAxis, trans);
    this.labelList = labelList;
    this.haveCommentList = haveCommentList;
  }

  @Override
  protected void drawLabels(Canvas c, float pos, MPPointF anchor) {

    final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
    boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

    // Holds interleaved x,y pairs, so 3 entries take 6 floats; only the x slots are filled and the
    // y slots stay 0.
    float[] positions = new float[mXAxis.mEntryCount * 2];

    for (int i = 0; i < positions.length; i += 2) {

      // only fill x values
      if (centeringEnabled) {
        positions[i] = mXAxis.mCenteredEntries[i / 2];
      } else {
        positions[i] = mXAxis.mEntries[i / 2];
      }
    }

    // Converts the pairs in place from axis values to screen pixels.
    mTrans.pointValuesToPixel(positions);

    for (int i = 0; i < positions.length; i += 2) {

      float x = positions[i];

      if (mViewPortHandler.isInBoundsX(x)) {
        String label = mXAxis.getValueFormatter().getFullValue(mXAxis.mEntries[i / 2], mXAxis).trim().toUpperCase();
        String label2 = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
        int colorLabel;
        // normalize labels so they can be matched against the upper-cased full value
        for (int j = 0; j < labelList.size(); j++) {
          // Rewrites each stored entry in place on every visible label, so that matching compares
          // like with like against the upper-cased full value.
          labelList.set(j, labelList.get(j).trim().toUpperCase());
        }
        // labels that have a comment are drawn in blue
        if (labelList.contains(label)) {
          // indexOf returns the first match. If haveCommentList is shorter, for example 2 flags
          // against a match at index 2, the label falls back to the default color.
          if (labelList.indexOf(label) < haveCommentList.size())
            colorLabel = haveCommentList.get(labelList.indexOf(label)) ? Color.BLUE : mXAxis.getTextColor();
          else colorLabel = mXAxis.getTextColor();
        } else {
          colorLabel = mXAxis.getTextColor();
        }

        // The color is set on the shared paint before the width is measured and the label is
        // drawn.
        mAxisLabelPaint.setColor(colorLabel);
        // With a single entry, the last-label branch is skipped because the entry count is not
        // above 1, so that entry gets the first-label shift instead.
        if (mXAxis.isAvoidFirstLastClippingEnabled()) {

          // avoid clipping of the last
          if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
            float width = Utils.calcTextWidth(mAxisLabelPaint, label2);

            // The last label moves left by half its width only when it is wider than twice the
            // right offset and would run past the chart width.
            if (width > mViewPortHandler.offsetRight() * 2
                && x + width > mViewPortHandler.getChartWidth()) {
              x -= width / 2;
            }

            // avoid clipping of the first
          } else if (i == 0) {

            float width = Utils.calcTextWidth(mAxisLabelPaint, label2);
            // The first label is always moved right by half its width, measured on the formatted
            // text that is actually drawn.
            x += width / 2;
          }
        }

        drawLabel(c, label2, x, pos, anchor, labelRotationAngleDegrees);
      }
    }
  }
}
