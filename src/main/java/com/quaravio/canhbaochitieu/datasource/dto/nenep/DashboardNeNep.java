/*
 * Builds MPAndroidChart data for a combined chart from a list of float lists. generateBarData
 * makes one stacked bar per inner list, and generateLineData plots each list's total at x = i +
 * 0.5, near the bar centers that groupBars produces. The static sum is shared state: sumItem adds
 * into it, and generateLineData zeroes it after every point. caculateCoverCombineChart places a
 * highlight view over one bar group.
 */
package com.quaravio.canhbaochitieu.datasource.dto.nenep;

import android.graphics.Color;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaravio.canhbaochitieu.chart.ChartConstants;
import com.quaravio.canhbaochitieu.customchart.combine.CombineChartUtils;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class DashboardNeNep {

    /**
     * Running total written by sumItem. It must be 0 before each call for the result to be a
     * single list's total, and generateLineData resets it after each point.
     */
    public static float sum;


    /**
     * Each inner list becomes one stacked BarEntry with its values in list order. A null becomes
     * NaN, so positions stay aligned with the stack labels and colors. Example: [[2, null, 3]]
     * gives one bar with stack {2, NaN, 3}. All entries start at x 0, and groupBars moves them.
     */
    public static BarData generateBarData(Data data, List<List<Float>> entityList) {

        List<BarEntry> emptyEntity = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        List<BarEntry> emptyEntity1 = new ArrayList<>();

        emptyEntity.clear();
        entries.clear();
        emptyEntity1.clear();


        for (int index = 0; index < entityList.size(); index++) {
            // turn your data into Entry objects
            float[] entity = new float[entityList.get(index).size()];
            int item = 0;
            for (Float key : entityList.get(index)) {
                entity[item++] = key != null ? key : Float.NaN;
            }
            entries.add(new BarEntry(0, entity));
        }

        // An empty hidden set. Together with set2, it reserves a slot on each side of the visible
        // set within every group.
        BarDataSet set10 = new BarDataSet(emptyEntity, "Bar 1");
        set10.setVisible(false);

        BarDataSet set1 = new BarDataSet(entries, "");

        List<String> stacklabels = new ArrayList<>();
        List<Integer> color = new ArrayList<>();

        stacklabels.clear();
        color.clear();
        // A label with no colon throws ArrayIndexOutOfBoundsException. A color part that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (data.getStacklabel() != null && data.getStacklabel().size() > 0) {
            for (int t = 0; t < data.getStacklabel().size(); t++) {
                // each stack label is "name:color"
                String label = data.getStacklabel().get(t);
                String[] name = label.split(":");
                if (!color.contains(name[1]))
                    color.add(Color.parseColor(name[1]));
                if (!stacklabels.contains(name[0]))
                    stacklabels.add(name[0]);
                if (stacklabels.size() >= -1) {
                    String[] lable = new String[stacklabels.size()];
                    for (int i = 0; i < stacklabels.size(); i++) {
                        int k = 0;
                        for (String key : stacklabels) {
                            lable[k++] = key != null ? key : "N/A";

                        }
                    }

                    // With one distinct name, that name becomes the set's legend label. With more
                    // names, the set label is emptied and each stack segment gets its own label:
                    // for example, ["A:#FF0000", "B:#00FF00"] gives stack labels {A, B}.
                    if(stacklabels.size() == 1) {
                        set1.setStackLabels(null);
                        set1.setLabel(stacklabels.get(0));
                    }
                    else{
                        set1.setLabel("");
                        set1.setStackLabels(lable);
                    }

                }

                // Set on every pass, so after the last label the set holds every parsed color in
                // label order. With no stack labels, the set keeps its default colors.
                set1.setColors(color);
            }
        }


        set1.setValueTextColor(Color.rgb(61, 165, 255));
        set1.setValueTextSize(8f);
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setVisible(true);

        BarDataSet set2 = new BarDataSet(emptyEntity1, "Bar 1");
        set2.setVisible(false);

        // Set order matters here: groupBars lays the three sets side by side. With width 0.335 and
        // zero spacing, each group spans 1.005, and the visible bar of group i is centered at i ×
        // 1.005 + 0.5025.
        BarData d = new BarData(set10, set1, set2);

        d.setBarWidth(0.335f);
        d.groupBars( 0f, 0f, 0f);
        return d;

    }




    /**
     * Always plots six points, for index 0 to 5, at x = index + 0.5. Each y is the total of
     * entityList[index], or 0 once the index is past the list. Example: [[2, 3], [4]] gives (0.5,
     * 5), (1.5, 4), then y 0 from x 2.5 through 5.5.
     */
    public static LineData generateLineData(Data data, List<List<Float>> entityList) {
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();

        for (int index = 0; index < 0 + 6; index++) {
                entries.add(new Entry(index + 0.5f,
                        sumItem(entityList, index)));
                sum = 0;
            }

        LineDataSet set = new LineDataSet(entries, "");
        set.setLineWidth(1.5f);
        set.setCircleRadius(1f);
        set.setValueTextSize(10f);
        set.setColor(Color.rgb(0, 0, 0));
        set.setCircleColor(Color.rgb(0, 0, 0));
        set.setFillColor(Color.rgb(0, 0, 0));
        set.setValueTextColor(Color.rgb(0, 0, 0));

        // Each pass overwrites the style, so only the last inner list decides it. Fewer than two
        // values makes the line transparent; two or more gives a blue line labeled Sum with red
        // values. An empty entityList keeps the black style.
        for (int i = 0; i < entityList.size(); i++) {
            if (entityList.get(i).size() < 2) {
                set.setColor(Color.TRANSPARENT);
                set.setCircleColor(Color.TRANSPARENT);
                set.setFillColor(Color.TRANSPARENT);
                set.setValueTextColor(Color.TRANSPARENT);
            } else {
                set.setLabel("Sum");
                set.setColor(Color.parseColor("#00bfff"));
                set.setCircleColor(Color.parseColor("#00bfff"));
                set.setFillColor(Color.parseColor("#00bfff"));
                set.setValueTextColor(Color.RED);
            }
        }





        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.addDataSet(set);


        return d;
    }

    /**
     * Adds entityList[index1] onto the static sum and returns the new total. Example: sum 0 and
     * list [2, 3] returns 5. A null element is skipped. An out-of-range index returns 0
     * and leaves sum untouched.
     */
    public static float sumItem(List<List<Float>> entityList, int index1) {

        if (index1 < entityList.size()) {
            for (int index = 0; index < entityList.get(index1).size(); index++) {
                Float value = entityList.get(index1).get(index);
                if (value != null)
                    sum += value;
            }
            Log.d("TAG",""+sum);
            return sum;
        }
        else return 0;

    }


    /**
     * Returns a float in [startsfrom, startsfrom + range); for example, range 10 and startsfrom 5
     * give a value from 5 up to but not including 15.
     */
    public static float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }



    /**
     * Moves customCombineBar to the x that CombineChartUtils reports for group palettePosition and
     * to the chart's top edge. It then sizes the view to the bar width and height from those
     * helpers and fills it with the highlight color.
     */
    public static void caculateCoverCombineChart(CombinedChart mPalletCharts, int palettePosition, LinearLayout customCombineBar) {
        int verticalBarWidth = CombineChartUtils.getVerticalBarWidth(mPalletCharts);
        int barHeightInPixel = CombineChartUtils.getBarHeightInPixel(mPalletCharts);
        float x = CombineChartUtils.getXGroupEntry(mPalletCharts, palettePosition);
        customCombineBar.setX(x);
        customCombineBar.setY(mPalletCharts.getY());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(verticalBarWidth, barHeightInPixel);
        customCombineBar.setLayoutParams(layoutParams);
        customCombineBar.setBackgroundColor(ChartConstants.HIGHLIGHT_COLOR);
    }





}
