/*
 * Draws a horizontal proportion bar with an optional text value inside a FrameLayout. The
 * constructors read text, percent, colour, text size and style from XML attributes, inflate the
 * child layout into this view and keep references to its bar, background, label and marker views.
 * Each measure pass turns the current percent and the offered width into layout params for those
 * children, so every public setter stores its value and calls refresh to trigger a new pass. The
 * three layout param objects are fields reused across passes, and their margins and widths are
 * rewritten each time.
 */
package com.torrarex.chatlib.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.chatheads.ChatHeadUtils;

public class ProportionView extends FrameLayout {
    View mParentV;
    View mTotalV;
    View mCompleteV;
    TextView mValueTv;
    View mLine100V;
    // state
    boolean mIsProgressStyle;
    /**
     * Reused by every measure pass; its margins are reset there, so it carries the values of the
     * latest branch taken.
     */
    RelativeLayout.LayoutParams match_parent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Holds the computed width of the completed bar; onMeasure rewrites its width and margins each
     * pass.
     */
    RelativeLayout.LayoutParams custom_size = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * The 100% marker is 2 dp wide; its left margin is set in onMeasure to place it along the bar.
     */
    RelativeLayout.LayoutParams line100_layout = new RelativeLayout.LayoutParams(ChatHeadUtils.dpToPx(getContext(), 2), ViewGroup.LayoutParams.MATCH_PARENT);
    // from XML
    String mShowText;
    /**
     * Percent where 100 fills the bar; values above 100 shrink the completed part and show the
     * marker. Set from XML or setPercentComplete.
     */
    float mPercentComplete;
    int mColor;
    float mTextSize;
    // const
    private static final float EPSILON = 0.00000001f;

