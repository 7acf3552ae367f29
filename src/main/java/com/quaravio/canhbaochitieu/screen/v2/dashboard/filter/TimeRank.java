package com.quaravio.canhbaochitieu.screen.v2.dashboard.filter;

/**
 * One entry of the dashboard filter's time-unit spinner: id 0 is date, id 1 is month.
 */
public class TimeRank {
    private int id;
    private String time;

    public TimeRank(int id, String time) {
        this.id = id;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }
}
