/*
 * Groups an absolute time, an equivalent time and a chart time string into one mutable value, with
 * all three set by the constructor and each replaceable by its setter.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

public class Time {

    private TimeAbsolute timeAbsolute;
    private TimeEquivalent timeEquivalent;
    /**
     * Kept as a plain string that nothing here parses or checks.
     */
    private String chartTime;

    public Time(TimeAbsolute timeAbsolute, TimeEquivalent timeEquivalent, String chartTime) {
        this.timeAbsolute = timeAbsolute;
        this.timeEquivalent = timeEquivalent;
        this.chartTime = chartTime;
    }

    public TimeAbsolute getTimeAbsolute() {
        return timeAbsolute;
    }

    public void setTimeAbsolute(TimeAbsolute timeAbsolute) {
        this.timeAbsolute = timeAbsolute;
    }

    public TimeEquivalent getTimeEquivalent() {
        return timeEquivalent;
    }

    public void setTimeEquivalent(TimeEquivalent timeEquivalent) {
        this.timeEquivalent = timeEquivalent;
    }

    public String getChartTime() {
        return chartTime;
    }

    public void setChartTime(String chartTime) {
        this.chartTime = chartTime;
    }
}
