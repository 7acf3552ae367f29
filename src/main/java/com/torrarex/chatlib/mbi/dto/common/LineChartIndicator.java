/*
 * Compound view drawn as a legend swatch: it inflates a layout holding a solid line, a dashed line
 * and an indicator dot, and the setters choose which parts show and how they are colored. setColor
 * shows the solid line with a colored indicator, setDashed swaps in the dashed line, and
 * setLegendColorAndIcon uses a tinted drawable as the indicator when one is given. Later calls
 * override earlier ones, and LegendsAdapter relies on this to blank the indicator after setColor
 * or setDashed.
 */
package com.torrarex.chatlib.mbi.dto.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.utils.Utils;

public class LineChartIndicator extends RelativeLayout {

    View         mColorView, mIndicatorView;
    DashedLineView mDashedView;

    public LineChartIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public LineChartIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LineChartIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor comes through here, so the child views are found before any setter runs;
     * the background is made transparent so only the child views show.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.legend_line_indicator_chat, this);
        mColorView = findViewById(R.id_2.legend_line_color);
        mIndicatorView = findViewById(R.id_2.legend_line_indicator);
        mDashedView = (DashedLineView) findViewById(R.id_2.dashed_line_color);
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    public void setLineColor(int color) {
        mColorView.setBackgroundColor(color);
    }

    public void setmIndicatorViewColor(int color, Context context) {
        // Color.TRANSPARENT is 0, so a color of 0 also clears the indicator instead of building a
        // gradient.
        if (color == Color.TRANSPARENT) {
            mIndicatorView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        } else {
            mIndicatorView.setBackground(Utils.getGradientDrawable(color));
        }
    }

    public void setColor(int color, Context context) {
        setLineColor(color);
        setmIndicatorViewColor(color, context);
        mDashedView.setVisibility(View.GONE);

    }

    /**
     * setLineColor still colors the solid line, but that view is hidden here; the dashed view
     * carries the color.
     */
    public void setDashed(int color, Context context) {
        setLineColor(color);
        setmIndicatorViewColor(color, context);
        mColorView.setVisibility(View.GONE);
        mDashedView.setVisibility(View.VISIBLE);
        mDashedView.setColor(color);
    }

    public void setLegendColorAndIcon(int color, @DrawableRes int drawablesResId, Context context) {
        if (drawablesResId == 0) {
            setColor(color, context);
        } else {
            setLineColor(color);
            setIndicatorDrawableWithColor(getContext().getResources().getDrawable(drawablesResId), color);
            mDashedView.setVisibility(View.GONE);
        }

    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorView.setBackground(drawable);
    }

    public void setIndicatorDrawableWithColor(Drawable drawable, @ColorInt int tint) {
        Drawable drawable1 = changeColor(drawable, tint);
        setIndicatorDrawable(drawable1);
    }


    private Drawable changeColor(Drawable drawable, @ColorInt int newColor) {
        // mutate gives the wrapped drawable its own state, so tinting it doesn't recolor other
        // uses of the same resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrappedDrawable, newColor);
        return wrappedDrawable;
    }
}
