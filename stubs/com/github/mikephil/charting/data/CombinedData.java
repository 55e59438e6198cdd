/*
 * Part of the small working replacement for MPAndroidChart (see CombinedChart): the x labels and
 * the line data that the chart draws.
 */
package com.github.mikephil.charting.data;

public class CombinedData {
    private final String[] xVals;
    private LineData lineData;

    public CombinedData(String[] xVals) {
        this.xVals = xVals;
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public String[] getXVals() {
        return xVals;
    }

    public LineData getLineData() {
        return lineData;
    }
}
