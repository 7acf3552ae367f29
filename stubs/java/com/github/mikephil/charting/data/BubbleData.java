// Stands in for MPAndroidChart's BubbleData (only named by the code, never filled).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class BubbleData extends BarLineScatterCandleBubbleData<IDataSet<Entry>> {
}
