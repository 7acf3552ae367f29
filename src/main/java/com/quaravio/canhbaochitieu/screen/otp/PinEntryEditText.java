/*
 * Adds no behaviour of its own. The three constructors pass straight to AppCompatEditText, so the
 * field can be created in code or inflated from a layout, with or without a default style.
 */
package com.quaravio.canhbaochitieu.screen.otp;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The OTP code field.
 */
public class PinEntryEditText extends AppCompatEditText {

    public PinEntryEditText(Context context) {
        super(context);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
