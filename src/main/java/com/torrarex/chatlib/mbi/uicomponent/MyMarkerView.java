/*
 * Shows the highlighted entry's y value, formatted by NumberUtils.formatValue. The TextView is not
 * looked up by id; a depth-first search of the inflated views picks it once, at construction, so
 * any marker layout with at least one TextView works.
 */
package com.torrarex.chatlib.mbi.uicomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.torrarex.chatlib.utils.NumberUtils;

/**
 * Marker shown above a highlighted chart entry. The first TextView of its layout shows the
 * entry's value.
 */
public class MyMarkerView extends MarkerView {

    private final TextView mContentTv;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Runs after super has inflated the layout into this view, so the search sees its
        // children; the result is null when the layout holds no TextView.
        mContentTv = findFirstTextView(this);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (mContentTv != null && e != null) {
            mContentTv.setText(NumberUtils.formatValue(e.getY()));
        }
        // Called after setText so that super measures and lays out the marker with the new text.
        super.refreshContent(e, highlight);
    }

    private static TextView findFirstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findFirstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
