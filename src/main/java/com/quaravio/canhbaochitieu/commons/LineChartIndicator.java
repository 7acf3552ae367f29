/*
 * Draws a line-chart legend marker. It inflates a layout holding a solid line view, a dashed line
 * view and an indicator image, and the setters switch between the solid and dashed line and color
 * the parts. setColor and setLegendColorAndIcon show the solid line and hide the dashed one, while
 * setDashedLine does the reverse. The indicator is a gradient built from the color, a tinted icon,
 * or transparent when the color is 0.
 */
package com.quaravio.canhbaochitieu.commons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

public class LineChartIndicator extends RelativeLayout {

    DashedLineView mDashedView;
    View mColorView;
    ImageView mIndicatorView;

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

    private void init(Context context, AttributeSet attrs) {

        // Inflation must come first, or the findViewById calls below would return null.
        inflate(getContext(), R.layout.legend_line_indicator, this);

        mColorView = findViewById(R.id.legend_line_color);
        mIndicatorView = (ImageView) findViewById(R.id.legend_line_indicator);
        mDashedView = (DashedLineView) findViewById(R.id.dashed_line_color);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    public void setLineColor(int color) {
        mColorView.setBackgroundColor(color);
    }

    public void setmIndicatorViewColor(@ColorInt int color) {
        // A color of 0 is fully transparent ARGB and leaves the indicator empty instead of
        // building a gradient.
        if (color == 0) {
            mIndicatorView.setBackgroundColor(ContextCompat.getColor(App.getInstance()
                    , android.R.color.transparent));
        } else {
            mIndicatorView.setBackground(ViewUtils.getGradientDrawable(color));
        }
    }

    public void setColor(@ColorInt int color) {
        setLineColor(color);
        setmIndicatorViewColor(color);
        // Shows the solid line view and hides the dashed view.
        mColorView.setVisibility(View.VISIBLE);
        mDashedView.setVisibility(View.GONE);
    }

    /**
     * Has exactly the same effect as setColor, so the solid line is shown; setDashedLine is the
     * method that shows the dashed view.
     */
    public void setDashed(@ColorInt int color) {
        setColor(color);
    }

    public void setDashedLine(@ColorInt int color) {
        setmIndicatorViewColor(color);
        mColorView.setVisibility(View.GONE);
        mDashedView.setVisibility(View.VISIBLE);
        mDashedView.setColor(color);
    }

    public void setLegendColorAndIcon(@ColorInt int color, @DrawableRes int resId) {
        // A resource id of 0 means no icon, so the call falls back to setColor and its gradient
        // indicator.
        if (resId == 0) {
            setColor(color);
            return;
        }
        else {
            setLineColor(color);
            Drawable drawable = getContext().getResources().getDrawable(resId);
            setIndicatorDrawableWithColor(drawable, color);
            mColorView.setVisibility(View.VISIBLE);
            mDashedView.setVisibility(View.GONE);
        }
    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorView.setBackground(drawable);
    }

    public void setIndicatorDrawableWithColor(Drawable drawable, @ColorInt int color) {
        setIndicatorDrawable(changeColor(drawable, color));
    }

    private Drawable changeColor(Drawable drawable, @ColorInt int color) {
        // Wrapping and then mutating gives this view its own drawable state, so the tint does not
        // change other users of the same resource.
        drawable = DrawableCompat.wrap(drawable);
        drawable = drawable.mutate();
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
