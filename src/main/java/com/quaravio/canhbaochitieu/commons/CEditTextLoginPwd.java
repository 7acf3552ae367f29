/*
 * A password field that switches between masked and plain text when the user taps the icon drawn
 * at its right edge. onTouchEvent checks whether the touch falls on that right-hand compound
 * drawable. If it does, the touch is consumed, and on finger-up the isShowPwd flag flips, the
 * transformation method changes and the icon is swapped. Touches anywhere else go to the base edit
 * text unchanged.
 */
package com.quaravio.canhbaochitieu.commons;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.quaravio.canhbaochitieu.R;

public class CEditTextLoginPwd extends CEditText {
    /**
     * False while the text is masked; each finger-up on the icon flips it, and it picks which icon
     * is shown next.
     */
    private boolean isShowPwd = false;
    private String TAG = CEditTextLoginPwd.class.getSimpleName();
    private Context context;

    public CEditTextLoginPwd(Context context) {
        super(context);
        this.context = context;
    }

    public CEditTextLoginPwd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CEditTextLoginPwd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Stores the touch point in fields inherited from CEditText, so the superclass can read
        // the latest position.
        actionX = (int) event.getX();
        actionY = (int) event.getY();

        if (getCompoundDrawables()[2] != null) {
            Rect bounds = getCompoundDrawables()[2].getBounds();
            // Turns the touch into a rough drawable-local x with a 13 px slop. For example, width
            // 300 and touch x 280 give 300 - 293 = 7.
            int checkX = getWidth() - (actionX + 13);
            int checkY = actionY - 13;
            // A touch within 13 px of the right edge makes checkX zero or negative, so the slop is
            // added back.
            if (checkX <= 0) {
                checkX += 13;
            }
            // Near the top edge, the raw y is used instead of a negative value.
            if (checkY <= 0) {
                checkY = actionY;
            }
            // Every action inside the icon returns true, so the down event is consumed and the
            // matching up event still arrives here.
            if (bounds.contains(checkX, checkY)) {
                Log.e(TAG, "check: " + checkX + " " + checkY);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isShowPwd) {
                        isShowPwd = false;
                        setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // Keeps the left drawable [0] and replaces only the right one.
                        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, context.getResources().getDrawable(R.drawable.icon_show_pass_white), null);
                    } else {
                        isShowPwd = true;
                        setTransformationMethod(null);
                        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, context.getResources().getDrawable(R.drawable.icon_hide_pass_white), null);
                    }

                }

                // Because the touch is consumed, the base view never places the cursor, so it is
                // put at the end of the text here.
                setSelection(getText().length());
                return true;
            }
        }
        return super.onTouchEvent(event);

    }

}
