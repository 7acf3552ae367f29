/*
 * Shows the y value of the highlighted chart entry inside a marker. The constructor inflates the
 * given layout and keeps its first TextView, found depth-first. Each refresh writes the formatted
 * value into that TextView and then calls the base refresh.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/**
 * Marker over the highlighted line point: shows its value in the first TextView of the layout.
 */
public class MyMarkerView extends MarkerView {
    private final TextView mContent;
    /**
     * Groups thousands and keeps at most two decimals, using the default locale's symbols. In
     * English, 1234567.891 shows as 1,234,567.89.
     */
    private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.##");

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContent = findTextView(this);
    }

    /**
     * Returns the view itself if it is a TextView. Otherwise it returns the first match among the
     * children, in order, or null if the layout has none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // When the layout has no TextView, the text is skipped but the base refresh still runs.
        if (mContent != null) mContent.setText(mFormat.format(e.getY()));
        super.refreshContent(e, highlight);
    }
}
