/*
 * Draws a horizontal bar whose filled part shows a completion percentage, with a thin marker line
 * for the 100% point when the value is over 100, negative or of the CONTRARY type. The percent,
 * color, text and style come from XML attributes in init and later from setters, most of which
 * call refresh to request a new layout. All width math happens in onMeasure, which rewrites the
 * layout params of the complete bar, the total bar and the marker from the measured width before
 * FrameLayout measures the children. The params objects are fields reused across passes, so each
 * branch sets the margins of the params it uses.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.DeviceUtils;

public class ProportionView extends FrameLayout {
  View mCompleteV;
  View mParentV;
  TextView mValueTv;
  View mLine100V;
  View mTotalV;

  int mColor;
  String mShowText;
  /**
   * Percent as a plain number, so 25 means a quarter; values above 100 or below 0 switch onMeasure
   * to the marker layout.
   */
  float mPercentComplete;
  float mTextSize;
  /**
   * Only the value "CONTRARY" is checked; it forces the marker layout and puts the marker at the
   * percent itself.
   */
  private String completedType;
  boolean mIsProgressStyle;
  /**
   * Mutated in place by onMeasure and setView, so its margins stay as the last pass left them.
   */
  RelativeLayout.LayoutParams match_parent =
      new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
  RelativeLayout.LayoutParams custom_size =
      new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
  /**
   * A 2dp-wide, full-height marker whose left margin setView sets; field initializers run after
   * the super constructor, so getContext() already returns the context here.
   */
  RelativeLayout.LayoutParams line100_layout = new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(getContext(), 2),
      RelativeLayout.LayoutParams.MATCH_PARENT);
  private static final float EPSILON = 1e-8f;

  /**
   * Near 100 a float's spacing is far larger than EPSILON, so isZero(p - 100) holds only for p
   * exactly 100.
   */
  private static boolean isZero(float a) {
    return a >= -EPSILON && a <= EPSILON;
  }

  public ProportionView(Context context) {
    super(context);
    init(context, null);
  }

  public ProportionView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ProportionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * A missing text size gives 0 sp.
   */
  private void init(Context context, AttributeSet attrs) {
    custom_size.setMargins(0, 0, 0, 0);
    // With null attrs from the one-argument constructor every value takes its default: no text, 0
    // percent, black, not progress style.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProportionView, 0, 0);
    try {
      mShowText = a.getString(R.styleable.ProportionView_text);
      mPercentComplete = a.getFloat(R.styleable.ProportionView_percentComplete, 0);
      mColor = a.getColor(R.styleable.ProportionView_colorComplete, Color.BLACK);
      mTextSize = a.getFloat(R.styleable.ProportionView_textSizeProportion, 0);
      mIsProgressStyle = a.getBoolean(R.styleable.ProportionView_isProgressStyle, false);
    } finally {
      a.recycle();
    }
    mIsProgressStyle = false;
    // Inflates with this view as root, so the children found below belong to this instance.
    LayoutInflater.from(getContext()).inflate(R.layout.proportion_view, this);
    mParentV = findViewById(R.id.parentView);
    mTotalV = findViewById(R.id.totalV);
    mCompleteV = findViewById(R.id.completeV);
    mValueTv = (TextView) findViewById(R.id.valueTv);
    mLine100V = findViewById(R.id.line100v);

    mCompleteV.setBackgroundColor(mColor);
    if (mShowText != null) mValueTv.setText(mShowText);
    mValueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
  }

  /**
   * Places the 100% marker value pixels from the left and shows it; in progress style both shared
   * params get 2dp top and bottom margins and the marker is forced black and opaque, overriding
   * setLineColor.
   */
  private void setView(int value) {
    if (mIsProgressStyle) {
      custom_size.setMargins(0, DeviceUtils.dpToPx(getContext(), 2), 0, DeviceUtils.dpToPx(getContext(), 2));
      match_parent.setMargins(0, DeviceUtils.dpToPx(getContext(), 2), 0, DeviceUtils.dpToPx(getContext(), 2));
    } else {
      custom_size.setMargins(0, 0, 0, 0);
      match_parent.setMargins(0, 0, 0, 0);
    }
    line100_layout.setMargins(value, 0, 0, 0);
    mLine100V.setVisibility(View.VISIBLE);
    mLine100V.setLayoutParams(line100_layout);
    if (mIsProgressStyle) {
      mLine100V.setBackgroundColor(Color.BLACK);
      mLine100V.setAlpha(1);
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
    // The normal layout covers 0 to 100 when the type isn't CONTRARY; every other case goes to the
    // marker layout below.
    if (!(mPercentComplete > 100)
        && (completedType == null || !completedType.equals("CONTRARY"))
        && !(mPercentComplete < 0)) {

      if (isZero(mPercentComplete - 100)) {
        // Exactly 100%: the complete bar fills the whole view
        if (mIsProgressStyle) {
          custom_size.setMargins(0, DeviceUtils.dpToPx(getContext(), 2), 0, DeviceUtils.dpToPx(getContext(), 2));
        } else {
          custom_size.setMargins(0, 0, 0, 0);
        }
        mLine100V.setVisibility(View.GONE);
        custom_size.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        mCompleteV.setLayoutParams(custom_size);
        // The same params object goes to both bars, so they get identical width and margins.
        mTotalV.setLayoutParams(custom_size);
        mCompleteV.setBackgroundColor(mColor);
        // super.onMeasure runs after the params change so the children are measured with the new
        // widths.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      } else if (!(mPercentComplete > 0) && !isZero((mPercentComplete))) {
        int totalValue = (int) (measureWidth * Math.abs(mPercentComplete) / (Math.abs(mPercentComplete) + 100));
        custom_size.width = totalValue;
        setView(totalValue);

        mCompleteV.setLayoutParams(custom_size);
        mTotalV.setLayoutParams(match_parent);
        mCompleteV.setBackgroundColor(mColor);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      } else {
        mLine100V.setVisibility(View.GONE);
        // Below 100 the bar width is that share of the measured width: 400px at 25 gives 100px,
        // and 0 gives an empty bar.
        custom_size.width = (int) (measureWidth * mPercentComplete / 100);

        if (mIsProgressStyle) {
          custom_size.setMargins(0, DeviceUtils.dpToPx(getContext(), 2), 0, DeviceUtils.dpToPx(getContext(), 2));
          match_parent.setMargins(0, DeviceUtils.dpToPx(getContext(), 2), 0, DeviceUtils.dpToPx(getContext(), 2));
        } else {
          custom_size.setMargins(0, 0, 0, 0);
          match_parent.setMargins(0, 0, 0, 0);
        }

        mCompleteV.setLayoutParams(custom_size);
        mTotalV.setLayoutParams(match_parent);
        mCompleteV.setBackgroundColor(mColor);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    } else {
      // Value > 100%, CONTRARY type or negative value: the 100% line marks the position
      int totalValue = (int) (measureWidth * 100 / mPercentComplete);
      if (completedType != null && completedType.equals("CONTRARY")) {
        // The width is multiplied by the percent, then divided by 100. Example: 350px at 40.7
        // gives 142px.
        totalValue = (int) (mPercentComplete * measureWidth / 100);
      } else if (mPercentComplete < 0) {
        // Negative values put the marker at the absolute percent: 400px at -30 gives 120px.
        totalValue = (int) (Math.abs(mPercentComplete) * measureWidth / 100);
      }
      setView(totalValue);
      // Both bars fill the view here, so only the marker shows the value.
      mCompleteV.setLayoutParams(match_parent);
      mTotalV.setLayoutParams(match_parent);
      mCompleteV.setBackgroundColor(mColor);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  public void setPercentComplete(Float percentComplete) {
    // A null percent counts as 0, which draws an empty bar.
    this.mPercentComplete = percentComplete == null ? 0 : percentComplete;
    refresh();
  }

  public void setTextSize(int textSiz) {
    mValueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSiz);
    refresh();
  }

  public void setText(String value) {
    mValueTv.setText(value);
    refresh();
  }

  public void hideTextValue() {
    mValueTv.setVisibility(View.GONE);
  }

  public void setColor(int color) {
    // The color reaches the complete bar in the next onMeasure, which refresh triggers.
    mColor = color;
    refresh();
  }

  public void setLineColor(int color) {
    mLine100V.setBackgroundColor(color);
    refresh();
  }

  /**
   * requestLayout leads to onMeasure, where all widths are recomputed; invalidate redraws.
   */
  public void refresh() {
    requestLayout();
    invalidate();
  }

  public void setIsProgressStyle(boolean progressStyle) {
    mIsProgressStyle = progressStyle;
    refresh();
  }

  /**
   * Returns this for chaining; it doesn't refresh, so the type takes effect on the next measure
   * pass.
   */
  public ProportionView setCompletedType(String completedType) {
    this.completedType = completedType;
    return this;
  }
}
