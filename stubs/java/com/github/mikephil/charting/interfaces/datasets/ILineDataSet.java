// Stands in for MPAndroidChart's ILineDataSet (with the setters the code calls through it).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    void setColors(int... colors);

    void setDrawCircles(boolean enabled);

    void setDrawCircleHole(boolean enabled);

    void setDrawFilled(boolean enabled);

    void setDrawHighlightIndicators(boolean enabled);
}
