/*
 * Part of the small working replacement for MPAndroidChart (see CombinedChart): a y axis; the
 * chart scales its line to the largest value, so grid lines are kept out of the drawing.
 */
package com.github.mikephil.charting.components;

public class YAxis {

    public enum AxisDependency { LEFT }

    public void setDrawGridLines(boolean enabled) {
    }
}
