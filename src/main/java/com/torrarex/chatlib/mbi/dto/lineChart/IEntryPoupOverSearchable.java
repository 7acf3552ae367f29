/*
 * Lets a chart look up pop-over content either for a chart entry or for an x position.
 */
package com.torrarex.chatlib.mbi.dto.lineChart;

import com.github.mikephil.charting.data.Entry;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;

public interface IEntryPoupOverSearchable {
    public PopOverChartModel getPopOverModel(Entry entry);
    PopOverChartModel getPopOverModel(int position);
}
