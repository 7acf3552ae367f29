/*
 * A TextView that reports taps on its compound drawables to a DrawableClickListener.
 * setCompoundDrawables keeps its own reference to each of the four drawables. On ACTION_DOWN,
 * onTouchEvent records the touch point and tests the bottom, top, left and right drawables in that
 * order, stopping at the first hit. A top or bottom hit notifies the listener and still passes the
 * event to TextView. A left or right hit, when a listener is set, cancels the event and returns
 * false without passing it on.
 */
package com.quaravio.canhbaochitieu.commons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class IcoEventTextView extends TextView {

    /**
     * Point of the latest ACTION_DOWN, truncated to whole pixels; containsCentered reads both
     * values.
     */
    int actionX, actionY;
    private DrawableClickListener clickListener;

    public Drawable drawableLeft;
    public Drawable drawableRight;
    public Drawable drawableBottom;
    public Drawable drawableTop;

    public IcoEventTextView(Context context) {
        super(context);
    }

    public IcoEventTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IcoEventTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The stored drawables used for hit testing always follow the arguments; a null argument
     * clears the stored drawable.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right,
                                     Drawable bottom) {
        drawableLeft = left;
        drawableRight = right;
        drawableTop = top;
        drawableBottom = bottom;

        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            actionX = (int) event.getX();
            actionY = (int) event.getY();
            // The bottom drawable's top edge sits at the view height minus the bottom padding
            // minus the drawable's own height.
            if(drawableBottom != null && containsCentered(drawableBottom,
                    getHeight() - getPaddingBottom() - drawableBottom.getBounds().height())) {
                if (clickListener != null) {
                    clickListener.onClick(DrawableClickListener.DrawablePosition.BOTTOM);
                }
                return super.onTouchEvent(event);
            }
            if(drawableTop != null && containsCentered(drawableTop, getPaddingTop())) {
                if (clickListener != null) {
                    clickListener.onClick(DrawableClickListener.DrawablePosition.TOP);
                }
                return super.onTouchEvent(event);
            }
            if (drawableLeft != null) {
                Rect bounds = drawableLeft.getBounds();
                // 13 dp in pixels, rounded; at density 2 this is 26.5, which becomes 26.
                double dp13 = 13 * getResources().getDisplayMetrics().density;
                int leftClickMaxWidth = (int) (dp13 + 0.5f);

                // Outside the drawable, shift the touch point by the extra margin
                int x = actionX, y = actionY;
                // Worked example with a margin of 26: a touch at (40, 20) moves to (14, -6).
                // Because y is not positive it goes back to 20, and since x is smaller, y becomes
                // 14, so (14, 14) is tested.
                if (!bounds.contains(actionX, actionY)) {
                    x = actionX - leftClickMaxWidth;
                    y = actionY - leftClickMaxWidth;
                    if(x <= 0) x = actionX;
                    if(y <= 0) y = actionY;
                    if(x < y) y = x;
                }
                // With no listener set, a hit falls through to the right-drawable test and then to
                // TextView.
                if (bounds.contains(x, y)) {
                    if (clickListener != null) {
                        clickListener.onClick(DrawableClickListener.DrawablePosition.LEFT);
                        event.setAction(MotionEvent.ACTION_CANCEL);//Avoid triggering child click event
                        return false;
                    }

                }
            }

            if (drawableRight != null) {
                Rect bounds = drawableRight.getBounds();
                // Extra touch margin around the right drawable
                int leftClickMaxWidth = 13;
                int x, y;
                x = actionX + leftClickMaxWidth;
                y = actionY - leftClickMaxWidth;

                // x measured from the right edge
                int absX = getWidth() - x;

                // Example with width 300: actionX 250 gives x 263 and absX 37, while actionX 290
                // gives absX -3, which becomes 10.
                if(absX <= 0) absX = absX + leftClickMaxWidth;
                if(y <= 0) y = actionY;
                if (bounds.contains(absX, y)) {
                    if (clickListener != null) {

                        clickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
                        event.setAction(MotionEvent.ACTION_CANCEL);//Avoid triggering child click event
                        return false;
                    }

                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Drops the drawable references when the object is finalized.
     */
    protected void finalize() throws Throwable {

        drawableRight=null;
        drawableBottom=null;
        drawableLeft=null;
        drawableTop=null;
        super.finalize();
    }

    /**
     * Maps the touch into the drawable's bounds, assuming the drawable is centered across the
     * space between the compound paddings and starts at drawableTop. Example: width 200, paddings
     * of 20 each and a 40-pixel drawable give a horizontal space of 160 and an offset of 60, so
     * actionX 100 maps to x 20.
     */
    private boolean containsCentered(Drawable d, int drawableTop) {
        Rect b = d.getBounds();
        int hspace = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int x = actionX - getCompoundPaddingLeft() - (hspace - b.width()) / 2;
        return b.contains(x, actionY - drawableTop);
    }

    /**
     * A null listener makes drawable hits fall through, as described in onTouchEvent.
     */
    public void setDrawableClickListener(DrawableClickListener clickListener) {

        this.clickListener = clickListener;

    }

}
