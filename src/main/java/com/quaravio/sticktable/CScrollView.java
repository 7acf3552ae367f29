/*
 * A ScrollView that copies its vertical offset onto a partner view. Each scroll change calls
 * scrollTo(0, t) on mSyncSv, so the partner's horizontal offset is set to 0 every time.
 */
package com.quaravio.sticktable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CScrollView extends ScrollView {
    ScrollView mSyncSv;

    public CScrollView setmSyncSv(ScrollView mSyncSv) {
        this.mSyncSv = mSyncSv;
        return this;
    }

    public CScrollView(Context context) {
        super(context);
    }

    public CScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * mSyncSv must be set through setmSyncSv before the first scroll change arrives here.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        mSyncSv.scrollTo(0, t);
    }
}
