/*
 * Draws a half-circle gauge as a custom LinearLayout around an MPAndroidChart PieChart, with
 * labels for the low and high ends under the arc. Every constructor inflates the layout, looks up
 * the chart and label views and styles the chart once. setData then fills the arc and end labels,
 * a center-text method can put the number in the middle, and setSize fits label widths and margins
 * to a given size.
 */
package com.torrarex.chatlib.mbi.dto.gaugechart;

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

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.torrarex.chatlib.R;

import java.util.ArrayList;

public class SolidGaugeChart extends LinearLayout {
    private PieChart mChart;
    private RelativeLayout mMinValueLayout,mMaxValueLayout;
    private TextView mMinValueTv,mMaxValueTv;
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

    private void initData() {
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below find them; the layout must hold these ids with these view types
        // or a cast fails.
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
        // Percent mode draws each slice as a share of the total, so setData's two slices summing
        // to 100 read as a percentage.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setHoleRadius(65f);
        mChart.setTransparentCircleRadius(0f);
        mChart.setTransparentCircleColor(Color.WHITE);

        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        // A 180-degree sweep starting at 180 degrees draws only the upper half, from the left end
        // over the top to the right.
        mChart.setMaxAngle(180f); // HALF CHART
        mChart.setRotationAngle(180f);
        mChart.setCenterTextOffset(0, -10);
        mChart.getLegend().setEnabled(false);
        mChart.setDrawEntryLabels(false);
        mChart.setDrawCenterText(true);
    }

    public void setCustomCenterText(float value, String unit) {
        // Whole floats print without a decimal: 75.0 gives "75", and 75.5 gives "75.5".
        String centerTex = ((isInteger(value) ? (((int)value + "")) : value + "") + "");
        SpannableString s = new SpannableString(centerTex + "\n" + unit);
        // For 75 and "%" the text is "75\n%": indexes 0 to 2 are scaled by 1.7, and the unit from
        // index 3, past the newline, is gray.
        s.setSpan(new RelativeSizeSpan(1.7f), 0, centerTex.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), centerTex.length()+1, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), centerTex.length()+1, s.length(), 0);
        mChart.setCenterText(s);
    }

    /**
     * No separator is added: 12.5 and "kg" give "12.5kg".
     */
    public void setCenterText(float value, String unit) {
        String centerTex = ((isInteger(value) ? (((int)value + "")) : value + "") + "");
        mChart.setCenterText(centerTex + unit);
    }

    /**
     * The gauge is two slices: the value and a gray slice for the rest of 100. With percent values
     * the filled share is mValue / 100. For example, 50 fills half the arc, and 100 or more fills
     * all of it. minValue and maxValue only set the end labels.
     */
    public void setData(float mValue,float minValue,float maxValue,int color,String unit) {
        mMinValueTv.setText(((isInteger(minValue) ? (((int)minValue + "")) : minValue + "") + ""));
        mMaxValueTv.setText(((isInteger(maxValue) ? (((int)maxValue + "")) : maxValue + "") + ""));
        // This replaces any center text, so setCenterText or setCustomCenterText has to be called
        // after setData for the number to show.
        mChart.setCenterText(unit);
        float mult = 100;
        float val1 = mValue;
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(val1));
        // For 30 the entries are 30 and 70; the max with 0 keeps the gray slice from going
        // negative once the value passes 100.
        entries.add(new PieEntry(Math.max(0f, mult - val1)));


        PieDataSet dataSet = new PieDataSet(entries, "");
        // No gaps, no shift on selection and no value text keep the arc a solid band when a slice
        // is tapped, since tap highlighting is on.
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0f);
        dataSet.setDrawValues(false);

        // Colors pair with entries by order: the caller's color for the value, light gray for the
        // rest.
        final int[] colors = new int[] {
                color,
                Color.parseColor("#E9E9E9"),
        };

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        mChart.setData(data);
        mChart.invalidate();
    }

    private boolean isInteger(float value) {
        return value % 1 == 0;
    }

    public PieChart getChart() {
        return mChart;
    }

    public void setBottomTextSize(float size){
        mMaxValueTv.setTextSize(size);
        mMinValueTv.setTextSize(size);
    }

    public void setSize(int width, int height) {
        // Label width equals the ring thickness over half the given height: with hole radius 65
        // and height 400, (100 - 65) / 100 * 200 gives 70.
        int hole = (int)((100 - mChart.getHoleRadius())/100f*(height/2));
        RelativeLayout.LayoutParams paramsMin = (RelativeLayout.LayoutParams) mMinValueLayout.getLayoutParams();
        paramsMin.width = hole;
        mMinValueLayout.setLayoutParams(paramsMin);
        RelativeLayout.LayoutParams paramsMax = (RelativeLayout.LayoutParams) mMaxValueLayout.getLayoutParams();
        paramsMax.width = hole;
        mMaxValueLayout.setLayoutParams(paramsMax);

        // For width 300, releaseHeight is 420, which gives the chart a top margin of -168 and a
        // bottom margin of -210, and the label row a bottom margin of 126.
        int releaseHeight = (int)(width*1.4);
        RelativeLayout.LayoutParams paramsChart = (RelativeLayout.LayoutParams) mChart.getLayoutParams();
        paramsChart.setMargins(0, -(int)(releaseHeight*0.4), 0, -(int)(releaseHeight*0.5));
        mChart.setLayoutParams(paramsChart);

        RelativeLayout.LayoutParams paramsMinMax = (RelativeLayout.LayoutParams) mMinMaxValueLayout.getLayoutParams();
        paramsMinMax.setMargins(0, 0, 0, (int)(releaseHeight*0.3));
        mMinMaxValueLayout.setLayoutParams(paramsMinMax);
    }
}
