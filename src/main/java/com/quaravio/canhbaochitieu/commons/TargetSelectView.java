/*
 * Row view that inflates target_select_view into this FrameLayout and shows a colored icon label,
 * a name, a checked or empty-box mark, top and bottom lines and an expand arrow. init reads the
 * XML attributes once to set the starting state. Each setter then updates both the field and the
 * matching child view, and most of them call refresh to re-layout. The empty box shows only for an
 * unchecked row in multi-select mode. The arrow stays hidden until setHasExpand or
 * setExpandCollapseState is called.
 */
package com.quaravio.canhbaochitieu.commons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.StringUtils;

/**
 * Custom view showing a selectable target row with a colored icon, a name,
 * a check mark and an optional expand/collapse arrow.
 */
public class TargetSelectView extends FrameLayout {
  View mBottomLine;
  TextView mIconTv;
  TextView mNameTargetTv;
  public View layoutChecked;
  ImageView mExpandCollapseIv;
  ImageView mCheckedIv;
  ImageView mNoneCheckedIv;
  LinearLayout mLayoutIcon;
  View mTopLine;
  View mLayoutBackgroundView;
  boolean mChecked;
  boolean mMultiSelect;
  boolean mIsExpandState;
  boolean mHasExpand;
  boolean mShowIcon;
  String mText;
  String mTextIcon;
  int mColor;

  public TargetSelectView(@NonNull Context context) {
    super(context);
    init(context, null);
  }

  public TargetSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public TargetSelectView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // Missing values default to color -1, unchecked, single-select and icon shown.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TargetSelectView, 0, 0);
    try {
      mText = a.getString(R.styleable.TargetSelectView_tsvText);
      mTextIcon = a.getString(R.styleable.TargetSelectView_tsvTextIcon);
      mColor = a.getColor(R.styleable.TargetSelectView_tsvColor, -1);
      mChecked = a.getBoolean(R.styleable.TargetSelectView_tsvChecked, false);
      mMultiSelect = a.getBoolean(R.styleable.TargetSelectView_tsvMultiSelect, false);
      mShowIcon = a.getBoolean(R.styleable.TargetSelectView_tsvShowIcon, true);
    } finally {
      // Recycling in finally returns the TypedArray even when reading an attribute throws.
      a.recycle();
    }

    // The layout must be inflated before the findViewById calls, because they look up its children
    // under this view.
    inflate(getContext(), R.layout.target_select_view, this);
    this.mLayoutBackgroundView = findViewById(R.id_2.background_v);
    this.mLayoutIcon = (LinearLayout) findViewById(R.id_2.layoutIcon);
    this.mIconTv = (TextView) findViewById(R.id_2.icon_tv);
    this.mNameTargetTv = (TextView) findViewById(R.id_2.name_target_tv);
    this.mCheckedIv = (ImageView) findViewById(R.id_2.checked_img);
    this.mNoneCheckedIv = (ImageView) findViewById(R.id_2.none_checked_img);
    this.mTopLine = findViewById(R.id_2.top_line);
    this.mBottomLine = findViewById(R.id_2.bottom_line);
    this.layoutChecked = findViewById(R.id_2.check_ll);
    this.mExpandCollapseIv = (ImageView) findViewById(R.id_2.expand_collapse_iv);

    // checkNullString is applied to both texts, since the attributes may be absent and getString
    // then returns null.
    mIconTv.setText(StringUtils.checkNullString(mTextIcon));
    mNameTargetTv.setText(StringUtils.checkNullString(mText));

    // The icon background is a GradientDrawable built from mColor and 8dp converted to pixels.
    GradientDrawable tagDrawable = ViewUtils.getGradientDrawable(mColor, DeviceUtils.dpToPx(getContext(), 8));
    mIconTv.setBackground(tagDrawable);

    if (mChecked) {
      mCheckedIv.setVisibility(VISIBLE);
      mNoneCheckedIv.setVisibility(GONE);
    } else {
      mCheckedIv.setVisibility(GONE);
      if (mMultiSelect)
        mNoneCheckedIv.setVisibility(VISIBLE); /* shows multi checkbox */
      else mNoneCheckedIv.setVisibility(GONE);
    }

