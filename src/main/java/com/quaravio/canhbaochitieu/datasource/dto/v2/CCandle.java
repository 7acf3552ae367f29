package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.util.ArrayList;

/**
 * Candle chart data: one candle per point.
 */
public class CCandle {

    private ArrayList<ChartCandlePoint> points;

    public ArrayList<ChartCandlePoint> getPoints() {
        return points;
    }
}
