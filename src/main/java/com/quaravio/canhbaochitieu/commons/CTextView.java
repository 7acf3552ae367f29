package com.quaravio.canhbaochitieu.commons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view whose compound drawables can be hidden and shown again, e.g. a tick on the selected
 * row. The drawables of the layout are kept until setDrawables replaces them.
 */
public class CTextView extends AppCompatTextView {

    private Drawable[] mDrawables;

    public CTextView(Context context) {
        super(context);
        keepDrawables();
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keepDrawables();
    }

    public CTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        keepDrawables();
    }

    private void keepDrawables() {
        mDrawables = getCompoundDrawables().clone();
    }

    /**
     * Replaces the left, top, right and bottom drawables and shows them.
     */
    public void setDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        mDrawables = new Drawable[]{left, top, right, bottom};
        showDrawables(true);
    }

    public void showDrawables(boolean show) {
        if (show) {
            setCompoundDrawablesWithIntrinsicBounds(mDrawables[0], mDrawables[1], mDrawables[2], mDrawables[3]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void hideDrawable() {
        showDrawables(false);
    }
}
