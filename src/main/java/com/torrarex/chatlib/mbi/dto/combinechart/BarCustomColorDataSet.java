/*
 * Extends the charting library's bar data set so that, in multi-color mode, each bar's color
 * depends on its y value compared against a threshold instead of its index position.
 */
package com.torrarex.chatlib.mbi.dto.combinechart;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarCustomColorDataSet extends BarDataSet {

    private boolean multiColor = false;
    /**
     * Threshold used until setMultiColor replaces it.
     */
    private Float mediumValue = 100F;

    public BarCustomColorDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /**
     * Sets the mode and the threshold together, and does nothing else.
     */
    public void setMultiColor(boolean isMulti,float mid) {
        multiColor = isMulti;
        mediumValue = mid;
    }

    @Override
    public int getColor() {
        return super.getColor();
    }

    @Override
    public int getColor(int index) {

        if (multiColor) {
            // With a single color, every bar takes it regardless of value.
            if (mColors.size() < 2) {
                return mColors.get(0);
            } else {
                // Bars at or above the threshold take the first color, others the second
                BarEntry e = getEntryForIndex(index);
                // With the default threshold 100, a bar at y=100 takes the first color and one at
                // y=99.5 takes the second.
                if (e.getY() >= mediumValue) {
                    return mColors.get(0);
                } else {
                    return mColors.get(1);
                }
            }
        } else {
            // Outside multi-color mode, color selection is left to the parent class.
            return super.getColor(index);
        }
    }

    public float getMediumValue() {
        return mediumValue;
    }
}
