// Stands in for MPAndroidChart's ScatterData (only named by the code, never filled).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class ScatterData extends BarLineScatterCandleBubbleData<IDataSet<Entry>> {
}
