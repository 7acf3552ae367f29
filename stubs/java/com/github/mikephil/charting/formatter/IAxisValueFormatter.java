// Stands in for MPAndroidChart's IAxisValueFormatter, as the fork has it: a short label for the
// axis and a full text (getFullValue) that the code matches against comment labels.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);

    /** The unshortened text of the label; without an override the label itself. */
    default String getFullValue(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }
}
