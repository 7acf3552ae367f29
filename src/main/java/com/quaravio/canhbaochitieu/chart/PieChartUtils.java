/*
 * Turns a pie service model into legend rows and binds both the pie chart and its legend list.
 * bindServiceDataPieChart first picks one of two initPieChart settings by the model's type. It
 * then sets the chart data and builds the legend from the same model with
 * convertListItemOnePieToListItemLegend.
 */
package com.quaravio.canhbaochitieu.chart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOnePie;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendType;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

public class PieChartUtils {

    public static List<ItemLegend> convertListItemOnePieToListItemLegend(
            ItemPieChartService itemPieChartService) {
        // A null model or null piece list gives an empty list rather than an error.
        if (itemPieChartService == null || itemPieChartService.getPieces() == null) {
            return new ArrayList<>();
        }
        List<ItemOnePie> pieces = itemPieChartService.getPieces();
        List<ItemLegend> itemLegends = new ArrayList<>();
        // Each piece gives one legend in the same order, tagged as a pie legend and carrying the
        // piece's object id and the model's object type.
        for (ItemOnePie item : pieces) {
            ItemLegend itemLegend = new ItemLegend(item.getTitle(), ViewUtils.parseColor(item.getColor()));
            itemLegend.setLegendType(LegendType.PIE_CHART);

            String value = item.getValue();
            // A missing value or percent shows as "N/A"; otherwise the value is shown as stored,
            // and the percent goes through formatPercent.
            String valueString = value == null ? "N/A" : item.getValue();
            String percent = item.getPercent() == null ? "N/A" : NumberUtils.formatPercent(item.getPercent());
            itemLegend.setViewValue(valueString);
            itemLegend.setPercent(percent);
            itemLegend.setObjectId(item.getObjectID());
            itemLegend.setObjectType(itemPieChartService.getObjectType());
            itemLegends.add(itemLegend);
        }
        return itemLegends;
    }


    public static void bindServiceDataPieChart(PieChart pieChart, ItemPieChartService entityModel, RecyclerView rview,
                                               LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener) {
        Context context = pieChart.getContext();
        // When the model type matches the pie_chart_type string, ignoring case, initPieChart gets
        // false and 0f as its fourth and fifth arguments; otherwise it gets true and 58f. A null
        // type takes the second branch.
        if (context.getString(R.string.pie_chart_type).equalsIgnoreCase(entityModel.getType())) {
            Charts.initPieChart(context, pieChart, true, false, 0f, false);
        } else {
            Charts.initPieChart(context, pieChart, true, true, 58f, false);
        }
        Charts.setPieDataChart(context, pieChart, entityModel);
        Charts.setupLegends(rview, convertListItemOnePieToListItemLegend(entityModel), onItemLegendClickListener);

    }
}
