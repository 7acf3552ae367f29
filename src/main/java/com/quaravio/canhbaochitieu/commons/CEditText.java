package com.quaravio.canhbaochitieu.commons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quaravio.canhbaochitieu.R;

/**
 * Edit text with a clear button: while it has focus and text, the right drawable is a clear icon
 * that empties the field when tapped. As a search bar it also shows a search icon on the left.
 * In login mode the drawables set in the layout are kept as they are. actionX and actionY hold
 * the position of the last touch.
 */
public class CEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public int actionX;
    public int actionY;

    private Drawable mSearchDrawable;
    private Drawable mClearDrawable;
    private boolean mClearable;
    private boolean mSearchBar;
    private boolean mLoginMode;
    private boolean mShowLeft = true;
    private boolean mShowTop = true;
    private boolean mShowRight = true;
    private boolean mShowBottom = true;

    public CEditText(Context context) {
        super(context);
        init();
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * Search icon on the left, clear button on the right.
     */
    public void setupSearchBar() {
        mSearchBar = true;
        mClearable = true;
        mSearchDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_search);
        updateDrawables();
    }

    /**
     * Plain text field; clearable gives it the clear button.
     */
    public void setupSimpleText(boolean clearable) {
        mSearchBar = false;
        mClearable = clearable;
        updateDrawables();
    }

    /**
     * Login fields keep the drawables of their layout (e.g. the password toggle) and get no clear
     * button.
     */
    public void setLoginMode(boolean loginMode) {
        mLoginMode = loginMode;
        updateDrawables();
    }

    /**
     * Which of the left, top, right and bottom drawables may be shown.
     */
    public void displayDrawable(boolean left, boolean top, boolean right, boolean bottom) {
        mShowLeft = left;
        mShowTop = top;
        mShowRight = right;
        mShowBottom = bottom;
        updateDrawables();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateDrawables();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateDrawables();
    }

    private boolean isClearShown() {
        return mClearable && !mLoginMode && isFocused() && getText() != null && getText().length() > 0;
    }

    private void updateDrawables() {
        if (mLoginMode) {
            return;
        }
        Drawable[] current = getCompoundDrawables();
        Drawable left = mSearchBar ? mSearchDrawable : current[0];
        Drawable right = null;
        if (isClearShown()) {
            if (mClearDrawable == null) {
                mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_cancel);
            }
            right = mClearDrawable;
        }
        setCompoundDrawablesWithIntrinsicBounds(
                mShowLeft ? left : null,
                mShowTop ? current[1] : null,
                mShowRight ? right : null,
                mShowBottom ? current[3] : null);
    }

    /**
     * A tap released on the clear button empties the field.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        actionX = (int) event.getX();
        actionY = (int) event.getY();
        Drawable right = getCompoundDrawables()[2];
        if (right != null && right == mClearDrawable && isClearShown()) {
            int clearStart = getWidth() - getPaddingRight() - right.getBounds().width();
            if (actionX >= clearStart) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
