/*
 * Holds one legend entry of a line chart: a title, a description and a color int. Each setter
 * returns the same instance so calls can be chained, and since the constructor sets only title and
 * description, the color stays 0 until setColor is called.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.chart;

public class THLKLineChartLegend {

    private String mTitle;
    private String mDesc;
    private int mColor;

    public THLKLineChartLegend(String title, String desc) {
        this.mTitle = title;
        this.mDesc = desc;
    }

    public String getTitle() {
        return mTitle;
    }

    public THLKLineChartLegend setTitle(String title) {
        mTitle = title;
        return this;
    }

    public String getDesc() {
        return mDesc;
    }

    public THLKLineChartLegend setDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public int getColor() {
        return mColor;
    }

    public THLKLineChartLegend setColor(int color) {
        mColor = color;
        return this;
    }

}