    /**
     * Tolerance compare used to detect exactly 100 percent; with 1e-8 only 100.0f itself matches,
     * since neighbouring float values near 100 are about 0.000008 apart.
     */
    private static boolean isZero(float value) {
        return value >= -EPSILON && value <= EPSILON;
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
     * Attributes are read before inflating so colour, text and size can be applied to the children
     * at once; the TypedArray is recycled in finally even if a read throws. Without attributes,
     * percent and text size default to 0 and the colour to black.
     */
    private void init(Context context, AttributeSet attrs) {
        custom_size.setMargins(0, 0, 0, 0);
        // init from xml
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProportionViewChatBot, 0, 0);
        try {
            mShowText = a.getString(R.styleable.ProportionViewChatBot_text);
            mPercentComplete = a.getFloat(R.styleable.ProportionViewChatBot_percentComplete, 0f);
            mColor = a.getColor(R.styleable.ProportionViewChatBot_colorComplete, Color.BLACK);
            mTextSize = a.getFloat(R.styleable.ProportionViewChatBot_textSizeProportion, 0f);
            mIsProgressStyle = a.getBoolean(R.styleable.ProportionViewChatBot_isProgressStyle, false);
        } finally {
            a.recycle();
        }

        mIsProgressStyle = false;
        // Inflating with this view as root attaches the layout's views as children, which the
        // findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.proportion_view, this);
        mParentV = findViewById(R.id.parentView);
        mTotalV = findViewById(R.id.totalV);
        mCompleteV = findViewById(R.id.completeV);
        mValueTv = findViewById(R.id.valueTv);
        mLine100V = findViewById(R.id.line100v);
        mCompleteV.setBackgroundColor(mColor);
        if (mShowText != null) {
            mValueTv.setText(mShowText);
        }
        // mTextSize is treated as sp; with no attribute it is 0.
        mValueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the spec is read, so bar widths follow the width offered by the
        // parent whatever the mode.
        int totalW = View.MeasureSpec.getSize(widthMeasureSpec);

        // Over 100 percent the bar shows the whole value across the full width and marks where 100
        // percent falls.
        if (mPercentComplete > 100) {
            int javaPercentTemp = 100;
            // Example: 300 px and 150 percent give 300 * 100 / 150 = 200 px as the marker offset.
            int completeW = (int) (totalW * javaPercentTemp / mPercentComplete);    // if percentComplete = 200% => completeW = totalW / 2 => show line 100%
            if (!mIsProgressStyle) {
                custom_size.setMargins(0, 0, 0, 0);
                match_parent.setMargins(0, 0, 0, 0);
            } else {
                // In progress style both bars are inset 2 dp top and bottom, making them thinner
                // than the view.
                custom_size.setMargins(0, ChatHeadUtils.dpToPx(getContext(), 2), 0, ChatHeadUtils.dpToPx(getContext(), 2));
                match_parent.setMargins(0, ChatHeadUtils.dpToPx(getContext(), 2), 0, ChatHeadUtils.dpToPx(getContext(), 2));
            }
            line100_layout.setMargins(completeW, 0, 0, 0);
            mLine100V.setVisibility(View.VISIBLE);
            mLine100V.setLayoutParams(line100_layout);
            if (mIsProgressStyle) {
                // Progress style forces the marker black at full opacity, replacing any colour
                // from setLineColor.
                mLine100V.setBackgroundColor(Color.BLACK);
                mLine100V.setAlpha(1.0f);
            }
            mCompleteV.setLayoutParams(match_parent);
            mTotalV.setLayoutParams(match_parent);
        } else if (isZero(mPercentComplete - 100)) { // if percentComplete = 100
            if (mIsProgressStyle) {
                custom_size.setMargins(0, ChatHeadUtils.dpToPx(getContext(), 2), 0, ChatHeadUtils.dpToPx(getContext(), 2));
            } else custom_size.setMargins(0, 0, 0, 0);
            mLine100V.setVisibility(View.GONE);
            custom_size.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            mCompleteV.setLayoutParams(custom_size);
            mTotalV.setLayoutParams(custom_size);
        } else {
            mLine100V.setVisibility(View.GONE);
            // Example: 400 px and 25 percent give 100 px for the completed bar, drawn over the
            // full-width total bar.
            custom_size.width = (int) (totalW * mPercentComplete / 100.0f);
            if (!mIsProgressStyle) {
                custom_size.setMargins(0, 0, 0, 0);
                match_parent.setMargins(0, 0, 0, 0);
            } else {
                custom_size.setMargins(0, ChatHeadUtils.dpToPx(getContext(), 2), 0, ChatHeadUtils.dpToPx(getContext(), 2));
                match_parent.setMargins(0, ChatHeadUtils.dpToPx(getContext(), 2), 0, ChatHeadUtils.dpToPx(getContext(), 2));
            }
            mCompleteV.setLayoutParams(custom_size);
            mTotalV.setLayoutParams(match_parent);
        }
        // Colour is reapplied each pass so setColor takes effect on the next layout.
        mCompleteV.setBackgroundColor(mColor);
        // The superclass measures the children after their layout params are updated, so the new
        // widths apply in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // PUBLIC METHODS

    public void setPercentComplete(Float percentComplete) {
        // Null is treated as 0 percent.
        if (percentComplete == null) {
            this.mPercentComplete = 0;
        } else {
            this.mPercentComplete = percentComplete;
        }
        refresh();
    }

    /**
     * The size is interpreted in sp.
     */
    public void setTextSize(int textSizeSP) {
        mValueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSP);
        refresh();
    }

    public void setText(String value) {
        mValueTv.setText(value);
        refresh();
    }

    /**
     * Hides the label without calling refresh; GONE also removes it from layout.
     */
    public void hideTextValue() {
        mValueTv.setVisibility(GONE);
    }

    public void setColor(int color) {
        this.mColor = color;
        refresh();
    }

    public void setLineColor(int color) {
        mLine100V.setBackgroundColor(color);
        refresh();
    }

    /**
     * requestLayout reruns onMeasure, which recomputes bar widths; invalidate redraws.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void setIsProgressStyle(boolean isProGress) {
        this.mIsProgressStyle = isProGress;
        refresh();
    }

}
