// Stand-in for EasyDialog (com.github.michaelye.easydialog): a full-screen Dialog holding a tip popup (content box plus triangle) placed above or below an anchor view.
package com.michael.easydialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The dialog's window covers the screen in the outside colour. The content box sits right below
 * the anchor (GRAVITY_BOTTOM) or right above it (GRAVITY_TOP), centred on it as far as the screen
 * and the left/right margins allow, with the tip pointing at the anchor's centre. Setters return
 * this for chaining and take effect on the next layout, also while showing.
 */
public class EasyDialog {
    public static final int GRAVITY_TOP = 0;
    public static final int GRAVITY_BOTTOM = 1;

    private final Dialog dialog;
    private final PopupRoot rootLayout;
    private final LinearLayout contentBox;
    private final TipView tipView;
    private final FrameLayout contentHolder;

    private View attachedView;
    private int gravity = GRAVITY_BOTTOM;
    private boolean touchOutsideDismiss = true;
    private int marginLeft;
    private int marginRight;
    private boolean matchParent = true;

    public EasyDialog(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootLayout = new PopupRoot(context);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touchOutsideDismiss) {
                    dismiss();
                }
            }
        });

        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        // taps inside the box must not reach the outside area
        contentBox.setClickable(true);

        tipView = new TipView(context);
        contentHolder = new FrameLayout(context);
        contentHolder.setBackgroundColor(Color.WHITE);

        rootLayout.addView(contentBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        arrangeBox();

        dialog.setContentView(rootLayout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public EasyDialog setLayout(View layout) {
        contentHolder.removeAllViews();
        if (layout != null) {
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            contentHolder.addView(layout);
        }
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        contentHolder.setBackgroundColor(color);
        tipView.setColor(color);
        return this;
    }

    /**
     * The anchor's position is read at each layout, so calling this again re-places the popup.
     */
    public EasyDialog setLocationByAttachedView(View attachedView) {
        this.attachedView = attachedView;
        rootLayout.requestLayout();
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity == GRAVITY_TOP ? GRAVITY_TOP : GRAVITY_BOTTOM;
        arrangeBox();
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean touchOutsideDismiss) {
        this.touchOutsideDismiss = touchOutsideDismiss;
        return this;
    }

    /**
     * True stretches the box to the screen width less the left and right margins.
     */
    public EasyDialog setMatchParent(boolean matchParent) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentBox.getLayoutParams();
        params.width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        contentBox.setLayoutParams(params);
        // a wrapped box takes the content's width (a MATCH_PARENT child would not widen it)
        this.matchParent = matchParent;
        arrangeBox();
        return this;
    }

    public EasyDialog setOutsideColor(int color) {
        rootLayout.setBackgroundColor(color);
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentBox.getLayoutParams();
        params.leftMargin = left;
        params.rightMargin = right;
        contentBox.setLayoutParams(params);
        return this;
    }

    public EasyDialog show() {
        Context context = dialog.getContext();
        Activity activity = findActivity(context);
        if (!dialog.isShowing() && (activity == null || !activity.isFinishing())) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The triangle pointing at the anchor.
     */
    public View getTipViewInstance() {
        return tipView;
    }

    /**
     * The tip goes on the side facing the anchor: above the content below the anchor, under it
     * above the anchor.
     */
    private void arrangeBox() {
        contentBox.removeAllViews();
        tipView.setPointingUp(gravity == GRAVITY_BOTTOM);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(tipView.tipWidth, tipView.tipHeight);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (gravity == GRAVITY_BOTTOM) {
            contentBox.addView(tipView, tipParams);
            contentBox.addView(contentHolder, contentParams);
        } else {
            contentBox.addView(contentHolder, contentParams);
            contentBox.addView(tipView, tipParams);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Full-screen root that places the content box next to the anchor after the normal layout.
     */
    private class PopupRoot extends FrameLayout {
        PopupRoot(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int width = right - left;
            int height = bottom - top;
            int boxWidth = contentBox.getMeasuredWidth();
            int boxHeight = contentBox.getMeasuredHeight();

            // anchor centre and edges in this view's coordinates; without an anchor, the centre
            int anchorCenterX = width / 2;
            int anchorTop = height / 2;
            int anchorBottom = height / 2;
            if (attachedView != null) {
                int[] anchor = new int[2];
                int[] self = new int[2];
                attachedView.getLocationOnScreen(anchor);
                getLocationOnScreen(self);
                anchorCenterX = anchor[0] - self[0] + attachedView.getWidth() / 2;
                anchorTop = anchor[1] - self[1];
                anchorBottom = anchorTop + attachedView.getHeight();
            }

            int x = anchorCenterX - boxWidth / 2;
            x = Math.max(marginLeft, Math.min(x, width - marginRight - boxWidth));
            if (x < 0) {
                x = 0;
            }
            int y = gravity == GRAVITY_BOTTOM ? anchorBottom : anchorTop - boxHeight;
            y = Math.max(0, Math.min(y, height - boxHeight));
            contentBox.layout(x, y, x + boxWidth, y + boxHeight);

            int tipX = anchorCenterX - x - tipView.tipWidth / 2;
            tipView.setTranslationX(Math.max(0, Math.min(tipX, boxWidth - tipView.tipWidth)));
        }
    }

    /**
     * Filled isosceles triangle in the box's background colour.
     */
    private static class TipView extends View {
        final int tipWidth;
        final int tipHeight;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private boolean pointingUp = true;

        TipView(Context context) {
            super(context);
            tipWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            tipHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
        }

        void setColor(int color) {
            paint.setColor(color);
            invalidate();
        }

        void setPointingUp(boolean pointingUp) {
            this.pointingUp = pointingUp;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            path.reset();
            if (pointingUp) {
                path.moveTo(0, h);
                path.lineTo(w / 2f, 0);
                path.lineTo(w, h);
            } else {
                path.moveTo(0, 0);
                path.lineTo(w / 2f, h);
                path.lineTo(w, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
