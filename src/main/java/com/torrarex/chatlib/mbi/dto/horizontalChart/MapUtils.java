/*
 * Turns each group-column piece style into a bar-chart legend item, keeping the input order; an
 * empty list yields an empty list.
 */
package com.torrarex.chatlib.mbi.dto.horizontalChart;

import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    public static List<ItemLegend> toListItemLegends(List<GroupColumnPieceStyle> listSubColumn) {
        List<ItemLegend> listLegend = new ArrayList<>();
        for (GroupColumnPieceStyle pieceStyle : listSubColumn) {
            ItemLegend itemLegend = new ItemLegend(pieceStyle);
            itemLegend.setLegendType(LegendType.BARCHART);
            listLegend.add(itemLegend);
        }
        return listLegend;
    }
}