    if (mShowIcon) {
      mLayoutIcon.setVisibility(VISIBLE);
    } else {
      mLayoutIcon.setVisibility(GONE);
    }

    // mHasExpand is still false while a constructor runs init, so the arrow starts GONE.
    if (!mHasExpand) {
      mExpandCollapseIv.setVisibility(GONE);
    } else {
      mExpandCollapseIv.setVisibility(VISIBLE);
      if (mIsExpandState)
        mExpandCollapseIv.setImageResource(R.drawable.ic_arrow_down_collapsed);
      else
        mExpandCollapseIv.setImageResource(R.drawable.ic_arrow_up_expanded);
    }

    invalidate();
  }

  public void setIconColor(int color) {
    mColor = color;
    GradientDrawable tagDrawable = ViewUtils.getGradientDrawable(mColor, DeviceUtils.dpToPx(getContext(), 8));
    mIconTv.setBackground(tagDrawable);
    refresh();
  }

  public void setText(String text) {
    mText = text;
    mNameTargetTv.setText(StringUtils.checkNullString(mText));
    refresh();
  }

  /**
   * This int overload colors only the inner background view, not the frame.
   */
  public void setBackground(int color) {
    mLayoutBackgroundView.setBackgroundColor(color);
  }

  public void setTextIcon(String text) {
    mTextIcon = text;
    mIconTv.setText(StringUtils.checkNullString(mTextIcon));
    // Icon text longer than 3 characters shrinks to size 5, so "ABCD" gets size 5 while "ABC"
    // keeps its size.
    if (mTextIcon != null && mTextIcon.length() > 3) mIconTv.setTextSize(5);
    refresh();
  }

  /**
   * An unchecked single-select row hides the empty box with INVISIBLE here, which keeps its space,
   * whereas init uses GONE.
   */
  public void setChecked(boolean checked) {
    mChecked = checked;
    if (mChecked) {
      mCheckedIv.setVisibility(VISIBLE);
      mNoneCheckedIv.setVisibility(GONE);
    } else {
      mCheckedIv.setVisibility(GONE);
      if (mMultiSelect)
        mNoneCheckedIv.setVisibility(VISIBLE); /* shows multi checkbox */
      else mNoneCheckedIv.setVisibility(INVISIBLE);
    }
    refresh();
  }

  public boolean getChecked() {
    return mChecked;
  }

  /**
   * Re-runs setChecked so the empty box appears or disappears to fit the new mode.
   */
  public void setMultiSelect(boolean isMultiSelect) {
    mMultiSelect = isMultiSelect;
    setChecked(mChecked);
  }

  public void setLineDecoration(boolean top, boolean bottom) {
    if (top)
      mTopLine.setVisibility(VISIBLE);
    else mTopLine.setVisibility(GONE);

    if (bottom)
      mBottomLine.setVisibility(VISIBLE);
    else mBottomLine.setVisibility(GONE);
  }

  private void refresh() {
    requestLayout();
    invalidate();
  }

  public TextView getIconTv() {
    return mIconTv;
  }

  public ImageView getExpandCollapseView() {
    return mExpandCollapseIv;
  }

  public LinearLayout getLayoutIcon() {
    return mLayoutIcon;
  }

  public TextView getNameTargetTv() {
    return mNameTargetTv;
  }

  public void setTextColor(int color) {
    mNameTargetTv.setTextColor(color);
  }

  /**
   * Turning the arrow off uses INVISIBLE, which keeps its space in the row.
   */
  public void setHasExpand(boolean hasExpand) {
    mHasExpand = hasExpand;

    if (mHasExpand) {
      mExpandCollapseIv.setVisibility(VISIBLE);
    } else {
      mExpandCollapseIv.setVisibility(INVISIBLE);
    }
  }

  /**
   * Forces the arrow visible. true shows ic_arrow_down_collapsed and false shows
   * ic_arrow_up_expanded.
   */
  public void setExpandCollapseState(boolean isExpanded) {
    setHasExpand(true);
    mIsExpandState = isExpanded;

    if (mIsExpandState)
      mExpandCollapseIv.setImageResource(R.drawable.ic_arrow_down_collapsed);
    else mExpandCollapseIv.setImageResource(R.drawable.ic_arrow_up_expanded);
  }
}
