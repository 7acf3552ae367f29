package com.quaravio.canhbaochitieu.utils;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Watches a root layout and reports when the soft keyboard opens or closes. The keyboard counts
 * as open while the visible part of the window is more than 100 dp shorter than the layout.
 */
public class SoftKeyboard implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final float KEYBOARD_VISIBLE_THRESHOLD_DP = 100;

    public interface SoftKeyboardChanged {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

    private final ViewGroup mLayout;
    private SoftKeyboardChanged mCallback;
    private boolean mKeyboardShown;

    /**
     * The keyboard is detected from the layout's size alone; the input method manager is not
     * needed for that.
     */
    public SoftKeyboard(ViewGroup layout, InputMethodManager inputMethodManager) {
        mLayout = layout;
    }

    /**
     * Starts watching the layout and reporting to the callback.
     */
    public void setSoftKeyboardCallback(SoftKeyboardChanged callback) {
        mCallback = callback;
        mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Stops watching; the callback gets no further reports.
     */
    public void unRegisterSoftKeyboardCallback() {
        mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mCallback = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mLayout.getWindowVisibleDisplayFrame(visible);
        int hidden = mLayout.getRootView().getHeight() - visible.height();
        float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                KEYBOARD_VISIBLE_THRESHOLD_DP, mLayout.getResources().getDisplayMetrics());
        boolean shown = hidden > threshold;
        if (shown == mKeyboardShown) {
            return;
        }
        mKeyboardShown = shown;
        if (mCallback != null) {
            if (shown) {
                mCallback.onSoftKeyboardShow();
            } else {
                mCallback.onSoftKeyboardHide();
            }
        }
    }
}
