/*
 * Connects an ItemPieChartService to an MPAndroidChart PieChart and its legend RecyclerView, and
 * runs the long-press detail pop-over. bindServiceDataPieChart sets up the chart, loads its data
 * and fills the legend from convertListItemOnePieToListItemLegend, then installs a touch listener.
 * On a long press the pop-over is built with the same conversion, so the legend and the pop-over
 * list the same rows.
 */
package com.torrarex.chatlib.mbi.dto.piechart;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.mbi.dto.horizontalChart.GuestLongClickListener;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChartUtils {

    public static List<ItemLegend> convertListItemOnePieToListItemLegend(ItemPieChartService pieChartService) {
        // Returns a new empty list instead of null, so callers can iterate the result without
        // checking it.
        if(pieChartService == null || pieChartService.getPieces() == null) return new ArrayList<>();
        List<ItemOnePie> pieces = pieChartService.getPieces();
        List<ItemLegend> lstItemLegend = new ArrayList<>();
        ItemLegend legend;
        String viewValue;
        String percentValue;
        for (ItemOnePie item : pieces) {
            legend = new ItemLegend(item.getTitle(), Utils.parseColor(item.getColor()));
            legend.setLegendType(LegendType.PIE_CHART);
            // A missing value or percent is shown as "N/A". A present percent goes through
            // Utils.formatPercent, and the value string is shown as received.
            viewValue = item.getValue() == null ? "N/A" : item.getValue();
            percentValue = item.getPercent() == null ? "N/A" : Utils.formatPercent(item.getPercent());
            legend.setViewValue(viewValue);
            legend.setPercent(percentValue);
            legend.setObjectId(item.getObjectID());
            // The object type comes from the chart, so every row shares it, while the object ID
            // comes from each piece.
            legend.setObjectType(pieChartService.getObjectType());
            lstItemLegend.add(legend);

        }
        return lstItemLegend;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void bindServiceDataPieChart(PieChart mPieChart,
                                               final ItemPieChartService data,
                                               RecyclerView rvLegend,
                                               final RelativeLayout containerView,
                                               LegendsAdapter.OnItemLegendClickListener legendItemClickListener) {
        // The string literal is the receiver of equalsIgnoreCase, so a null type does not throw
        // and falls to the else branch with the other flags and 58.
        if ("PIE_CHART".equalsIgnoreCase(data.getType())) {
            Charts.initPieChart(mPieChart.getContext(), mPieChart, true, false, 0, false);
        } else {
            Charts.initPieChart(mPieChart.getContext(), mPieChart, true, true, 58, false);
        }
        Charts.setPieDataChart(mPieChart.getContext(), mPieChart, data);

        Charts.setupLegends(rvLegend, convertListItemOnePieToListItemLegend(data), legendItemClickListener);

        mPieChart.setHighlightPerTapEnabled(true);

        // A new GuestLongClickListener replaces any earlier touch listener each time the chart is
        // bound.
        mPieChart.setOnTouchListener(new GuestLongClickListener().setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // The chart background and hole turn grey while the pop-over is showing.
                mPieChart.setBackgroundColor(Color.LTGRAY);
                mPieChart.setHoleColor(Color.LTGRAY);

                String title = data.getChartName();
                // This uses titleUnit, not unit, e.g. "Revenue" with titleUnit "USD" gives
                // "Revenue (USD)".
                title = StringUtils.isEmpty(data.getTitleUnit()) ? title : (title + " (" + data.getTitleUnit() + ")");
                ChartPopOver.showDialogPieChartDetailInfor(containerView.getContext(), containerView, title, PieChartUtils.convertListItemOnePieToListItemLegend(data));
            }

            @Override
            public void onEndLongPress(MotionEvent e) {
                // Sets the background and hole back to white and closes the pop-over opened by
                // onLongPress.
                mPieChart.setBackgroundColor(Color.WHITE);
                mPieChart.setHoleColor(Color.WHITE);
                ChartPopOver.dissmiss();
            }

            @Override
            public boolean onLongPressMove(MotionEvent e) {
                // Both the container and the chart ask their parents not to intercept touches, so
                // a scrolling parent cannot take over the gesture while the finger moves.
                containerView.requestDisallowInterceptTouchEvent(true);
                mPieChart.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        }));

    }
}
