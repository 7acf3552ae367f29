/*
 * A compound view that draws a half-ring gauge. It inflates a layout holding a PieChart and
 * min/max labels, and shows two slices, the value and a grey remainder. Each constructor runs
 * initData, which finds the views and then styles the chart in initChart. setData fills the
 * labels, center text and slices. setSize sets the label widths and the negative margins around
 * the chart to match the view's size. setData, setCenterText and setCustomCenterText each replace
 * whatever center text was set before.
 */
package com.quaravio.canhbaochitieu.customchart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public class SolidGaugeChart extends LinearLayout {
    private PieChart mChart;
    private RelativeLayout mMinValueLayout;
    private RelativeLayout mMaxValueLayout;
    private TextView mMinValueTv;
    private TextView mMaxValueTv;
    private RelativeLayout mMinMaxValueLayout;

    public SolidGaugeChart(Context context) {
        super(context);
        initData();
    }

    public SolidGaugeChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public SolidGaugeChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    /**
     * The inflate must come first; the lookups below read views from the layout it adds to this
     * view.
     */
    private void initData() {
        inflate(getContext(), R.layout.view_solid_gauge_chart, this);
        mChart = (PieChart) findViewById(R.id.chart);
        mMinValueLayout = (RelativeLayout) findViewById(R.id.layout_min_value_gauge_chart);
        mMaxValueLayout = (RelativeLayout) findViewById(R.id.layout_max_value_gauge_chart);
        mMinValueTv = (TextView) findViewById(R.id.tv_min_value_gauge_chart);
        mMaxValueTv = (TextView) findViewById(R.id.tv_max_value_gauge_chart);
        mMinMaxValueLayout = (RelativeLayout) findViewById(R.id.layout_min_max_value_gauge_chart);
        initChart();
    }

    public void initChart() {
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        // With a hole of 65 percent of the radius, the coloured ring is the outer 35 percent;
        // setSize reads this value back to size the labels.
        mChart.setHoleRadius(65f);
        mChart.setTransparentCircleRadius(0);
        mChart.setTransparentCircleColor(Color.WHITE);

        mChart.setRotationEnabled(false);

        mChart.setHighlightPerTapEnabled(true);
        // A 180-degree sweep starting at 180 degrees (the left side) draws the arc across the top
        // half only.
        mChart.setMaxAngle(180f);
        mChart.setRotationAngle(180f);
        // A negative y offset lifts the center text into the arc's opening.
        mChart.setCenterTextOffset(0, -10f);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setDrawEntryLabels(false);
        mChart.setDrawCenterText(true);
    }
    /**
     * Whole numbers print without a decimal: 75.0 becomes "75", while 12.5 stays "12.5". For "75"
     * and "used" the text is "75\nused". The first 2 characters are enlarged 1.7 times, and from
     * index 3 onward the message is drawn grey in normal style.
     */
    public void setCustomCenterText(float percent, String message) {
        String percentText;
        if (!isInteger(percent)) {
            percentText = percent + "";
        } else {
            percentText = (int) percent + "";
        }
        SpannableString s = new SpannableString(percentText + "\n" + message);
        s.setSpan(new RelativeSizeSpan(1.7f), 0, percentText.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), percentText.length() + 1, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), percentText.length() + 1, s.length(), 0);
        mChart.setCenterText(s);
    }
    /**
     * A single unstyled string with no separator: 40 and "%" give "40%".
     */
    public void setCenterText(float percent, String message) {
        String percentText;
        if (!isInteger(percent)) {
            percentText = percent + "";
        } else {
            percentText = (int) percent + "";
        }
        mChart.setCenterText(percentText + message);
    }
    /**
     * minValue and maxValue only fill the end labels and do not move the arc. Because values are
     * percentages of the total, the coloured part is percent / 100 of the half ring.
     * For example, 50 fills half, and 100 or more fills all of it.
     */
    public void setData(float percent, float minValue, float maxValue, int color, String message) {
        if (!isInteger(minValue)) {
            mMinValueTv.setText(minValue + "");
        } else {
            mMinValueTv.setText((int) minValue + "");
        }

        if (!isInteger(maxValue)) {
            mMaxValueTv.setText(maxValue + "");
        } else {
            mMaxValueTv.setText((int) maxValue + "");
        }
        // Shows the message alone, replacing any text set by the two methods above.
        mChart.setCenterText(message);
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(percent));
        // Clamping keeps the remainder slice from going negative, e.g. 120 gives slices 120 and 0,
        // so the arc is full.
        entries.add(new PieEntry(Math.max(0f, 100 - percent)));
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0f);
        dataSet.setDrawValues(false);
        // The value slice takes the caller's color and the remainder is always light grey.
        final int[] customColors = new int[]{color, Color.parseColor("#E9E9E9")};
        dataSet.setColors(customColors);
        PieData data = new PieData(dataSet);
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * value % 1 leaves the fractional part, e.g. 3.0 gives 0.0 and 2.5 gives 0.5. Float.compare
     * orders -0.0 below 0.0, so a negative whole number such as -3.0 is not counted here and
     * prints as "-3.0". NaN also fails and prints as "NaN".
     */
    private boolean isInteger(float value) {
        if (Float.compare(value % 1, 0) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public PieChart getChart() {
        return mChart;
    }

    /**
     * Applies the same size to both end labels, in the scaled units used by
     * TextView.setTextSize(float).
     */
    public void setBottomTextSize(float textSize){
        mMaxValueTv.setTextSize(textSize);
        mMinValueTv.setTextSize(textSize);
    }
    /**
     * Width sets only the chart margins: width 200 gives size 280, a top margin of -112, a bottom
     * margin of -140 and a label-row bottom margin of 84. The negative margins crop the empty
     * lower half of the pie. height / 2 is integer division, so 301 is treated like 300.
     */
    public void setSize(int width, int height) {
        double size = (int) (width * 1.4);
        // Label width equals the ring thickness: height 300 gives 150 / 100 * (100 - 65) = 52.5,
        // stored as 52.
        int layoutSize = (int) (height / 2 / 100f * (100 - mChart.getHoleRadius()));
        RelativeLayout.LayoutParams minLayoutParams = (RelativeLayout.LayoutParams) mMinValueLayout.getLayoutParams();
        minLayoutParams.width = layoutSize;
        mMinValueLayout.setLayoutParams(minLayoutParams);
        RelativeLayout.LayoutParams maxLayoutParams = (RelativeLayout.LayoutParams) mMaxValueLayout.getLayoutParams();
        maxLayoutParams.width = layoutSize;
        mMaxValueLayout.setLayoutParams(maxLayoutParams);
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) mChart.getLayoutParams());
        layoutParams.setMargins(0, -(int) (0.4 * size), 0, -(int) (0.5 * size));
        mChart.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = ((RelativeLayout.LayoutParams) mMinMaxValueLayout.getLayoutParams());
        int margin = (int) (0.3 * size);
        layoutParams2.setMargins(0, 0, 0, margin);
        mMinMaxValueLayout.setLayoutParams(layoutParams2);
    }
}
