/*
 * A RecyclerView subclass that stores a partner list through setSyncRv, which returns this for
 * chaining. Each of the three constructors passes its arguments to RecyclerView and then calls
 * syncScroll.
 */
package com.quaravio.sticktable;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CRecyclerView extends RecyclerView{
    /**
     * Package-private partner reference, set only through setSyncRv in this class.
     */
    CRecyclerView syncRv;
    public CRecyclerView setSyncRv(CRecyclerView syncRv) {
        this.syncRv = syncRv;
        return this;
    }

    public CRecyclerView(Context context) {
        super(context);
        syncScroll();
    }

    public CRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        syncScroll();
    }

    public CRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        syncScroll();
    }

    private void syncScroll() {
    }

}
