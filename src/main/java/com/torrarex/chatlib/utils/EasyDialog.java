package com.torrarex.chatlib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Pop-up tip placed next to a view: the given layout on a rounded background over a tinted
 * full-screen layer. Built by chained setters, then shown by showAlert. Outside a visible activity
 * (the chat-head overlay) it opens as an application overlay window.
 */
public class EasyDialog {

    public static final int GRAVITY_TOP = 0;
    public static final int GRAVITY_BOTTOM = 1;

    private final Context context;
    private final Dialog dialog;
    private final FrameLayout rootLayout;
    private final FrameLayout tipLayout;
    private final GradientDrawable tipBackground = new GradientDrawable();
    private View contentView;
    private int gravity = GRAVITY_BOTTOM;
    private int[] location;
    private boolean matchParent = true;
    private boolean touchOutsideDismiss = true;
    private int marginLeft;
    private int marginRight;
    private boolean triangleShow = true;
    /**
     * Top edge of the attached view, whose bottom edge is in location; null for a plain point.
     */
    private Integer anchorTopY;

    public EasyDialog(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        rootLayout = new FrameLayout(context);
        tipLayout = new FrameLayout(context);
        tipBackground.setColor(Color.WHITE);
        tipBackground.setCornerRadius(4 * density);
        tipLayout.setBackground(tipBackground);
        rootLayout.addView(tipLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (touchOutsideDismiss && event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return touchOutsideDismiss;
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootLayout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (!(context instanceof Activity)) {
                window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE);
            }
        }
    }

    public EasyDialog setLayout(View layout) {
        if (contentView != null) {
            tipLayout.removeView(contentView);
        }
        contentView = layout;
        if (layout != null) {
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            tipLayout.addView(layout);
        }
        return this;
    }

    /**
     * The view shown inside the tip, as given to setLayout.
     */
    public View getTipViewInstance() {
        return contentView;
    }

    public EasyDialog setBackgroundColor(int color) {
        tipBackground.setColor(color);
        return this;
    }

    public EasyDialog setOutsideColor(int color) {
        rootLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * The tip is placed above (GRAVITY_TOP) or below the anchor.
     */
    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        placeTip();
        return this;
    }

    /**
     * Anchors the tip to the view's position on screen, horizontally centred on it.
     */
    public EasyDialog setLocationByAttachedView(View attachedView) {
        int[] onScreen = new int[2];
        attachedView.getLocationOnScreen(onScreen);
        this.location = new int[]{onScreen[0] + attachedView.getWidth() / 2, onScreen[1] + attachedView.getHeight()};
        this.anchorTopY = onScreen[1];
        placeTip();
        return this;
    }

    /**
     * Anchors the tip to a point on screen.
     */
    public EasyDialog setLocation(int[] location) {
        this.location = location;
        this.anchorTopY = null;
        placeTip();
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean touchOutsideDismiss) {
        this.touchOutsideDismiss = touchOutsideDismiss;
        dialog.setCanceledOnTouchOutside(touchOutsideDismiss);
        return this;
    }

    /**
     * True makes the tip as wide as the screen less the margins; false wraps its content.
     */
    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        placeTip();
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        this.marginLeft = left;
        this.marginRight = right;
        placeTip();
        return this;
    }

    public EasyDialog setTriangleShow(boolean triangleShow) {
        this.triangleShow = triangleShow;
        return this;
    }

    /**
     * Shows the tip. While the soft keyboard is up the lower part of the screen is hidden, so the
     * tip then goes above its anchor whatever the gravity.
     */
    public EasyDialog showAlert(boolean keyboardShown) {
        if (keyboardShown) {
            gravity = GRAVITY_TOP;
        }
        placeTip();
        try {
            dialog.show();
        } catch (RuntimeException e) {
            Logger.log(e);
        }
        tipLayout.post(new Runnable() {
            @Override
            public void run() {
                placeTip();
            }
        });
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void placeTip() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipLayout.getLayoutParams();
        params.width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.leftMargin = marginLeft;
        params.rightMargin = marginRight;
        if (location != null) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int tipWidth = matchParent ? screenWidth - marginLeft - marginRight : tipLayout.getWidth();
            int tipHeight = tipLayout.getHeight();
            int[] rootOnScreen = new int[2];
            rootLayout.getLocationOnScreen(rootOnScreen);
            if (!matchParent) {
                int left = location[0] - tipWidth / 2;
                params.leftMargin = Math.max(marginLeft, Math.min(screenWidth - marginRight - tipWidth, left));
            }
            int top = gravity == GRAVITY_TOP ? (anchorTopY != null ? anchorTopY : location[1]) - tipHeight : location[1];
            params.topMargin = Math.max(0, top - rootOnScreen[1]);
        }
        tipLayout.setLayoutParams(params);
    }
}
