/*
 * Clips its drawing to a rounded rectangle. setCorners turns four dimension resources into pixel
 * radii in mRadii, and onDraw rebuilds the clip path from the current size and those radii before
 * the image is drawn.
 */
package com.torrarex.chatlib.chatkit.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.DimenRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose four corners can each have their own radius, given as dimension resources
 * (0 means a square corner).
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Path.addRoundRect reads x and y radius pairs clockwise from the top left, so corner n uses
     * indexes 2n and 2n+1; equal values give circular corners.
     */
    private final float[] mRadii = new float[8];
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCorners(@DimenRes int leftTop, @DimenRes int rightTop,
                           @DimenRes int rightBottom, @DimenRes int leftBottom) {
        setRadius(0, leftTop);
        setRadius(1, rightTop);
        setRadius(2, rightBottom);
        setRadius(3, leftBottom);
        // Redraws the view so the new radii take effect.
        invalidate();
    }

    private void setRadius(int corner, @DimenRes int dimenRes) {
        // Resource id 0 names no resource, so it gives a square corner without looking anything
        // up.
        float radius = dimenRes == 0 ? 0 : getResources().getDimension(dimenRes);
        mRadii[corner * 2] = radius;
        mRadii[corner * 2 + 1] = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so size changes are picked up without extra calls.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from affecting anything drawn after this
        // view.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
